package com.lanvezo.xjcfourkey.Util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

/**
 * A dialog that asks for one value.
 */
public class EditDialogUtil {
    private static final EditDialogUtil ourInstance = new EditDialogUtil();

    public static EditDialogUtil getInstance() {
        return ourInstance;
    }

    private EditDialogUtil() {
    }

    public interface EditMethod {
        void edit(String key);
    }

    /**
     * Shows the title, the detail as message and a field with the hint and text; the sure button
     * hands the field's text to the method.
     */
    public void edit(Activity activity, int inputType, String title, String detail, String hint, String text,
                     final EditMethod editMethod, boolean cancelable) {
        // A fresh field per dialog, so nothing typed earlier carries over.
        final EditText editText = new EditText(activity);
        // Takes InputType flags, for example number-only input for numeric values.
        editText.setInputType(inputType);
        editText.setHint(hint);
        editText.setText(text);
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(detail)
                .setView(editText)
                .setCancelable(cancelable)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Hands over the raw text, untrimmed and possibly empty.
                        editMethod.edit(editText.getText().toString());
                    }
                }).show();
    }
}
