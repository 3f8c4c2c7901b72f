/*
 * Prints the visible texts of the screen that opens after a new user accepts the agreement. It
 * ticks the checkbox, confirms, looks up which activity FirstActivity started, builds that
 * activity itself and walks its view tree depth first.
 */
package com.lanvezo.xjcfourkey;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lanvezo.xjcfourkey.AD.FirstActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host as a new user would: agrees, then prints the screen that opens.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void start() throws Exception {
        // As a debug build has it, so MainActivity's signature check is skipped for this start only.
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        Activity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        android.app.Dialog agreement = ShadowDialog.getLatestDialog();
        ((CheckBox) agreement.findViewById(R.id.id_checkbox)).setChecked(true);
        agreement.findViewById(R.id.tv_sure).performClick();
        ShadowLooper.idleMainLooper();
        // Robolectric records the started intent without launching it, so its class name is
        // resolved and the activity is built by hand.
        Class<?> next = Class.forName(shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        Activity main = Robolectric.buildActivity((Class<Activity>) next).setup().get();
        System.out.println("== " + main.getClass().getSimpleName());
        print(main.getWindow().getDecorView());
    }

    private static void print(View view) {
        // Only shown, non-empty TextViews are printed. isShown is also false when any ancestor is
        // hidden, so hidden parts of the screen stay out of the output.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
