/*
 * Keeps a short, size-capped log table through ORMLite and the shared DataBaseHelper. Adding a log
 * first reads all rows through getLogs, trims one row through removeOldRecord when the cap is
 * passed, then inserts. Errors are printed and swallowed in every method.
 */
package com.sollanor.pnphub.screens.dbManager;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.sollanor.pnphub.screens.dao.LogsDao;
import com.sollanor.pnphub.screens.database.DataBaseHelper;

import java.sql.SQLException;
import java.util.List;

import javax.inject.Inject;

public class LogsManager {

    private final DataBaseHelper dataBaseHelper = DataBaseHelper.getInstance();

    @Inject
    public LogsManager() {
    }

    /**
     * Once more than 30 rows exist, the first row of getLogs() is deleted by recordId before
     * inserting. From then on, each insert removes one row and adds one.
     */
    public void addLog(LogsDao logsDao) {
        try {
            // getLogs has no ORDER BY, so "first row" means whatever row the database returns
            // first. If the read fails it returns null, and the trimming is skipped but the insert
            // still runs.
            List<LogsDao> logsDaos = getLogs();
            if (logsDaos != null) {
                // Worked sizes: at 30 rows nothing is removed and the insert makes 31; at 31 one
                // row is removed and one added, so the table stays at 31.
                if (logsDaos.size() > 30) {
                    int recordId = logsDaos.get(0).recordId;
                    removeOldRecord(recordId);
                }
            }
            Dao<LogsDao, Void> genericDao = dataBaseHelper.getGenericDao(LogsDao.class);
            genericDao.create(logsDao);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes every row with this recordId, so duplicate ids would all be removed at once.
     */
    private void removeOldRecord(int recordId) {
        try {
            Dao<LogsDao, Void> genericDao = dataBaseHelper.getGenericDao(LogsDao.class);
            DeleteBuilder<LogsDao, Void> deleteBuilder = genericDao.deleteBuilder();
            deleteBuilder.where().eq("recordId", recordId);
            deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * All log rows with no filter or sort; null on failure.
     */
    public List<LogsDao> getLogs() {
        try {
            Dao<LogsDao, Void> genericDao = dataBaseHelper.getGenericDao(LogsDao.class);
            QueryBuilder<LogsDao, Void> queryBuilder = genericDao.queryBuilder();
            PreparedQuery<LogsDao> preparedQuery = queryBuilder.prepare();
            return genericDao.query(preparedQuery);
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Removes every log row.
     */
    public void clearAllData() {
        try {
            Dao<LogsDao, Void> genericDao = dataBaseHelper.getGenericDao(LogsDao.class);
            DeleteBuilder<LogsDao, Void> db = genericDao.deleteBuilder();
            db.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

}
