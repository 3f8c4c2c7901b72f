/*
 * Gives one shared access point to MenuBean rows in menu.db through greenDAO. initDbHelp must run
 * before any other method, because the DAO field stays null until then. Lookups and deletes go by
 * menuID, and searchAll returns rows in ascending id order. The session has no identity scope, so
 * every query builds new objects.
 */
package com.lanvezo.xjcfourkey.Bean.SQL;

import android.content.Context;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

import java.util.List;

/**
 * Stores the menus, one row per menuID, in the database file "menu.db".
 */
public class MenuBeanSqlUtil {
    private static final MenuBeanSqlUtil ourInstance = new MenuBeanSqlUtil();
    private MenuBeanDao mMenuBeanDao;

    public static MenuBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private MenuBeanSqlUtil() {
    }

    public void initDbHelp(Context context) {
        DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(context, "menu.db");
        mMenuBeanDao = new DaoMaster(helper.getWritableDb()).newSession(IdentityScopeType.None).getMenuBeanDao();
    }

    /**
     * Saves the menu, replacing the stored one with the same menuID.
     */
    public void add(MenuBean menuBean) {
        // Reusing the stored row's id makes insertOrReplace overwrite that row. Without it, a
        // second row with the same menuID would be added, and unique() in searchByID would then
        // throw.
        MenuBean stored = searchByID(menuBean.getMenuID());
        if (stored != null) {
            menuBean.setId(stored.getId());
        }
        mMenuBeanDao.insertOrReplace(menuBean);
    }

    public MenuBean searchByID(String menuID) {
        return mMenuBeanDao.queryBuilder().where(MenuBeanDao.Properties.MenuID.eq(menuID)).unique();
    }

    public List<MenuBean> searchAll() {
        return mMenuBeanDao.queryBuilder().orderAsc(MenuBeanDao.Properties.Id).list();
    }

    public void delByID(String menuID) {
        mMenuBeanDao.queryBuilder().where(MenuBeanDao.Properties.MenuID.eq(menuID)).buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }
}
