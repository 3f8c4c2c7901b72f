/*
 * Accessibility service used only for its accessibility button. Once the system connects the
 * service, it registers mButtonCallback with the button controller. After that, every press posts
 * a ClickAsButtonBean(true) on the default EventBus. Accessibility events and interrupts are
 * ignored.
 */
package com.lanvezo.xjcfourkey.As;

import android.accessibilityservice.AccessibilityButtonController;
import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;

import com.lanvezo.xjcfourkey.Bean.ClickAsButtonBean;

import org.greenrobot.eventbus.EventBus;

/**
 * The accessibility service 【第四按键】: each press of the accessibility button is posted as a
 * ClickAsButtonBean, which MyApp turns into the bottom menu.
 */
public class FourKeyService extends AccessibilityService {

    final AccessibilityButtonController.AccessibilityButtonCallback mButtonCallback =
            new AccessibilityButtonController.AccessibilityButtonCallback() {
                @Override
                public void onClicked(AccessibilityButtonController controller) {
                    EventBus.getDefault().post(new ClickAsButtonBean(true));
                }
            };

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        // Registration waits for onServiceConnected, when the controller is available. The
        // callback is kept in a field so that a single instance serves every press.
        getAccessibilityButtonController().registerAccessibilityButtonCallback(mButtonCallback);
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public void onInterrupt() {
    }
}
