/*
 * Tests the four-key switch on MainActivity and the accessibility-button path of FourKeyService.
 * Without the service listed in settings, the switch stays off and a dialog leads to the
 * accessibility settings. With the service enabled and usage access granted, the switch toggles
 * DataUtil.getShowFour. The service's accessibility button then opens the menu dialog only while
 * that flag is on.
 */
package com.lanvezo.xjcfourkey;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.provider.Settings;
import android.widget.Checkable;
import android.widget.GridView;

import com.lanvezo.xjcfourkey.AppMain.MainActivity;
import com.lanvezo.xjcfourkey.As.FourKeyService;
import com.lanvezo.xjcfourkey.Util.DataUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class FourKeyTest extends AppTestBase {

    // Four switch without the accessibility service: switch off, dialog, "前往打开" opens its settings.
    @Test
    public void fourSwitchWithoutService() {
        debugBuild();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Checkable sw = main.findViewById(R.id.id_four_switch);
        // Clicks the same switch view that sw refers to.
        main.findViewById(R.id.id_four_switch).performClick();
        assertFalse(sw.isChecked());
        assertFalse(DataUtil.getShowFour(app));
        AlertDialog dialog = (AlertDialog) latestDialog();
        assertEquals("前往打开", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, nextStarted().getAction());
    }

    // With the service, the switch is saved and the accessibility button opens the menu only while on.
    @Test
    public void accessibilityButtonOpensMenuWhileOn() {
        enableFourKeyService();
        grantUsageAccess();
        debugBuild();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // onServiceConnected is protected and setupService does not call it, so it is invoked by
        // reflection before the button is pressed.
        FourKeyService service = Robolectric.setupService(FourKeyService.class);
        ReflectionHelpers.callInstanceMethod(service, "onServiceConnected");
        // The switch is still off here, so a press must show no dialog.
        press(service);
        assertNull(latestDialog());
        main.findViewById(R.id.id_four_switch).performClick();
        assertTrue(DataUtil.getShowFour(app));
        press(service);
        Dialog menu = latestDialog();
        assertTrue(menu.isShowing());
        assertEquals(4, ((GridView) menu.findViewById(R.id.id_gridview_global)).getAdapter().getCount());
        main.findViewById(R.id.id_four_switch).performClick();
        assertFalse(DataUtil.getShowFour(app));
        // With the switch off again, a press creates no new dialog; the earlier menu stays the
        // latest and is still showing.
        press(service);
        assertSame(menu, latestDialog());
        assertTrue(menu.isShowing());
    }

    /**
     * Simulates the platform's accessibility-button click through the shadow of the service's
     * AccessibilityButtonController.
     */
    private void press(FourKeyService service) {
        shadowOf(service.getAccessibilityButtonController()).performAccessibilityButtonClick();
    }
}
