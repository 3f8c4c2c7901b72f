package com.lanvezo.xjcfourkey.Util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.lanvezo.xjcfourkey.R;

/**
 * Shows the app's dialogs. A dialog opened from the application context (the floating button and
 * the fourth key have no activity) is shown as an overlay window.
 */
public class LayoutDialogUtil {

    public interface OnResultClickListener {
        void result(boolean isSelected);
    }

    /**
     * The layout in a dialog along the bottom of the screen, full width; shown.
     */
    public static Dialog createBottomDailog(Context context, int layout) {
        Dialog dialog = create(context, layout);
        // Gravity and width are set before show(), so the dialog first appears full width at the
        // bottom.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
        return dialog;
    }

    /**
     * The layout in a centered dialog; shown.
     */
    public static Dialog createDailog(Context context, int layout) {
        Dialog dialog = create(context, layout);
        dialog.show();
        return dialog;
    }

    private static Dialog create(Context context, int layout) {
        // Every dialog built here uses the AppTheme_Dialog style.
        Dialog dialog = new Dialog(context, R.style.AppTheme_Dialog);
        dialog.setContentView(layout);
        // Must run before show(), because a window's type cannot change once the window is added.
        asOverlay(context, dialog);
        return dialog;
    }

    private static void asOverlay(Context context, Dialog dialog) {
        // Without an activity there is no window token to attach to. TYPE_APPLICATION_OVERLAY
        // needs the draw-over-apps permission and API 26.
        if (!(context instanceof Activity)) {
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        }
    }

    /**
     * A message with two buttons: the sure button reports true, the cancel button false.
     */
    public static void showSureDialog(Context context, String title, String message, boolean cancelable, boolean canceledOnTouchOutside,
                                      String cancelText, String sureText, final OnResultClickListener listener) {
        // Built with create() rather than show() so the window type can be set before it appears.
        // Closing it by back or an outside touch calls no listener.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.result(false);
                    }
                })
                .setPositiveButton(sureText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.result(true);
                    }
                }).create();
        // Set on the built dialog, because this builder has no setter for it.
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        asOverlay(context, dialog);
        dialog.show();
    }
}
