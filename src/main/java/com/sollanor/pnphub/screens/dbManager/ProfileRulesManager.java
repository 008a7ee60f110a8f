/*
 * Stores and reads profile rule rows through an ORMLite DAO that each call fetches from the shared
 * DataBaseHelper. Rules are added one at a time, read whole or split by the isSchoolDevice flag,
 * removed by name and flag, or wiped together. Every method catches SQLException and prints it, so
 * a failed read returns null and a failed write does nothing.
 */
package com.sollanor.pnphub.screens.dbManager;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.sollanor.pnphub.screens.dao.ProfileRulesDao;
import com.sollanor.pnphub.screens.database.DataBaseHelper;

import java.sql.SQLException;
import java.util.List;

public class ProfileRulesManager {

    private final DataBaseHelper dataBaseHelper;

    public ProfileRulesManager() {
        this.dataBaseHelper = DataBaseHelper.getInstance();
    }

    public void addProfileRules(ProfileRulesDao profileRulesDao) {
        try {
            Dao<ProfileRulesDao, Integer> profileRulesDaoDao = dataBaseHelper.getGenericDao(ProfileRulesDao.class);
            profileRulesDaoDao.create(profileRulesDao);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public List<ProfileRulesDao> getProfileRules() {
        List<ProfileRulesDao> data = null;
        try {
            Dao<ProfileRulesDao, Integer> profileRulesDao = dataBaseHelper.getGenericDao(ProfileRulesDao.class);
            data = profileRulesDao.query(profileRulesDao.queryBuilder().prepare());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return data;
    }

    public List<ProfileRulesDao> getSites(boolean isSchoolDevice) {
        List<ProfileRulesDao> data = null;
        try {
            Dao<ProfileRulesDao, Integer> profileRulesDao = dataBaseHelper.getGenericDao(ProfileRulesDao.class);
            final QueryBuilder<ProfileRulesDao, Integer> queryBuilder = profileRulesDao.queryBuilder();
            // Only rules whose isSchoolDevice column equals the argument are returned, so true and
            // false split the table into two disjoint sets.
            queryBuilder.where().eq("isSchoolDevice", isSchoolDevice);
            data = profileRulesDao.query(queryBuilder.prepare());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return data;
    }

    public void removeRules(String ruleName, Boolean ruleType) {
        try {
            final Dao<ProfileRulesDao, Integer> profileRulesDao = dataBaseHelper.getGenericDao(ProfileRulesDao.class);
            final DeleteBuilder<ProfileRulesDao, Integer> builder = profileRulesDao.deleteBuilder();
            // Both conditions must match. For example, removeRules("x", true) deletes the rows
            // named "x" stored with isSchoolDevice true and keeps the "x" rows stored with false.
            builder.where().eq("name", ruleName).and().eq("isSchoolDevice", ruleType);
            builder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void clearAllData() {
        try {
            final Dao<ProfileRulesDao, Integer> profileRulesDao = dataBaseHelper.getGenericDao(ProfileRulesDao.class);
            // There is no WHERE clause, so every rule row is deleted whatever its flag.
            profileRulesDao.deleteBuilder().delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
