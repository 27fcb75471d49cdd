/*
 * Builds one session's DAO for Articlefontbean. It copies the master's DaoConfig, gives the copy
 * an identity scope of the requested type, wraps the copy in an ArticlefontbeanDao and registers
 * that DAO for the entity class, so generic session calls on Articlefontbean reach it.
 */
package com.example.john.greendaodemo.gen;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.meldalin.articlefont.Articlefontbean;

import com.example.john.greendaodemo.gen.ArticlefontbeanDao;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig articlefontbeanDaoConfig;

    private final ArticlefontbeanDao articlefontbeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning means that initIdentityScope below changes only this session's copy, not the
        // config held in the master's shared map.
        articlefontbeanDaoConfig = daoConfigMap.get(ArticlefontbeanDao.class).clone();
        articlefontbeanDaoConfig.initIdentityScope(type);

        articlefontbeanDao = new ArticlefontbeanDao(articlefontbeanDaoConfig, this);

        registerDao(Articlefontbean.class, articlefontbeanDao);
    }
    
    public void clear() {
        // Empties the identity scope set up in the constructor, for this session only.
        articlefontbeanDaoConfig.clearIdentityScope();
    }

    public ArticlefontbeanDao getArticlefontbeanDao() {
        return articlefontbeanDao;
    }

}
