/*
 * Exercises the menu store, the bind-list converter, the app and bind list adapters, and the
 * 24-hour ad gate, using the app object inherited from AppTestBase. The store test writes
 * MenuBeans through the singleton MenuBeanSqlUtil and reads them back by id and in list order. The
 * converter test needs no views. The adapter tests build rows with getView and inspect their child
 * views by id. The ad-gate test clicks ADSDK's dialogs, then rewrites the stored watch time
 * through watchedHoursAgo to land either side of the 24-hour boundary.
 */
package com.lanvezo.xjcfourkey;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.lanvezo.xjcfourkey.AD.ADSDK;
import com.lanvezo.xjcfourkey.Action.Enum.ActionEnum;
import com.lanvezo.xjcfourkey.Adapter.AppAdapter;
import com.lanvezo.xjcfourkey.Adapter.BindAdapter;
import com.lanvezo.xjcfourkey.Bean.AppBean;
import com.lanvezo.xjcfourkey.Bean.SQL.BindBean;
import com.lanvezo.xjcfourkey.Bean.SQL.BindMenuBean_Converter;
import com.lanvezo.xjcfourkey.Bean.SQL.MenuBean;
import com.lanvezo.xjcfourkey.Bean.SQL.MenuBeanSqlUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;


import static org.junit.Assert.*;

public class MenuRulesTest extends AppTestBase {

    // Rule: MenuBeanSqlUtil replaces a menu by menuID and deletes by menuID.
    @Test
    public void menuStoreReplacesAndDeletesByMenuId() {
        MenuBeanSqlUtil sql = MenuBeanSqlUtil.getInstance();
        sql.add(menu("a", new BindBean(ActionEnum.Tool_qq, "1")));
        sql.add(menu("b", new BindBean(ActionEnum.Tool_qq, "2")));
        // Adding id "a" again with a different rule must replace the first one, not duplicate it:
        // the count stays 2, searchAll still lists "a" first, and its bind is now Tool_web.
        sql.add(menu("a", new BindBean(ActionEnum.Tool_web, "w")));
        assertEquals(2, sql.searchAll().size());
        assertEquals("a", sql.searchAll().get(0).getMenuID());
        assertEquals(ActionEnum.Tool_web, sql.searchByID("a").getBindList().get(0).getActionEnum());
        sql.delByID("a");
        assertNull(sql.searchByID("a"));
        // Once "a" is deleted only "b" remains, so it moves to index 0.
        assertEquals("b", sql.searchAll().get(0).getMenuID());
    }

    // Rule: the bind-list converter stores null/empty as null and round-trips a list.
    @Test
    public void converterHandlesNullEmptyAndRoundTrip() {
        BindMenuBean_Converter c = new BindMenuBean_Converter();
        assertNull(c.convertToDatabaseValue(null));
        // An empty list is stored as null, the same as null, so an empty bind list reads back as
        // null rather than as an empty list.
        assertNull(c.convertToDatabaseValue(new ArrayList<>()));
        assertNull(c.convertToEntityProperty(null));
        // System_led_on is built with the one-argument constructor, so the round trip must also
        // carry a bean that has an action but no value.
        List<BindBean> back = c.convertToEntityProperty(c.convertToDatabaseValue(
                Arrays.asList(new BindBean(ActionEnum.Tool_web, "https://a.b"), new BindBean(ActionEnum.System_led_on))));
        assertEquals(2, back.size());
        assertEquals(ActionEnum.Tool_web, back.get(0).getActionEnum());
        assertEquals("https://a.b", back.get(0).getValue());
        assertEquals(ActionEnum.System_led_on, back.get(1).getActionEnum());
    }

