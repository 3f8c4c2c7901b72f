/*
 * Tests the first-run guide and the permission screen. FirstGuideActivity must show three pages
 * with a matching indicator, record that the guide was seen, and open FirstActivity. It must also
 * leave only on a second back press. SetPerActivity shows one switch per permission row; after the
 * permissions are granted through shadow state and the screen is resumed, every switch is on and
 * each row opens its settings action.
 */
package com.lanvezo.xjcfourkey;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Process;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import com.lanvezo.xjcfourkey.AD.FirstActivity;
import com.lanvezo.xjcfourkey.AppMain.SetPerActivity;
import com.lanvezo.xjcfourkey.Ui.FirstGuideActivity;
import com.lanvezo.xjcfourkey.Util.DataUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class GuideAndPermissionTest extends AppTestBase {

    // Three pages with the indicator, start button records the guide and opens FirstActivity.
    @Test
    public void guideStartsApp() {
        // Cleared first, so a true value afterwards shows the start button set it.
        DataUtil.setHasShowGuide(app, false);
        FirstGuideActivity guide = Robolectric.buildActivity(FirstGuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.id_viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, ((ViewGroup) guide.findViewById(R.id.indicator)).getChildCount());
        // Jumps to the last page and drains the looper so the page change is handled before the
        // start button is clicked.
        pager.setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        guide.findViewById(R.id.id_start).performClick();
        assertTrue(DataUtil.getHasShowGuide(app));
        assertEquals(FirstActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    // Back once only hints, twice within 2 s leaves.
    @Test
    public void guideBackTwiceLeaves() {
        FirstGuideActivity guide = Robolectric.buildActivity(FirstGuideActivity.class).setup().get();
        // The clock is not advanced between the two presses, so the second falls inside the 2 s
        // window.
        back(guide);
        assertEquals("再按一次退出程序", lastToast());
        assertFalse(guide.isFinishing());
        back(guide);
        assertTrue(guide.isFinishing());
    }

    // Each row's switch follows its permission; a tap opens its setting.
    @Test
    public void permissionRows() {
        // MODE_IGNORED denies usage access, so its switch must start off.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        ActivityController<SetPerActivity> controller = Robolectric.buildActivity(SetPerActivity.class).setup();
        int[] rows = {R.id.id_per_op, R.id.id_per_use, R.id.id_per_as, R.id.id_per_bg};
        String[] actions = {Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Settings.ACTION_USAGE_ACCESS_SETTINGS,
                Settings.ACTION_ACCESSIBILITY_SETTINGS, Settings.ACTION_APPLICATION_DETAILS_SETTINGS};
        // Only the first three rows are checked as off; the background row is not checked before
        // the grants.
        for (int i = 0; i < 3; i++) {
            assertFalse(on(controller.get().findViewById(rows[i])));
        }
        grantOverlay();
        grantUsageAccess();
        enableFourKeyService();
        // A pause and resume makes the screen reread each permission after the grants.
        controller.pause().resume();
        // Rows and actions are parallel arrays, so row i must start actions[i].
        for (int i = 0; i < rows.length; i++) {
            View row = controller.get().findViewById(rows[i]);
            assertTrue(on(row));
            row.performClick();
            assertEquals(actions[i], nextStarted().getAction());
        }
    }

    /**
     * Sends only an ACTION_DOWN key event for BACK, with no matching ACTION_UP.
     */
    private static void back(FirstGuideActivity guide) {
        guide.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /**
     * The switch is each row's second child, at index 1.
     */
    private static boolean on(View row) {
        return ((Switch) ((ViewGroup) row).getChildAt(1)).isChecked();
    }
}
