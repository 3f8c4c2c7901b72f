/*
 * One test walks the drawer buttons on MainActivity in turn and checks the intent or dialog each
 * one produces. nextStarted removes the intent it returns from the shadow's queue. Each click that
 * starts an activity is therefore read exactly once, which keeps later reads matched to the right
 * click.
 */
package com.lanvezo.xjcfourkey;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;

import com.lanvezo.xjcfourkey.AD.ADSDK;
import com.lanvezo.xjcfourkey.AppMain.MainActivity;
import com.lanvezo.xjcfourkey.Ui.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class DrawerTest extends AppTestBase {

    // Feedback mail, pages, update with and without a market, share list and sheet, exit dialog.
    @Test
    public void drawerItems() {
        debugBuild();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        main.findViewById(R.id.id_bt_quetion).performClick();
        Intent mail = nextStarted();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        // The feedback mail body must carry the device brand and model.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains(Build.BRAND));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains(Build.MODEL));

        main.findViewById(R.id.id_private).performClick();
        Intent page = nextStarted();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // Both pages open in WebViewActivity, with a url extra built from ADSDK.HOST plus the page
        // path.
        assertEquals(ADSDK.HOST + "/private.html", page.getStringExtra("url"));
        main.findViewById(R.id.id_server).performClick();
        assertEquals(ADSDK.HOST + "/server.html", nextStarted().getStringExtra("url"));

        main.findViewById(R.id.id_bt_update).performClick();
        // By default Robolectric starts the market intent without checking for a handler. With
        // checkActivities(true), startActivity throws ActivityNotFoundException when nothing
        // resolves, and the app answers with a toast. The flag is switched back off so later
        // clicks start normally.
        assertEquals("market://details?id=" + app.getPackageName(), nextStarted().getDataString());
        shadowOf(app).checkActivities(true);
        main.findViewById(R.id.id_bt_update).performClick();
        assertEquals("搜索失败", lastToast());
        shadowOf(app).checkActivities(false);

        main.findViewById(R.id.bt_share_list).performClick();
        assertEquals("分享到", shadowOf((AlertDialog) latestDialog()).getTitle().toString());
        main.findViewById(R.id.bt_share_sdk).performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share button wraps an ACTION_SEND intent in a chooser, passed as EXTRA_INTENT.
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        main.findViewById(R.id.id_bt_exit).performClick();
        AlertDialog exit = (AlertDialog) latestDialog();
        assertEquals("您是否要退出APP?", shadowOf(exit).getMessage().toString());
        // The looper is drained so the dismissal posted by the negative button has happened before
        // isShowing is checked.
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(exit.isShowing());
    }
}
