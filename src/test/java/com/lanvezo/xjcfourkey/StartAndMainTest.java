/*
 * Drives the first-launch agreement in FirstActivity and the menu list in MainActivity through
 * their real views, dialogs and the MenuBeanSqlUtil store. The agreement state is DataUtil's
 * first-tip flag: setting it forces the dialog, agreeing clears it, and after that a launch goes
 * straight to MainActivity. The main-screen tests store one app menu before launch and expect the
 * global menu (id GlobalID) beside it. Row actions are reached through the more button's item
 * dialog, using choose and rename.
 */
package com.lanvezo.xjcfourkey;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvezo.xjcfourkey.AD.ADSDK;
import com.lanvezo.xjcfourkey.AD.FirstActivity;
import com.lanvezo.xjcfourkey.AD.MyApp;
import com.lanvezo.xjcfourkey.AppMain.MainActivity;
import com.lanvezo.xjcfourkey.AppMain.SetPerActivity;
import com.lanvezo.xjcfourkey.BaseDev.AddMenu001;
import com.lanvezo.xjcfourkey.Bean.SQL.BindBean;
import com.lanvezo.xjcfourkey.Bean.SQL.MenuBean;
import com.lanvezo.xjcfourkey.Bean.SQL.MenuBeanSqlUtil;
import com.lanvezo.xjcfourkey.Ui.WebViewActivity;
import com.lanvezo.xjcfourkey.Util.DataUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class StartAndMainTest extends AppTestBase {

    // Agreement dialog (pages, unticked, cancel, agree) and later launches skipping it.
    @Test
    public void agreementOnFirstLaunchOnly() {
        // Setting the flag makes the dialog appear even if an earlier test has cleared it.
        DataUtil.setFisrtTip(app, true);
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        Dialog dialog = latestDialog();
        dialog.findViewById(R.id.tv_server).performClick();
        // Each link opens WebViewActivity, with ADSDK.HOST plus the page path as its "url" extra;
        // assertPage checks both.
        assertPage(nextStarted(), "/server.html");
        dialog.findViewById(R.id.tv_private).performClick();
        assertPage(nextStarted(), "/private.html");
        // Confirming without ticking the box only shows a toast: the flag stays set and no
        // activity is started.
        dialog.findViewById(R.id.tv_sure).performClick();
        assertEquals("请先勾选同意按钮才可继续！", lastToast());
        assertTrue(DataUtil.getFisrtTip(app));
        assertNull(nextStarted());
        // Cancel finishes FirstActivity instead of moving on.
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertTrue(first.isFinishing());

        first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        dialog = latestDialog();
        // mWidth is zeroed so the check below proves that agreeing fills it in again.
        MyApp.mWidth = 0;
        ((CheckBox) dialog.findViewById(R.id.id_checkbox)).setChecked(true);
        dialog.findViewById(R.id.tv_sure).performClick();
        assertFalse(DataUtil.getFisrtTip(app));
        assertTrue(MyApp.mWidth > 0);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(first.isFinishing());

        // Third launch: the flag is cleared, so no new dialog appears, latestDialog still returns
        // the old one, and MainActivity starts at once.
        first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        assertSame(dialog, latestDialog());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(first.isFinishing());
    }

    // Global menu on first run, list rows, permission tip, drawer, version and debug long press.
    @Test
    public void mainScreen() {
        debugBuild();
        MenuBeanSqlUtil.getInstance().add(appMenu());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ListView list = main.findViewById(R.id.id_listview);
        // There are three rows: the stored app menu, the global menu created on first run, and a
        // last row that shows the add control.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("微信菜单", text(list.getChildAt(0), R.id.id_name));
        assertEquals("全局菜单", text(list.getChildAt(1), R.id.id_name));
        assertEquals("已配置了：4个规则", text(list.getChildAt(1), R.id.id_detail));
        assertEquals(View.VISIBLE, list.getChildAt(2).findViewById(R.id.id_add).getVisibility());
        // The global menu is created with four rules, matching the count shown in its row.
        assertEquals(4, MenuBeanSqlUtil.getInstance().searchByID("GlobalID").getBindList().size());

        // The permission tip stays visible after overlay and usage access are granted, and hides
        // only once the service is also enabled. The activity re-checks on resume, hence each
        // pause and resume.
        View tip = main.findViewById(R.id.id_tip_layout);
        assertEquals(View.VISIBLE, tip.getVisibility());
        tip.performClick();
        assertEquals(SetPerActivity.class.getName(), nextStarted().getComponent().getClassName());
        grantOverlay();
        grantUsageAccess();
        controller.pause().resume();
        assertEquals(View.VISIBLE, tip.getVisibility());
        enableFourKeyService();
        controller.pause().resume();
        assertEquals(View.GONE, tip.getVisibility());

        DrawerLayout drawer = main.findViewById(R.id.id_drawlayout);
        main.findViewById(R.id.id_menu).performClick();
        // The drawer animates, so the loop advances the clock in 50 ms steps for 20 frames (one
        // second) and calls computeScroll so the drawer settles open.
        for (int frame = 0; frame < 20; frame++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        TextView version = main.findViewById(R.id.id_version);
        assertEquals("当前版本：1.0", version.getText().toString());
        // In this debug build, a long press on the version text opens AddMenu001.
        version.performLongClick();
        assertEquals(AddMenu001.class.getName(), nextStarted().getComponent().getClassName());
    }

    // Rename (empty name ignored) and delete (global menu kept) through the row's more button.
    @Test
    public void renameAndDeleteMenu() {
        debugBuild();
        MenuBeanSqlUtil.getInstance().add(appMenu());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = main.findViewById(R.id.id_listview);

        // An empty name is ignored, so the stored name is unchanged.
        rename(list.getChildAt(0), "");
        assertEquals("微信菜单", MenuBeanSqlUtil.getInstance().searchByID("com.tencent.mm").getMenuName());
        rename(list.getChildAt(0), "聊天");
        assertEquals("聊天", MenuBeanSqlUtil.getInstance().searchByID("com.tencent.mm").getMenuName());
        assertEquals("聊天", text(list.getChildAt(0), R.id.id_name));

        // Item 2 of the more dialog is delete. On the global row it only shows a toast, and the
        // menu stays stored.
        choose(list.getChildAt(1), 2);
        assertEquals("全局规则不允许删除哦！", lastToast());
        assertNotNull(MenuBeanSqlUtil.getInstance().searchByID("GlobalID"));
        choose(list.getChildAt(0), 2);
        assertNull(MenuBeanSqlUtil.getInstance().searchByID("com.tencent.mm"));
        // After the main looper is advanced 100 ms, the list holds two rows: the global menu and
        // the add row.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(2, list.getChildCount());
        assertEquals("全局菜单", text(list.getChildAt(0), R.id.id_name));
    }

    private void rename(View row, String name) {
        // Item 1 opens an edit dialog whose content view is the EditText; the positive button
        // saves the text.
        choose(row, 1);
        AlertDialog edit = (AlertDialog) latestDialog();
        ((EditText) shadowOf(edit).getView()).setText(name);
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    private void choose(View row, int item) {
        // Opens the row's more dialog, clicks the item at the given index, then runs whatever work
        // was posted.
        row.findViewById(R.id.id_more).performClick();
        shadowOf((AlertDialog) latestDialog()).clickOnItem(item);
        ShadowLooper.idleMainLooper();
    }

    private static MenuBean appMenu() {
        // The menu id equals the package name, and that id is what the tests pass to searchByID.
        return new MenuBean(null, "com.tencent.mm", "app", "微信菜单", "", "", "微信", "com.tencent.mm", "", "", 0, new ArrayList<BindBean>());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void assertPage(Intent intent, String page) {
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(ADSDK.HOST + page, intent.getStringExtra("url"));
    }
}
