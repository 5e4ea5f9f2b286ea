/*
 * Gives a unit of work its own ProspectDao and PhoneDao over the shared database. The constructor
 * copies each DAO's config from the master's map and sets the identity scope on the copy, so
 * cached entities belong to this session alone. clear() drops only this session's caches.
 */
package jumpforward.foundation.database.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig prospectDaoConfig;
    private final DaoConfig phoneDaoConfig;

    private final ProspectDao prospectDao;
    private final PhoneDao phoneDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // clone() keeps initIdentityScope from changing the master's config. The map must hold
        // ProspectDao.class, as DaoMaster's constructor registers it, or get returns null.
        prospectDaoConfig = daoConfigMap.get(ProspectDao.class).clone();
        prospectDaoConfig.initIdentityScope(type);

        phoneDaoConfig = daoConfigMap.get(PhoneDao.class).clone();
        phoneDaoConfig.initIdentityScope(type);

        prospectDao = new ProspectDao(prospectDaoConfig, this);
        phoneDao = new PhoneDao(phoneDaoConfig, this);

        registerDao(Prospect.class, prospectDao);
        registerDao(Phone.class, phoneDao);
    }

    /** Empties the identity caches; deletes no rows. */
    public void clear() {
        prospectDaoConfig.clearIdentityScope();
        phoneDaoConfig.clearIdentityScope();
    }

    public ProspectDao getProspectDao() {
        return prospectDao;
    }

    public PhoneDao getPhoneDao() {
        return phoneDao;
    }
}
