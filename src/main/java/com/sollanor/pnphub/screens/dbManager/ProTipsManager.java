/*
 * Stores and reads pro tip rows through an ORMLite DAO that each call fetches from the shared
 * DataBaseHelper. Tips are added, read whole or filtered by read flag and locale, switched between
 * read and unread, and wiped with clearAllData. Every method catches SQLException and only prints
 * it. A failed call therefore returns null from the list methods, 0 from the version lookup, and
 * does nothing in the writes.
 */
package com.sollanor.pnphub.screens.dbManager;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.sollanor.pnphub.screens.dao.ProTipDao;
import com.sollanor.pnphub.screens.database.DataBaseHelper;

import java.sql.SQLException;
import java.util.List;

import javax.inject.Inject;

public class ProTipsManager {

    /**
     * Set once in the constructor from DataBaseHelper.getInstance(). Each method asks it for the
     * DAO again instead of keeping one.
     */
    private final DataBaseHelper dataBaseHelper;

    @Inject
    public ProTipsManager() {
        this.dataBaseHelper = DataBaseHelper.getInstance();
    }

    public void addTip(ProTipDao proTipDao) {
        try {
            Dao<ProTipDao, Integer> proTipsDao = dataBaseHelper.getGenericDao(ProTipDao.class);
            proTipsDao.create(proTipDao);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public List<ProTipDao> getAllProTips() {
        List<ProTipDao> data = null;
        try {
            Dao<ProTipDao, Integer> proTipsDao = dataBaseHelper.getGenericDao(ProTipDao.class);
            // A prepared query with no WHERE clause returns every row. data stays null only when
            // the DAO call throws.
            data = proTipsDao.query(proTipsDao.queryBuilder().prepare());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return data;
    }

    public List<ProTipDao> getUnReadProTips(String locale) {
        List<ProTipDao> data = null;
        try {
            Dao<ProTipDao, Integer> proTipsDao = dataBaseHelper.getGenericDao(ProTipDao.class);
            QueryBuilder<ProTipDao, Integer> queryBuilder = proTipsDao.queryBuilder();
            // A tip comes back only when both conditions hold: isRead is false and its locale
            // column equals the argument exactly.
            Where<ProTipDao, Integer> where = queryBuilder.where();
            where.eq("isRead", false);
            where.and();
            where.eq("locale", locale);
            data = proTipsDao.query(queryBuilder.prepare());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return data;
    }

    public int getProTipsVersion() {
        int version = 0;
        try {
            Dao<ProTipDao, Integer> proTipsDao = dataBaseHelper.getGenericDao(ProTipDao.class);
            // The version comes from whichever row the unordered query returns first, so it
            // reflects the table only when all rows share one version. An empty table gives 0.
            List<ProTipDao> data = proTipsDao.query(proTipsDao.queryBuilder().prepare());
            if (data != null && !data.isEmpty()) {
                version = data.get(0).getVersion();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return version;
    }

    public void markAsRead(String tip) {
        try {
            Dao<ProTipDao, Integer> proTipsDao = dataBaseHelper.getGenericDao(ProTipDao.class);
            UpdateBuilder<ProTipDao, Integer> updateBuilder = proTipsDao.updateBuilder();
            updateBuilder.updateColumnValue("isRead", true);
            // Rows are matched by the exact text of the tip column, so every row with that text is
            // marked, whatever its locale.
            updateBuilder.where().eq("tip", tip);
            proTipsDao.update(updateBuilder.prepare());
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void markAllAsUnRead() {
        try {
            Dao<ProTipDao, Integer> proTipsDao = dataBaseHelper.getGenericDao(ProTipDao.class);
            UpdateBuilder<ProTipDao, Integer> updateBuilder = proTipsDao.updateBuilder();
            updateBuilder.updateColumnValue("isRead", false);
            // Only rows that are currently read get updated, but the end state is the same as
            // resetting the whole table to unread.
            updateBuilder.where().eq("isRead", true);
            proTipsDao.update(updateBuilder.prepare());
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void clearAllData() {
        try {
            final Dao<ProTipDao, Integer> proTips = dataBaseHelper.getGenericDao(ProTipDao.class);
            // A delete builder with no WHERE clause removes every row of the table.
            proTips.deleteBuilder().delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
