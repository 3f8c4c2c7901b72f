/*
 * Turns off the shifting animation of a BottomNavigationView by setting its private mShiftingMode
 * field through reflection and then turning shifting off on each item. It assumes the view's first
 * child is its BottomNavigationMenuView.
 */
package com.lanvezo.xjcfourkey.Ui;

import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;

import java.lang.reflect.Field;

public class MainActivityHelper {

    public static void disableShiftMode(BottomNavigationView bnv) {
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) bnv.getChildAt(0);
        try {
            Field shiftMode = menuView.getClass().getDeclaredField("mShiftingMode");
            shiftMode.setAccessible(true);
            shiftMode.setBoolean(menuView, false);
            // Field access is restricted again after the write.
            shiftMode.setAccessible(false);

            for (int i = 0; i < menuView.getChildCount(); i++) {

                BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);

                item.setShiftingMode(false);

                // Re-applying each item's own checked state makes it redraw with shifting off.
                item.setChecked(item.getItemData().isChecked());

            }
        } catch (NoSuchFieldException e) {
        } catch (IllegalAccessException e) {
        }
    }
}
