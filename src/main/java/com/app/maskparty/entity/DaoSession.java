/*
 * Gives one set of DAOs that share a database and an identity scope type. The constructor clones
 * each registered config and sets up its identity scope, builds the DAO on that clone, and
 * registers it by entity class. The getters return the same DAO instances for the whole life of
 * the session.
 */
package com.app.maskparty.entity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig albumStateDaoConfig;
    private final DaoConfig cityDaoConfig;
    private final DaoConfig sysConfigDaoConfig;

    private final AlbumStateDao albumStateDao;
    private final CityDao cityDao;
    private final SysConfigDao sysConfigDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The identity scope is set up on the clone, so the master's shared map never holds this
        // session's scope and sessions do not share one.
        albumStateDaoConfig = daoConfigMap.get(AlbumStateDao.class).clone();
        albumStateDaoConfig.initIdentityScope(type);

        cityDaoConfig = daoConfigMap.get(CityDao.class).clone();
        cityDaoConfig.initIdentityScope(type);

        sysConfigDaoConfig = daoConfigMap.get(SysConfigDao.class).clone();
        sysConfigDaoConfig.initIdentityScope(type);

        // Each DAO is built only after its config's scope is initialized.
        albumStateDao = new AlbumStateDao(albumStateDaoConfig, this);
        cityDao = new CityDao(cityDaoConfig, this);
        sysConfigDao = new SysConfigDao(sysConfigDaoConfig, this);

        // Registering by entity class lets the base session's generic methods find the DAO for an
        // object.
        registerDao(AlbumState.class, albumStateDao);
        registerDao(City.class, cityDao);
        registerDao(SysConfig.class, sysConfigDao);
    }
    
    public AlbumStateDao getAlbumStateDao() {
        return albumStateDao;
    }

    public CityDao getCityDao() {
        return cityDao;
    }

    public SysConfigDao getSysConfigDao() {
        return sysConfigDao;
    }

}
