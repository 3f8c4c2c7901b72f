/*
 * Describes one action bound to an app's menu: the action enum, a display name and icon, a value
 * string, the creation time, an enabled flag, the isAs and isVIP flags taken from the action, and
 * a sort number. AddMenuActivity saves lists of these inside a MenuBean, and
 * BindMenuBean_Converter turns them to and from text with Gson.
 */
package com.lanvezo.xjcfourkey.Bean.SQL;

import com.lanvezo.xjcfourkey.Action.Enum.ActionEnum;
import com.lanvezo.xjcfourkey.Util.TimeUtils;

public class BindBean {
    private String icon;
    private String name;
    /**
     * Gson writes this under the field name mActionEnum and stores the enum by its constant name,
     * so renaming either one stops older stored rows from restoring the action.
     */
    private ActionEnum mActionEnum;
    private String value;
    private String time;
    private boolean enable;
    private boolean isAs;
    private boolean isVIP;
    private int sort;

    /**
     * Gson uses this no-argument constructor to rebuild a bean from stored text and then fills the
     * fields directly.
     */
    public BindBean() {
    }

    /**
     * Takes the name and the isAs and isVIP flags from the action, stamps the current time, and
     * enables the binding. Icon and value are left empty and sort is zero. A null action throws at
     * getActionName.
     */
    public BindBean(ActionEnum mActionEnum) {
        this.icon = "";
        this.name = mActionEnum.getActionName();
        this.mActionEnum = mActionEnum;
        this.value = "";
        this.time = TimeUtils.getCurrentTime();
        this.enable = true;
        this.isAs = mActionEnum.isAs();
        this.isVIP = mActionEnum.isVip();
        this.sort = 0;
    }

    /**
     * Same defaults as the single-argument form, except that value is taken as given.
     */
    public BindBean(ActionEnum mActionEnum, String value) {
        this.icon = "";
        this.name = mActionEnum.getActionName();
        this.mActionEnum = mActionEnum;
        this.value = value;
        this.time = TimeUtils.getCurrentTime();
        this.enable = true;
        this.isAs = mActionEnum.isAs();
        this.isVIP = mActionEnum.isVip();
        this.sort = 0;
    }

    /**
     * Copies every field exactly as passed, with no defaults and no checks.
     */
    public BindBean(String icon, String name, ActionEnum mActionEnum, String value, String time, boolean enable, boolean isAs, boolean isVIP, int sort) {
        this.icon = icon;
        this.name = name;
        this.mActionEnum = mActionEnum;
        this.value = value;
        this.time = time;
        this.enable = enable;
        this.isAs = isAs;
        this.isVIP = isVIP;
        this.sort = sort;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ActionEnum getActionEnum() {
        return mActionEnum;
    }

    public void setActionEnum(ActionEnum mActionEnum) {
        this.mActionEnum = mActionEnum;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isAs() {
        return isAs;
    }

    public void setAs(boolean as) {
        isAs = as;
    }

    public boolean isVIP() {
        return isVIP;
    }

    public void setVIP(boolean VIP) {
        isVIP = VIP;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
