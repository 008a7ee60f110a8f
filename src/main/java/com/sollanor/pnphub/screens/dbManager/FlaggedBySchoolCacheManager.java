/*
 * Keeps a table of flagged-by-school cache rows through ORMLite. Rows are inserted one at a time,
 * read back all together newest first by timestampSecs, or wiped together. Every SQLException is
 * printed and swallowed, so the reader returns null on failure.
 */
package com.sollanor.pnphub.screens.dbManager;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.sollanor.pnphub.screens.dao.FlaggedBySchoolCacheDao;
import com.sollanor.pnphub.screens.database.DataBaseHelper;

import java.sql.SQLException;
import java.util.List;

public class FlaggedBySchoolCacheManager {

    private final DataBaseHelper dataBaseHelper = DataBaseHelper.getInstance();

    /**
     * Inserts one row despite the method name; a failure is printed and the row is dropped.
     */
    public void addActivity(FlaggedBySchoolCacheDao flaggedBySchoolCacheDao) {
        try {
            Dao<FlaggedBySchoolCacheDao, Void> genericDao = dataBaseHelper.getGenericDao(FlaggedBySchoolCacheDao.class);
            genericDao.create(flaggedBySchoolCacheDao);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns all rows sorted by timestampSecs descending, with no filter; null signals a failed
     * query.
     */
    public List<FlaggedBySchoolCacheDao> getCache() {
        try {
            Dao<FlaggedBySchoolCacheDao, Void> genericDao = dataBaseHelper.getGenericDao(FlaggedBySchoolCacheDao.class);
            QueryBuilder<FlaggedBySchoolCacheDao, Void> qb = genericDao.queryBuilder();
            qb.orderBy("timestampSecs", false);
            PreparedQuery<FlaggedBySchoolCacheDao> preparedQuery = qb.prepare();
            return genericDao.query(preparedQuery);
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A DeleteBuilder with no where clause deletes every row.
     */
    public void clearAllData() {
        try {
            Dao<FlaggedBySchoolCacheDao, Void> genericDao = dataBaseHelper.getGenericDao(FlaggedBySchoolCacheDao.class);
            DeleteBuilder<FlaggedBySchoolCacheDao, Void> db = genericDao.deleteBuilder();
            db.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

}
