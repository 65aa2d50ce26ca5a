/*
 * Groups the DAOs for user address classifies, user addresses and user cars over one SQLite
 * database. For each DAO, the constructor clones the shared configuration from the given map and
 * gives the clone an identity scope of the requested type. It then builds the DAO on that clone
 * and registers it by entity class, so the base session can route generic calls to it.
 */
package com.bellabex.car.entity;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig userAddressClassifyEntityDaoConfig;
    private final DaoConfig userAddressEntityDaoConfig;
    private final DaoConfig userCarEntityDaoConfig;

    private final UserAddressClassifyEntityDao userAddressClassifyEntityDao;
    private final UserAddressEntityDao userAddressEntityDao;
    private final UserCarEntityDao userCarEntityDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps each session's identity scope apart from the template configurations in
        // the map. A missing map entry makes get return null, and the clone call then throws.
        userAddressClassifyEntityDaoConfig = daoConfigMap.get(UserAddressClassifyEntityDao.class).clone();
        userAddressClassifyEntityDaoConfig.initIdentityScope(type);

        userAddressEntityDaoConfig = daoConfigMap.get(UserAddressEntityDao.class).clone();
        userAddressEntityDaoConfig.initIdentityScope(type);

        userCarEntityDaoConfig = daoConfigMap.get(UserCarEntityDao.class).clone();
        userCarEntityDaoConfig.initIdentityScope(type);

        userAddressClassifyEntityDao = new UserAddressClassifyEntityDao(userAddressClassifyEntityDaoConfig, this);
        userAddressEntityDao = new UserAddressEntityDao(userAddressEntityDaoConfig, this);
        userCarEntityDao = new UserCarEntityDao(userCarEntityDaoConfig, this);

        registerDao(UserAddressClassifyEntity.class, userAddressClassifyEntityDao);
        registerDao(UserAddressEntity.class, userAddressEntityDao);
        registerDao(UserCarEntity.class, userCarEntityDao);
    }
    
    /**
     * Empties only the identity scopes, so later loads read rows afresh instead of returning
     * cached objects; no rows are deleted.
     */
    public void clear() {
        userAddressClassifyEntityDaoConfig.getIdentityScope().clear();
        userAddressEntityDaoConfig.getIdentityScope().clear();
        userCarEntityDaoConfig.getIdentityScope().clear();
    }

    public UserAddressClassifyEntityDao getUserAddressClassifyEntityDao() {
        return userAddressClassifyEntityDao;
    }

    public UserAddressEntityDao getUserAddressEntityDao() {
        return userAddressEntityDao;
    }

    public UserCarEntityDao getUserCarEntityDao() {
        return userCarEntityDao;
    }

}
