/*
 * Holds a session's DAOs, here only the history one. It clones the shared config so each session
 * gets its own identity cache of the given scope type, then registers the DAO so generic entity
 * calls on the session can find it.
 */
package com.kx.cheapshopping.greendao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.kx.cheapshopping.model.RecommendHistoryBean;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig recommendHistoryBeanDaoConfig;

    private final RecommendHistoryBeanDao recommendHistoryBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Throws NullPointerException if the map lacks this DAO; DaoMaster's constructor is what
        // registers it.
        recommendHistoryBeanDaoConfig = daoConfigMap.get(RecommendHistoryBeanDao.class).clone();
        recommendHistoryBeanDaoConfig.initIdentityScope(type);

        recommendHistoryBeanDao = new RecommendHistoryBeanDao(recommendHistoryBeanDaoConfig, this);

        registerDao(RecommendHistoryBean.class, recommendHistoryBeanDao);
    }
    
    /**
     * Empties only this session's cache, so later loads build fresh objects from the database.
     */
    public void clear() {
        recommendHistoryBeanDaoConfig.clearIdentityScope();
    }

    public RecommendHistoryBeanDao getRecommendHistoryBeanDao() {
        return recommendHistoryBeanDao;
    }

}
