/*
 * Stores FAQ rows and reads them back by locale through ORMLite and the shared DataBaseHelper.
 * Errors are printed and swallowed: the reader returns null on failure, and the writers fail
 * silently.
 */
package com.sollanor.pnphub.screens.dbManager;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.sollanor.pnphub.screens.dao.FaqDao;
import com.sollanor.pnphub.screens.database.DataBaseHelper;

import java.sql.SQLException;
import java.util.List;

import javax.inject.Inject;

public class FaqsManager {

    private final DataBaseHelper dataBaseHelper = DataBaseHelper.getInstance();

    @Inject
    public FaqsManager() {
    }

    /**
     * Inserts the FAQ row; on an SQLException nothing is stored and the caller is not told.
     */
    public void addFaq(FaqDao faqDao) {
        try {
            Dao<FaqDao, Void> genericDao = dataBaseHelper.getGenericDao(FaqDao.class);
            genericDao.create(faqDao);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Exact match on the locale column, with no ORDER BY, so rows come back in database order. An
     * empty list means no FAQs for that locale, and null means the query failed.
     */
    public List<FaqDao> getAllFaqsByLocale(String locale) {
        try {
            Dao<FaqDao, Void> genericDao = dataBaseHelper.getGenericDao(FaqDao.class);
            QueryBuilder<FaqDao, Void> queryBuilder = genericDao.queryBuilder();
            queryBuilder.where().eq("locale", locale);
            PreparedQuery<FaqDao> preparedQuery = queryBuilder.prepare();
            return genericDao.query(preparedQuery);
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Removes all FAQ rows regardless of locale.
     */
    public void clearAllData() {
        try {
            Dao<FaqDao, Void> genericDao = dataBaseHelper.getGenericDao(FaqDao.class);
            DeleteBuilder<FaqDao, Void> db = genericDao.deleteBuilder();
            db.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

}
