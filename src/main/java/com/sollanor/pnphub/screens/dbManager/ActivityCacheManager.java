/*
 * Stores activity cache rows and reads them back through ORMLite. Each method asks the shared
 * DataBaseHelper for a DAO, builds one query or delete, and runs it. The category readers all
 * share one filter: an email of "Hub" in any letter case matches rows whose reason is "pnphub",
 * any other non-null email matches the user column, and null drops that clause. The category
 * readers then add one fixed color or type test and sort newest first by timestampSecs. Each
 * SQLException is printed and swallowed, so readers return null on failure and writers give no
 * sign that they failed.
 */
package com.sollanor.pnphub.screens.dbManager;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.sollanor.pnphub.screens.dao.ActivityCacheDao;
import com.sollanor.pnphub.screens.database.DataBaseHelper;

import java.sql.SQLException;
import java.util.List;

public class ActivityCacheManager {

    /**
     * Fetched once when the manager is built, and shared by every method here to get a fresh DAO
     * on each call.
     */
    private final DataBaseHelper dataBaseHelper = DataBaseHelper.getInstance();

    /**
     * Inserts the row as given. On failure the stack trace is printed and the row is silently not
     * stored.
     */
    public void addActivity(ActivityCacheDao activityCacheDao) {
        try {
            Dao<ActivityCacheDao, Void> genericDao = dataBaseHelper.getGenericDao(ActivityCacheDao.class);
            genericDao.create(activityCacheDao);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
    /**
     * Returns every row, newest timestampSecs first. Callers must tell null, meaning the query
     * failed, from an empty list, meaning no rows.
     */
    public List<ActivityCacheDao> getActivityCache() {
        try {
            Dao<ActivityCacheDao, Void> genericDao = dataBaseHelper.getGenericDao(ActivityCacheDao.class);
            QueryBuilder<ActivityCacheDao, Void> qb = genericDao.queryBuilder();
            qb.orderBy("timestampSecs", false);
            PreparedQuery<ActivityCacheDao> preparedQuery = qb.prepare();
            return genericDao.query(preparedQuery);
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    public List<ActivityCacheDao> getSitesCache(String email) {
        try {
            Dao<ActivityCacheDao, Void> genericDao = dataBaseHelper.getGenericDao(ActivityCacheDao.class);
            QueryBuilder<ActivityCacheDao, Void> queryBuilder = genericDao.queryBuilder();
            Where<ActivityCacheDao, Void> wh = queryBuilder.where();
            // The "Hub" test runs before the plain user branch, so a user column that literally
            // holds "Hub" is never matched by these methods.
            if (email != null && email.equalsIgnoreCase("Hub")) {
                // The and() joins this clause to the color clause added below; when email is null
                // neither branch runs, so no dangling and() is left.
                wh.eq("reason", "pnphub").and();
            } else if (email != null) {
                wh.eq("user", email).and();
            }
            wh.eq("color", "blue");
            queryBuilder.orderBy("timestampSecs", false);
            PreparedQuery<ActivityCacheDao> preparedQuery = queryBuilder.prepare();
            return genericDao.query(preparedQuery);
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same filter as getSitesCache, but the fixed clause is color = 'red'.
     */
    public List<ActivityCacheDao> getVideosCache(String email) {
        try {
            Dao<ActivityCacheDao, Void> genericDao = dataBaseHelper.getGenericDao(ActivityCacheDao.class);
            QueryBuilder<ActivityCacheDao, Void> queryBuilder = genericDao.queryBuilder();
            Where<ActivityCacheDao, Void> wh = queryBuilder.where();
            if (email != null && email.equalsIgnoreCase("Hub")) {
                wh.eq("reason", "pnphub").and();
            } else if (email != null) {
                wh.eq("user", email).and();
            }
            wh.eq("color", "red");
            queryBuilder.orderBy("timestampSecs", false);
            PreparedQuery<ActivityCacheDao> preparedQuery = queryBuilder.prepare();
            return genericDao.query(preparedQuery);
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same filter as getSitesCache, but the fixed clause is color = 'green'.
     */
    public List<ActivityCacheDao> getSearchesCache(String email) {
        try {
            Dao<ActivityCacheDao, Void> genericDao = dataBaseHelper.getGenericDao(ActivityCacheDao.class);
            QueryBuilder<ActivityCacheDao, Void> queryBuilder = genericDao.queryBuilder();
            Where<ActivityCacheDao, Void> wh = queryBuilder.where();
            if (email != null && email.equalsIgnoreCase("Hub")) {
                wh.eq("reason", "pnphub").and();
            } else if (email != null) {
                wh.eq("user", email).and();
            }
            wh.eq("color", "green");
            queryBuilder.orderBy("timestampSecs", false);
            PreparedQuery<ActivityCacheDao> preparedQuery = queryBuilder.prepare();
            return genericDao.query(preparedQuery);
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same filter as getSitesCache, but the fixed clause is color = 'purple'.
     */
    public List<ActivityCacheDao> getWikiCache(String email) {
        try {
            Dao<ActivityCacheDao, Void> genericDao = dataBaseHelper.getGenericDao(ActivityCacheDao.class);
            QueryBuilder<ActivityCacheDao, Void> queryBuilder = genericDao.queryBuilder();
            Where<ActivityCacheDao, Void> wh = queryBuilder.where();
            if (email != null && email.equalsIgnoreCase("Hub")) {
                wh.eq("reason", "pnphub").and();
            } else if (email != null) {
                wh.eq("user", email).and();
            }
            wh.eq("color", "purple");
            queryBuilder.orderBy("timestampSecs", false);
            PreparedQuery<ActivityCacheDao> preparedQuery = queryBuilder.prepare();
            return genericDao.query(preparedQuery);
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same filter as getSitesCache, but the fixed clause is color = 'darkblue'.
     */
    public List<ActivityCacheDao> getSocialCache(String email) {
        try {
            Dao<ActivityCacheDao, Void> genericDao = dataBaseHelper.getGenericDao(ActivityCacheDao.class);
            QueryBuilder<ActivityCacheDao, Void> queryBuilder = genericDao.queryBuilder();
            Where<ActivityCacheDao, Void> wh = queryBuilder.where();
            if (email != null && email.equalsIgnoreCase("Hub")) {
                wh.eq("reason", "pnphub").and();
            } else if (email != null) {
                wh.eq("user", email).and();
            }
            wh.eq("color", "darkblue");
            queryBuilder.orderBy("timestampSecs", false);
            PreparedQuery<ActivityCacheDao> preparedQuery = queryBuilder.prepare();
            return genericDao.query(preparedQuery);
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Uses the same email filter, but the fixed clause tests the type column for "blocked" rather
     * than any color.
     */
    public List<ActivityCacheDao> getBlockedCache(String email) {
        try {
            Dao<ActivityCacheDao, Void> genericDao = dataBaseHelper.getGenericDao(ActivityCacheDao.class);
            QueryBuilder<ActivityCacheDao, Void> queryBuilder = genericDao.queryBuilder();
            Where<ActivityCacheDao, Void> wh = queryBuilder.where();
            if (email != null && email.equalsIgnoreCase("Hub")) {
                wh.eq("reason", "pnphub").and();
            } else if (email != null) {
                wh.eq("user", email).and();
            }
            wh.eq("type", "blocked");
            queryBuilder.orderBy("timestampSecs", false);
            PreparedQuery<ActivityCacheDao> preparedQuery = queryBuilder.prepare();
            return genericDao.query(preparedQuery);
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same email rule with no category clause. where() is only called inside a branch, so a null
     * user adds no WHERE and returns every row, newest first.
     */
    public List<ActivityCacheDao> getCacheByUser(String user) {
        try {
            Dao<ActivityCacheDao, Void> genericDao = dataBaseHelper.getGenericDao(ActivityCacheDao.class);
            QueryBuilder<ActivityCacheDao, Void> queryBuilder = genericDao.queryBuilder();
            if (user != null && user.equalsIgnoreCase("Hub")) {
                queryBuilder.where().eq("reason", "pnphub");
            } else if (user != null) {
                queryBuilder.where().eq("user", user);
            }
            queryBuilder.orderBy("timestampSecs", false);
            PreparedQuery<ActivityCacheDao> preparedQuery = queryBuilder.prepare();
            return genericDao.query(preparedQuery);
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A DeleteBuilder with no where clause deletes every row of the table.
     */
    public void clearAllData() {
        try {
            Dao<ActivityCacheDao, Void> genericDao = dataBaseHelper.getGenericDao(ActivityCacheDao.class);
            DeleteBuilder<ActivityCacheDao, Void> db = genericDao.deleteBuilder();
            db.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

}
