/*
 * Plain entity that MenuBeanDao writes and reads column by column. id is the row key and stays
 * null until the first insert. menuID is the lookup key the screens use. bindList is the one field
 * stored as text by the converter rather than as a plain column.
 */
package com.lanvezo.xjcfourkey.Bean.SQL;

import java.util.ArrayList;
import java.util.List;

/**
 * One menu: the global menu ("GlobalID") or an app's menu keyed by its package name. The rule
 * list is stored as JSON through BindMenuBean_Converter.
 */
public class MenuBean {
    /**
     * Null until inserted; after that MenuBeanDao.updateKeyAfterInsert sets it from the row id.
     */
    private Long id;
    /**
     * Stored in a UNIQUE column, so two rows can never share a menuID. MenuBindListActivity finds
     * menus by this value.
     */
    private String menuID;
    private String type;
    private String menuName;
    private String menuIcon;
    private String menuDetail;
    private String appName;
    private String packName;
    private String remark;
    private String time;
    /**
     * Stored NOT NULL; as a primitive it defaults to 0 and can never be null.
     */
    private int sort;
    private List<BindBean> bindList;

    public MenuBean(Long id, String menuID, String type, String menuName, String menuIcon, String menuDetail,
                    String appName, String packName, String remark, String time, int sort, List<BindBean> bindList) {
        this.id = id;
        this.menuID = menuID;
        this.type = type;
        this.menuName = menuName;
        this.menuIcon = menuIcon;
        this.menuDetail = menuDetail;
        this.appName = appName;
        this.packName = packName;
        this.remark = remark;
        this.time = time;
        this.sort = sort;
        this.bindList = bindList;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMenuID() {
        return menuID;
    }

    public String getType() {
        return type;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public String getMenuIcon() {
        return menuIcon;
    }

    public String getMenuDetail() {
        return menuDetail;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackName() {
        return packName;
    }

    public String getRemark() {
        return remark;
    }

    public String getTime() {
        return time;
    }

    public int getSort() {
        return sort;
    }

    /**
     * The converter reads an emptied list back as null; callers get an empty list instead.
     */
    public List<BindBean> getBindList() {
        // The created list is kept in the field, so anything a caller adds to the returned list
        // changes this bean and is saved with it.
        if (bindList == null) {
            bindList = new ArrayList<>();
        }
        return bindList;
    }

    public void setBindList(List<BindBean> bindList) {
        this.bindList = bindList;
    }
}