    // Rule: AppAdapter wraps the search keyword in red; an empty keyword shows the plain name.
    @Test
    public void appAdapterHighlightsKeyword() {
        List<AppBean> apps = Collections.singletonList(new AppBean("Notebook", "p", "1", 1, null));
        AppAdapter adapter = new AppAdapter(app, apps);
        // Worked example: "ote" is found in "Notebook" at index 1, so the span runs from 1 to 4
        // with the end exclusive, covering o, t and e. 0xFFFF0000 is opaque red in ARGB.
        adapter.setData(apps, "ote");
        Spanned name = (Spanned) nameOf(adapter.getView(0, null, null));
        assertEquals("Notebook", name.toString());
        ForegroundColorSpan[] spans = name.getSpans(0, name.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(0xFFFF0000, spans[0].getForegroundColor());
        assertEquals(1, name.getSpanStart(spans[0]));
        assertEquals(4, name.getSpanEnd(spans[0]));
        adapter.setData(apps, "");
        CharSequence plain = nameOf(adapter.getView(0, null, null));
        assertEquals("Notebook", plain.toString());
        // With an empty keyword the text must be a plain CharSequence, not a Spanned that merely
        // has no spans.
        assertFalse(plain instanceof Spanned);
    }

    // Rule: the 24-hour ad gate: closing reports false, watching stores the time, within 24 h no dialog.
    @Test
    public void adGateSkipsWithin24Hours() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Boolean> results = new ArrayList<>();
        // results records each callback value in order. The first call's dialog is closed with the
        // negative button, which reports false. The second call's dialog is closed with the
        // positive button, which reports true and stores the watch time.
        ADSDK.getInstance().showADWith24HourCheck(activity, results::add);
        ((AlertDialog) latestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idling the main looper runs whatever the click posted before the next gate call.
        ShadowLooper.idleMainLooper();
        ADSDK.getInstance().showADWith24HourCheck(activity, results::add);
        ((AlertDialog) latestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList(false, true), results);

        // Resetting ShadowDialog makes latestDialog null until a new dialog appears. This proves
        // the next call shows nothing and still reports true at once.
        ShadowDialog.reset();
        ADSDK.getInstance().showADWith24HourCheck(activity, results::add);
        assertNull(latestDialog());
        assertEquals(Arrays.asList(false, true, true), results);

        // 23 hours is still inside the window: no dialog appears and a fourth result is added
        // straight away.
        watchedHoursAgo(23);
        ADSDK.getInstance().showADWith24HourCheck(activity, results::add);
        assertNull(latestDialog());
        assertEquals(4, results.size());
        // At 25 hours the dialog shows again. Nothing is reported until a button is pressed, so
        // the size stays 4.
        watchedHoursAgo(25);
        ADSDK.getInstance().showADWith24HourCheck(activity, results::add);
        assertTrue(latestDialog().isShowing());
        assertEquals(4, results.size());
    }

    // Rule: BindAdapter has a trailing add row and deletes the right row, reporting the list.
    @Test
    public void bindAdapterAddRowAndDelete() {
        List<BindBean> list = new ArrayList<>(Arrays.asList(new BindBean(ActionEnum.Tool_qq, "1"),
                new BindBean(ActionEnum.Tool_web, "w"), new BindBean(ActionEnum.System_led_on)));
        List<List<BindBean>> reported = new ArrayList<>();
        BindAdapter adapter = new BindAdapter(app, list, reported::add);
        // Three binds plus the trailing add row give a count of 4, so position 3 is the add row.
        assertEquals(4, adapter.getCount());
        View addRow = adapter.getView(3, null, null);
        assertEquals(View.GONE, addRow.findViewById(R.id.id_main).getVisibility());
        assertEquals(View.VISIBLE, addRow.findViewById(R.id.bt_add).getVisibility());

        // Deleting row 1 (Tool_web) shrinks the caller's own list, which is why list itself is
        // checked. The listener receives that same list exactly once.
        adapter.getView(1, null, null).findViewById(R.id.id_del).performClick();
        assertEquals(3, adapter.getCount());
        assertEquals(ActionEnum.Tool_qq, list.get(0).getActionEnum());
        assertEquals(ActionEnum.System_led_on, list.get(1).getActionEnum());
        assertEquals(Collections.singletonList(list), reported);
    }

    /**
     * Builds a MenuBean that reuses id for several string fields and holds a mutable one-element
     * bind list. Which field each positional argument fills is decided by the MenuBean
     * constructor.
     */
    private static MenuBean menu(String id, BindBean rule) {
        return new MenuBean(null, id, "app", id, "", "", id, id, "", "", 0, new ArrayList<>(Collections.singletonList(rule)));
    }

    /**
     * Writes the watch time directly under "lastADTime" in the "DataUtil_1" preferences. For hours
     * = 25 the stored value is now minus 90,000,000 ms. The 1000L makes the product a long, and
     * commit writes synchronously so the next gate call sees the new value.
     */
    private void watchedHoursAgo(int hours) {
        app.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit()
                .putLong("lastADTime", System.currentTimeMillis() - hours * 3600 * 1000L).commit();
    }

    private static CharSequence nameOf(View row) {
        return ((TextView) row.findViewById(R.id.id_name)).getText();
    }
}
