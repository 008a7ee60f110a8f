/*
 * Keeps profile rows through an ORMLite DAO that each call fetches from the shared DataBaseHelper.
 * Profiles are added, listed, looked up by id or name, filtered on the isDefault column, and
 * wiped. Every method catches SQLException and prints it. A failure therefore yields null, false
 * or a silent no-op rather than an exception.
 */
package com.sollanor.pnphub.screens.dbManager;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.sollanor.pnphub.screens.dao.ProfileDao;
import com.sollanor.pnphub.screens.database.DataBaseHelper;

import java.sql.SQLException;
import java.util.List;

import javax.inject.Inject;

public class ProfileManager {

    /**
     * Resolved once in the constructor from DataBaseHelper.getInstance(). Methods ask it for the
     * DAO on every call.
     */
    private final DataBaseHelper dataBaseHelper;

    @Inject
    public ProfileManager() {
        this.dataBaseHelper = DataBaseHelper.getInstance();
    }

    public void addProfile(ProfileDao profileDao) {
        try {
            Dao<ProfileDao, Integer> profileDaoDao = dataBaseHelper.getGenericDao(ProfileDao.class);
            profileDaoDao.create(profileDao);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public List<ProfileDao> getProfiles() {
        List<ProfileDao> data = null;
        try {
            Dao<ProfileDao, Integer> timeOffDao = dataBaseHelper.getGenericDao(ProfileDao.class);
            // A prepared query with no WHERE clause returns every profile row.
            data = timeOffDao.query(timeOffDao.queryBuilder().prepare());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return data;
    }

    public ProfileDao getProfileById(int id) {
        try {
            Dao<ProfileDao, Integer> profileDao = dataBaseHelper.getGenericDao(ProfileDao.class);
            final QueryBuilder<ProfileDao, Integer> builder = profileDao.queryBuilder();
            builder.where().eq("id", id);
            // Only the first matching row is returned. null covers both a missing id and a failed
            // query.
            List<ProfileDao> profileDaoList = profileDao.query(builder.prepare());
            if (profileDaoList != null && profileDaoList.size() > 0) {
                return profileDaoList.get(0);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    public List<ProfileDao> getUserCreatedProfiles() {
        List<ProfileDao> data = null;
        try {
            Dao<ProfileDao, Integer> profileDao = dataBaseHelper.getGenericDao(ProfileDao.class);
            final QueryBuilder<ProfileDao, Integer> builder = profileDao.queryBuilder();
            // Only rows whose isDefault column equals 0 are returned.
            builder.where().eq("isDefault", 0);
            data = profileDao.query(builder.prepare());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return data;
    }

    public boolean doesProfileNameExists(String profileName) {
        boolean exists = false;
        try {
            Dao<ProfileDao, Integer> profileDao = dataBaseHelper.getGenericDao(ProfileDao.class);
            final QueryBuilder<ProfileDao, Integer> builder = profileDao.queryBuilder();
            // The name check only looks at rows with isDefault 0. For example, if the only row
            // named "Home" has isDefault 1, this returns false, yet getProfileByName("Home") still
            // returns that row.
            final Where<ProfileDao, Integer> where = builder.where();
            where.eq("isDefault", 0);
            where.and();
            where.eq("name", profileName);
            List<ProfileDao> profileDaoList = profileDao.query(builder.prepare());
            if (profileDaoList.size() > 0) {
                exists = true;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return exists;
    }

    public List<ProfileDao> getProfileByName(String profileName) {
        List<ProfileDao> data = null;
        try {
            Dao<ProfileDao, Integer> profileDao = dataBaseHelper.getGenericDao(ProfileDao.class);
            final QueryBuilder<ProfileDao, Integer> builder = profileDao.queryBuilder();
            // No isDefault filter is applied here, so matches come from every row and there may be
            // more than one.
            builder.where().eq("name", profileName);
            data = profileDao.query(builder.prepare());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return data;
    }

    public void clearAllData() {
        try {
            final Dao<ProfileDao, Integer> profileDao = dataBaseHelper.getGenericDao(ProfileDao.class);
            // With no WHERE clause, the delete builder removes every profile row.
            profileDao.deleteBuilder().delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
