/*
 * Tests the floating button that YYFloatViewSDK holds under the tag xjcfourkey. It is turned on
 * from MainActivity's switch, and its place, size, alpha and fade delay are read from DataUtil. A
 * drag writes the new position back, and a tap opens a menu dialog with a global grid and an app
 * grid chosen from usage-stats foreground events. FloatSettingActivity writes each setting and
 * applies it to the live button. The float is destroyed after every test so a view kept by the SDK
 * does not carry over.
 */
package com.lanvezo.xjcfourkey;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Process;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.yyfloatviewlibrary.YYFloatViewSDK;
import com.lanvezo.xjcfourkey.Action.Enum.ActionEnum;
import com.lanvezo.xjcfourkey.AddMenu.AddMenuActivity;
import com.lanvezo.xjcfourkey.AppMain.MainActivity;
import com.lanvezo.xjcfourkey.Bean.SQL.BindBean;
import com.lanvezo.xjcfourkey.Bean.SQL.MenuBean;
import com.lanvezo.xjcfourkey.Bean.SQL.MenuBeanSqlUtil;
import com.lanvezo.xjcfourkey.Ui.FloatSettingActivity;
import com.lanvezo.xjcfourkey.Util.DataUtil;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class FloatButtonTest extends AppTestBase {

    @After
    public void removeFloat() {
        // Runs after every test, including those that never showed the float.
        YYFloatViewSDK.getInstance().destroy("xjcfourkey");
    }

    // Float switch without overlay permission.
    @Test
    public void floatSwitchWithoutOverlay() {
        // No grantOverlay here, so the shadow reports that the app cannot draw overlays.
        View sw = startMain().findViewById(R.id.id_float_switch);
        sw.performClick();
        assertFalse(((Checkable) sw).isChecked());
        assertEquals("请先打开悬浮球权限！", lastToast());
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, nextStarted().getAction());
        assertFalse(DataUtil.getShowMouseFloat(app));
    }

    // The button shows at the saved place, size and alpha (a comma decimal mark too), stores
    // moves, fades after the delay.
    @Test
    public void floatButtonShowsMovesAndFades() {
        grantOverlay();
        // Set before the switch is clicked, so any number formatting while the float is built uses
        // a comma decimal mark; stopApp restores the default.
        Locale.setDefault(Locale.GERMANY);
        DataUtil.setMouseX(app, 40);
        DataUtil.setMouseY(app, 60);
        DataUtil.setMouseSize(app, 80);
        // Alpha is stored as a percent: 50 becomes a view alpha of 0.5, and size 80 is used for
        // both width and height.
        DataUtil.setMouseAlpah(app, 50);
        DataUtil.setMouseDelayTime(app, 2000);
        startMain().findViewById(R.id.id_float_switch).performClick();
        assertTrue(DataUtil.getShowMouseFloat(app));
        View button = button();
        WindowManager.LayoutParams lp = window(button);
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, lp.type);
        assertEquals(Arrays.asList(40, 60, 80, 80), Arrays.asList(lp.x, lp.y, lp.width, lp.height));
        assertEquals(0.5f, button.getAlpha(), 0.001);
        // Moving 50 right and 30 down from (40, 60) must store (90, 90).
        drag(button, 50, 30);
        assertEquals(90, DataUtil.getMouseX(app));
        assertEquals(90, DataUtil.getMouseY(app));
        // Robolectric's clock moves only when idled: 1900 ms is short of the 2000 ms delay and
        // leaves alpha at 0.5, while 2100 ms in all passes it and gives 0.1.
        ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
        assertEquals(0.5f, button.getAlpha(), 0.001);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(0.1f, button.getAlpha(), 0.001);
    }

    // Tapping the button opens the menu (usage access needed), a rule runs, the gear opens the add screen.
    @Test
    public void floatButtonTapOpensMenu() {
        grantOverlay();
        startMain().findViewById(R.id.id_float_switch).performClick();
        // Usage access is set to MODE_DEFAULT, which the app must treat as not granted, so the tap
        // leads to the usage-access settings.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_DEFAULT);
        button().performClick();
        // The tap vibrates even though the menu is then refused for lack of usage access.
        assertTrue(shadowOf(app.getSystemService(Vibrator.class)).isVibrating());
        assertEquals("您需要先同意应用使用情况哦", lastToast());
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, nextStarted().getAction());
        grantUsageAccess();
        // An event 1000 ms ago makes com.tencent.mm the foreground app. Its menu has one wifi
        // bind, so the first app-grid tile opens the wifi settings.
        foreground("com.tencent.mm", 1000);
        storeMenu("com.tencent.mm", ActionEnum.System_goto_wifi);
        button().performClick();
        Dialog menu = latestDialog();
        // Four global items are shown although this test stored no global menu.
        assertEquals(4, grid(menu, R.id.id_gridview_global).getAdapter().getCount());
        row(menu, R.id.id_gridview_app, 0).performClick();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, nextStarted().getAction());
        button().performClick();
        // The gear opens AddMenuActivity with the foreground package as appPackName.
        latestDialog().findViewById(R.id.id_setting).performClick();
        Intent add = nextStarted();
        assertEquals(AddMenuActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("com.tencent.mm", add.getStringExtra("appPackName"));
    }

    // Rule: the menu takes the app of the last MOVE_TO_FOREGROUND event; no menu gives an empty app grid.
    @Test
    public void menuFollowsLastForegroundApp() {
        grantUsageAccess();
        // Storing GlobalID with one bind leaves exactly one global item below, so add replaces the
        // existing global menu.
        storeMenu("GlobalID", ActionEnum.Tool_shortcut_full);
        storeMenu("com.a", ActionEnum.System_goto_wifi);
        storeMenu("com.b", ActionEnum.System_goto_fly);
        // com.a came to the foreground 3000 ms ago and com.b 2000 ms ago. The latest is com.b, so
        // its fly-mode bind is the only app item.
        foreground("com.a", 3000);
        foreground("com.b", 2000);
        app.showMenu();
        Dialog menu = latestDialog();
        assertEquals(1, grid(menu, R.id.id_gridview_app).getAdapter().getCount());
        assertEquals("进入飞行模式设置", ((TextView) row(menu, R.id.id_gridview_app, 0).findViewById(R.id.id_name)).getText().toString());
        // com.c is newer but has no stored menu, so the app grid is empty while the global grid is
        // unchanged.
        foreground("com.c", 1000);
        app.showMenu();
        menu = latestDialog();
        assertEquals(0, grid(menu, R.id.id_gridview_app).getAdapter().getCount());
        assertEquals(1, grid(menu, R.id.id_gridview_global).getAdapter().getCount());
    }

    // Without overlay permission the settings screen closes and opens the overlay setting.
    @Test
    public void floatSettingsWithoutOverlay() {
        // Built without grantOverlay, so the activity is already finishing once setup returns.
        assertTrue(Robolectric.buildActivity(FloatSettingActivity.class).setup().get().isFinishing());
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, nextStarted().getAction());
    }

    // Mode, alpha, size, vibrate and hide delay are stored and applied to the button; the
    // float, normally hidden, shows only while the screen is open, also when left by system back.
    @Test
    public void floatSettingsStoreAndApply() {
        grantOverlay();
        ActivityController<FloatSettingActivity> screen = Robolectric.buildActivity(FloatSettingActivity.class).setup();
        FloatSettingActivity a = screen.get();
        // Side mode is stored as model 2. After a drag 30 pixels left, the stored X becomes
        // widthPixels - 100 rather than following the move.
        a.findViewById(R.id.mode_side).performClick();
        assertEquals(2, DataUtil.getMouseModel(app));
        drag(button(), -30, 10);
        assertEquals(app.getResources().getDisplayMetrics().widthPixels - 100, DataUtil.getMouseX(app));
        ((SeekBar) a.findViewById(R.id.id_seekbar_alpha)).setProgress(40);
        assertEquals(40, DataUtil.getMouseAlpah(app));
        assertEquals(0.4f, button().getAlpha(), 0.001);
        ((SeekBar) a.findViewById(R.id.id_seekbar_width)).setProgress(60);
        assertEquals(60, DataUtil.getMouseSize(app));
        assertEquals(Arrays.asList(60, 60), Arrays.asList(window(button()).width, window(button()).height));
        ViewGroup vibrate = a.findViewById(R.id.id_vibrary_layout);
        // The toggle is the vibrate row's second child; one click turns vibration off.
        vibrate.getChildAt(1).performClick();
        assertFalse(DataUtil.getMouseVibrary(app));
        ViewGroup hide = a.findViewById(R.id.id_hide_time_layout);
        hide.performClick();
        AlertDialog edit = (AlertDialog) latestDialog();
        ((EditText) shadowOf(edit).getView()).setText("5000");
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(5000, DataUtil.getMouseDelayTime(app));
        assertEquals("延时消失时间：5000毫秒", ((TextView) hide.getChildAt(0)).getText().toString());
        // System back followed by the full lifecycle teardown must remove the float, so button()
        // returns null.
        a.onBackPressed();
        screen.pause().stop().destroy();
        assertNull(button());
    }

    private MainActivity startMain() {
        debugBuild();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Returns whatever view the SDK holds under the tag, which is null once the float is gone.
     */
    private View button() {
        return YYFloatViewSDK.getInstance().getView("xjcfourkey");
    }

    /**
     * The button's size and place are on its parent's WindowManager.LayoutParams, not on the
     * button itself.
     */
    private WindowManager.LayoutParams window(View button) {
        return (WindowManager.LayoutParams) ((View) button.getParent()).getLayoutParams();
    }

    /**
     * Sends DOWN at (10, 10), then MOVE and UP at (10 + dx, 10 + dy), at times 0, 10 and 20 ms.
     */
    private void drag(View v, int dx, int dy) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10 + dx, 10 + dy, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10 + dx, 10 + dy, 0));
    }

    /**
     * Adds a MOVE_TO_FOREGROUND event for pkg, dated ago milliseconds before now, to the shadow
     * usage-stats log.
     */
    private void foreground(String pkg, long ago) {
        shadowOf(app.getSystemService(UsageStatsManager.class))
                .addEvent(pkg, System.currentTimeMillis() - ago, UsageEvents.Event.MOVE_TO_FOREGROUND);
    }

    /**
     * Saves a menu under id whose bind list is a mutable ArrayList holding one BindBean for
     * action.
     */
    private void storeMenu(String id, ActionEnum action) {
        MenuBeanSqlUtil.getInstance().add(new MenuBean(null, id, "app", id, "", "", id, id, "", "", 0,
                new ArrayList<>(Arrays.asList(new BindBean(action)))));
    }

    private GridView grid(Dialog d, int id) {
        return d.findViewById(id);
    }

    /**
     * Builds the grid tile at the given position with a null convertView, since the dialog's grid
     * is never laid out.
     */
    private View row(Dialog d, int gridId, int position) {
        GridView g = grid(d, gridId);
        return g.getAdapter().getView(position, null, g);
    }
}
