/*
 * Builds the greenDAO session for the fetal movement table. The constructor clones the shared
 * config for FetalMovementDao, gives the clone an identity scope of the requested type, creates
 * the DAO with it and registers the DAO for the FetalMovement entity.
 */
package db;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * Holds the DAOs of the schema.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig fetalMovementDaoConfig;

    private final FetalMovementDao fetalMovementDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope apart from the config held in the shared
        // map.
        fetalMovementDaoConfig = daoConfigMap.get(FetalMovementDao.class).clone();
        fetalMovementDaoConfig.initIdentityScope(type);

        fetalMovementDao = new FetalMovementDao(fetalMovementDaoConfig, this);

        registerDao(FetalMovement.class, fetalMovementDao);
    }
    
    public void clear() {
        fetalMovementDaoConfig.getIdentityScope().clear();
    }

    public FetalMovementDao getFetalMovementDao() {
        return fetalMovementDao;
    }

}
