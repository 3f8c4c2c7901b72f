/*
 * Base of every UI test here. It runs under RobolectricTestRunner and starts MyApp fresh before
 * each test: the first-tip flag is set false, then init() is called. After each test it
 * unregisters app from EventBus and restores the default locale, so a test that sets
 * Locale.GERMANY does not leak into the next one. The permission helpers only change Robolectric
 * shadow state. The lookup helpers drain the main looper first, so toasts, dialogs and started
 * intents posted by a click are visible.
 */
package com.lanvezo.xjcfourkey;

import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Process;
import android.provider.Settings;

import com.lanvezo.xjcfourkey.AD.MyApp;
import com.lanvezo.xjcfourkey.As.FourKeyService;
import com.lanvezo.xjcfourkey.Util.DataUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;
import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app after its agreement was given: MyApp.init() has run, as FirstActivity runs it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected MyApp app;
    /**
     * Read when the test instance is created, before any test body changes the default, so stopApp
     * can restore it.
     */
    private final Locale locale = Locale.getDefault();

    @Before
    public void startApp() {
        app = (MyApp) RuntimeEnvironment.getApplication();
        // Set before init() runs so init sees the flag already false.
        DataUtil.setFisrtTip(app, false);
        app.init();
    }

    @After
    public void stopApp() {
        // Removes app from the default EventBus after each test, before the next test's startApp
        // calls init() again.
        EventBus.getDefault().unregister(app);
        Locale.setDefault(locale);
    }

    /** As a debug build has it: MainActivity's signature check is skipped. */
    protected void debugBuild() {
        // OR-ing adds the debuggable flag without clearing the other application flags.
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
    }

    protected void grantOverlay() {
        ShadowSettings.setCanDrawOverlays(true);
    }

    protected void grantUsageAccess() {
        AppOpsManager ops = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        // Grants the usage-stats app op for this process's uid; tests that need it denied set
        // MODE_DEFAULT or MODE_IGNORED instead.
        shadowOf(ops).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
    }

    protected void enableFourKeyService() {
        // Writes the setting in package/class component form and replaces its whole value, so this
        // service becomes the only one listed.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                app.getPackageName() + "/" + FourKeyService.class.getName());
    }

    protected String lastToast() {
        ShadowLooper.idleMainLooper();
        return ShadowToast.getTextOfLatestToast();
    }

    protected Intent nextStarted() {
        ShadowLooper.idleMainLooper();
        return shadowOf(app).getNextStartedActivity();
    }

    protected Dialog latestDialog() {
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }

    /** Runs the main looper until the condition holds (background work such as OCR posts back). */
    protected void waitFor(Callable<Boolean> condition) throws Exception {
        // Gives up after 60 seconds. Each round drains the main looper, then checks the condition,
        // then sleeps 50 ms, so results posted from background threads get applied between checks.
        long end = System.currentTimeMillis() + 60000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            Thread.sleep(50);
        }
        fail("timed out");
    }
}
