/*
 * Builds one session's DAOs for MenuBean and NoteBean from a shared config map. Each config is
 * cloned and given its own identity scope, so entity caches are not shared between sessions.
 * Registering the DAOs lets the session's generic entity methods find the right DAO by class.
 * clear empties both caches.
 */
package com.lanvezo.xjcfourkey.Bean.SQL;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig menuBeanDaoConfig;
    private final DaoConfig noteBeanDaoConfig;

    private final MenuBeanDao menuBeanDao;
    private final NoteBeanDao noteBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity cache separate from the config held in the map; a
        // missing map entry fails here with a null pointer.
        menuBeanDaoConfig = daoConfigMap.get(MenuBeanDao.class).clone();
        menuBeanDaoConfig.initIdentityScope(type);

        noteBeanDaoConfig = daoConfigMap.get(NoteBeanDao.class).clone();
        noteBeanDaoConfig.initIdentityScope(type);

        menuBeanDao = new MenuBeanDao(menuBeanDaoConfig, this);
        noteBeanDao = new NoteBeanDao(noteBeanDaoConfig, this);

        registerDao(MenuBean.class, menuBeanDao);
        registerDao(NoteBean.class, noteBeanDao);
    }
    
    /**
     * After this, reads load entities fresh from the database instead of returning cached
     * instances.
     */
    public void clear() {
        menuBeanDaoConfig.clearIdentityScope();
        noteBeanDaoConfig.clearIdentityScope();
    }

    public MenuBeanDao getMenuBeanDao() {
        return menuBeanDao;
    }

    public NoteBeanDao getNoteBeanDao() {
        return noteBeanDao;
    }

}
