/*
 * Drives the menu-editing screens through Robolectric and checks both the UI and what
 * MenuBeanSqlUtil stores. The covered paths are the main list's add row, AddMenuActivity's app
 * picker and bind list, FloatEditActivity's action list, and MenuBindListActivity. Lists are never
 * laid out, so the helpers row, text and tapLast build row views straight from each adapter and
 * click them. openFloatEdit follows the started intent into a fresh FloatEditActivity, and pick
 * clicks the action row whose shown name matches. Each test relies on AppTestBase.startApp having
 * run MyApp.init() first.
 */
package com.lanvezo.xjcfourkey;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import com.lanvezo.xjcfourkey.Action.Enum.ActionEnum;
import com.lanvezo.xjcfourkey.AddMenu.AddMenuActivity;
import com.lanvezo.xjcfourkey.AddMenu.Bind.FloatEditActivity;
import com.lanvezo.xjcfourkey.AddMenu.MenuBindListActivity;
import com.lanvezo.xjcfourkey.AppMain.MainActivity;
import com.lanvezo.xjcfourkey.Bean.SQL.BindBean;
import com.lanvezo.xjcfourkey.Bean.SQL.MenuBeanSqlUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class AddMenuTest extends AppTestBase {
    /**
     * Package that installApp registers as an installed app and under which the saved menu is
     * looked up.
     */
    private static final String PKG = "com.example.notebook";

    // The main list's add row needs network, then the ad, then opens AddMenuActivity.
    @Test
    public void addRowChecksNetworkAndAdThenOpensAddMenu() {
        // Must run before MainActivity is built, or the main screen would not skip its signature
        // check.
        debugBuild();
        ListView list = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.id_listview);
        // The current network is kept so it can be put back after the shadow is told there is none
        // by passing null.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        // The add button sits on the list's last row, which tapLast picks as getCount() - 1.
        tapLast(list, R.id.id_add);
        assertEquals("请先打开网络", lastToast());
        assertNull(nextStarted());
        assertNull(latestDialog());

        shadowOf(cm).setActiveNetworkInfo(network);
        tapLast(list, R.id.id_add);
        // The negative button closes the ad prompt without starting anything, so a second tap is
        // needed to show it again and go on with the positive button.
        press(AlertDialog.BUTTON_NEGATIVE);
        assertNull(nextStarted());
        tapLast(list, R.id.id_add);
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(AddMenuActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    // Pick an app by search, bind, test and delete rules, save by package and reload.
    @Test
    public void addMenuPicksAppBindsRulesAndSaves() throws Exception {
        installApp();
        Activity add = Robolectric.buildActivity(AddMenuActivity.class).setup().get();
        // The save action is the title bar's third child (index 2); this lookup breaks if the
        // title bar's children are reordered.
        View save = ((ViewGroup) add.findViewById(R.id.id_title_bar)).getChildAt(2);
        save.performClick();
        assertEquals("请先选择一个应用！", lastToast());

        // The picker fills its grid in the background, so the adapter is polled until it is set
        // before typing a search.
        add.findViewById(R.id.id_app_layout).performClick();
        Dialog picker = latestDialog();
        GridView grid = picker.findViewById(R.id.id_gridview);
        waitFor(() -> grid.getAdapter() != null);
        ((EditText) ((ViewGroup) picker.findViewById(R.id.id_search)).getChildAt(0)).setText("ote");
        assertEquals(1, grid.getAdapter().getCount());
        View appRow = grid.getAdapter().getView(0, null, grid);
        // The name comes back as Spanned text rather than a plain String.
        assertTrue(((TextView) appRow.findViewById(R.id.id_name)).getText() instanceof Spanned);
        assertEquals("Notebook", text(appRow, R.id.id_name));
        appRow.performClick();
        assertEquals("Notebook", text(add.getWindow().getDecorView(), R.id.id_app_name));
        assertFalse(picker.isShowing());
        save.performClick();
        assertEquals("请至少绑定一个菜单！", lastToast());

        ListView binds = add.findViewById(R.id.id_bind_listview);
        // Bind counts include the trailing add row: one bind gives 2, the rejected empty web entry
        // keeps 2, and the accepted URL makes 3.
        pick(openFloatEdit(binds), ActionEnum.Tool_shortcut_full);
        ListView actions = openFloatEdit(binds);
        pick(actions, ActionEnum.Tool_web);
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("内容不能为空！", lastToast());
        assertEquals(2, binds.getAdapter().getCount());
        // The same FloatEditActivity list is reused; picking Tool_web again opens a fresh input
        // dialog for the URL.
        pick(actions, ActionEnum.Tool_web);
        ((EditText) shadowOf((AlertDialog) latestDialog()).getView()).setText("https://example.com");
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(3, binds.getAdapter().getCount());

        // Row 0 is the shortcut bind and row 1 the web bind, whose test button starts an intent
        // carrying the URL as its data.
        row(binds, 1).findViewById(R.id.bt_test).performClick();
        assertEquals("https://example.com", nextStarted().getDataString());
        // After deleting row 0 only the web bind is left, so the menu saved under PKG holds
        // exactly one entry.
        row(binds, 0).findViewById(R.id.id_del).performClick();
        save.performClick();
        List<BindBean> stored = MenuBeanSqlUtil.getInstance().searchByID(PKG).getBindList();
        assertEquals(1, stored.size());
        assertEquals(ActionEnum.Tool_web, stored.get(0).getActionEnum());
        assertEquals("https://example.com", stored.get(0).getValue());

        // Passing appPackName reloads the saved menu: 2 rows are the one web bind plus the add
        // row.
        Activity again = Robolectric.buildActivity(AddMenuActivity.class,
                new Intent(app, AddMenuActivity.class).putExtra("appPackName", PKG)).setup().get();
        ListView loaded = again.findViewById(R.id.id_bind_listview);
        assertEquals(2, loaded.getAdapter().getCount());
        assertEquals(ActionEnum.Tool_web.getActionName(), text(row(loaded, 0), R.id.id_name));
    }

    // Opened for a package that is not installed (the gear on an app it cannot see): no app
    // is chosen, so saving asks for one.
    @Test
    public void addMenuForUninstalledPackageHasNoApp() {
        // com.example.gone is never installed here, so the screen has no app to preselect.
        Activity add = Robolectric.buildActivity(AddMenuActivity.class,
                new Intent(app, AddMenuActivity.class).putExtra("appPackName", "com.example.gone")).setup().get();
        ((ViewGroup) add.findViewById(R.id.id_title_bar)).getChildAt(2).performClick();
        assertEquals("请先选择一个应用！", lastToast());
    }

    // A menu's rule list adds and deletes in the stored menu; the main row shows the count.
    @Test
    public void menuBindListStoresAddedAndDeletedRules() {
        debugBuild();
        // Kept as a controller so the main screen can be paused and resumed later to refresh its
        // rule count.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // menuID selects which stored menu the screen edits.
        Activity edit = Robolectric.buildActivity(MenuBindListActivity.class,
                new Intent(app, MenuBindListActivity.class).putExtra("menuID", "GlobalID")).setup().get();
        ListView binds = edit.findViewById(R.id.id_bind_listview);
        // Five rows are four stored binds plus the add row; nothing in this test stored them.
        assertEquals(5, binds.getAdapter().getCount());

        // Each pick is written to storage at once and appended, so the new bind lands at index 4.
        pick(openFloatEdit(binds), ActionEnum.System_goto_wifi);
        List<BindBean> stored = MenuBeanSqlUtil.getInstance().searchByID("GlobalID").getBindList();
        assertEquals(5, stored.size());
        assertEquals(ActionEnum.System_goto_wifi, stored.get(4).getActionEnum());
        // A pause and resume makes the main list show the new count of 5 in its first row.
        main.pause().resume();
        assertEquals("已配置了：5个规则", text(row(main.get().findViewById(R.id.id_listview), 0), R.id.id_detail));

        // Deleting row 0 drops the first stored bind, which moves Tool_shortcut_rect from second
        // place to index 0.
        row(binds, 0).findViewById(R.id.id_del).performClick();
        stored = MenuBeanSqlUtil.getInstance().searchByID("GlobalID").getBindList();
        assertEquals(4, stored.size());
        assertEquals(ActionEnum.Tool_shortcut_rect, stored.get(0).getActionEnum());
    }

    /**
     * Registers PKG with the shadow package manager under the label Notebook, with one activity
     * that answers MAIN with the LAUNCHER category, so the app picker lists it.
     */
    private void installApp() throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = PKG;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PKG;
        info.applicationInfo.nonLocalizedLabel = "Notebook";
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.installPackage(info);
        ComponentName main = new ComponentName(PKG, PKG + ".Main");
        pm.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, filter);
    }

    /**
     * Calls the adapter with a null convertView, so a complete row view is inflated and bound for
     * that position without any layout pass.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Clicks a button of the latest AlertDialog, then drains the main looper so work posted by the
     * click has run before the next assertion.
     */
    private void press(int button) {
        ((AlertDialog) latestDialog()).getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Clicks the view with the given id inside the adapter's last row, where these lists put their
     * add button.
     */
    private static void tapLast(ListView list, int id) {
        row(list, list.getAdapter().getCount() - 1).findViewById(id).performClick();
    }

    /**
     * Clicks the add row and checks the started intent targets FloatEditActivity. It builds that
     * activity from the same intent, so its extras carry over, and requires one row per ActionEnum
     * value.
     */
    private ListView openFloatEdit(ListView binds) {
        tapLast(binds, R.id.bt_add);
        Intent intent = nextStarted();
        assertEquals(FloatEditActivity.class.getName(), intent.getComponent().getClassName());
        ListView actions = Robolectric.buildActivity(FloatEditActivity.class, intent).setup().get().findViewById(R.id.id_listview);
        assertEquals(ActionEnum.values().length, actions.getAdapter().getCount());
        return actions;
    }

    /**
     * Linear scan that clicks the first row whose name equals the action's name; if none matches
     * it throws an AssertionError naming the action.
     */
    private static void pick(ListView actions, ActionEnum action) {
        for (int i = 0; i < actions.getAdapter().getCount(); i++) {
            View view = row(actions, i);
            if (text(view, R.id.id_name).equals(action.getActionName())) {
                view.performClick();
                return;
            }
        }
        throw new AssertionError(action);
    }
}
