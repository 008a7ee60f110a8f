/*
 * Reads and writes device rows through ORMLite and the shared DataBaseHelper, choosing them by
 * profileId, status, pause flags and kidEmail. The list readers return null when the query fails,
 * and an empty list when nothing matches. The name and avatar lookups never return null for a
 * failure: they fall back to the given email or to a default drawable. Writes and deletes only
 * print their errors, so callers cannot see a failure.
 */
package com.sollanor.pnphub.screens.dbManager;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.sollanor.pnphub.R;
import com.sollanor.pnphub.screens.dao.ManageDevicesDao;
import com.sollanor.pnphub.screens.database.DataBaseHelper;

import java.sql.SQLException;
import java.util.List;

import javax.inject.Inject;

public class DeviceManager {

    /**
     * Singleton helper taken once per manager; every method asks it for a fresh DAO.
     */
    private final DataBaseHelper dataBaseHelper = DataBaseHelper.getInstance();

    /**
     * Lets Dagger build this class; DeviceManager_Factory calls this constructor.
     */
    @Inject
    public DeviceManager() {
    }

    /**
     * Inserts the device row; an SQLException is printed and the insert is lost without notice.
     */
    public void addDevice(ManageDevicesDao manageDevicesDao) {
        try {
            Dao<ManageDevicesDao, Void> genericDao = dataBaseHelper.getGenericDao(ManageDevicesDao.class);
            genericDao.create(manageDevicesDao);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Exact match on status with no ORDER BY, so the order of rows depends on the database.
     */
    public List<ManageDevicesDao> getDevicesByStatus(int status) {
        try {
            Dao<ManageDevicesDao, Void> genericDao = dataBaseHelper.getGenericDao(ManageDevicesDao.class);
            QueryBuilder<ManageDevicesDao, Void> queryBuilder = genericDao.queryBuilder();
            queryBuilder.where().eq("status", status);
            PreparedQuery<ManageDevicesDao> preparedQuery = queryBuilder.prepare();
            return genericDao.query(preparedQuery);
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Devices of one profile, sorted by status ascending; for example, statuses 2, 0, 1 come back
     * as 0, 1, 2.
     */
    public List<ManageDevicesDao> getDevicesById(int profileId) {
        try {
            Dao<ManageDevicesDao, Void> genericDao = dataBaseHelper.getGenericDao(ManageDevicesDao.class);
            QueryBuilder<ManageDevicesDao, Void> queryBuilder = genericDao.queryBuilder();
            queryBuilder.where().eq("profileId", profileId);
            queryBuilder.orderBy("status", true);
            PreparedQuery<ManageDevicesDao> preparedQuery = queryBuilder.prepare();
            return genericDao.query(preparedQuery);
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Both clauses must hold: profileId matches AND pause = 1.
     */
    public List<ManageDevicesDao> getPausedDevicesforProfile(int profileId) {
        try {
            Dao<ManageDevicesDao, Void> genericDao = dataBaseHelper.getGenericDao(ManageDevicesDao.class);
            QueryBuilder<ManageDevicesDao, Void> queryBuilder = genericDao.queryBuilder();
            Where<ManageDevicesDao, Void> wh = queryBuilder.where();
            wh.eq("profileId", profileId).and();
            wh.eq("pause", 1);
            PreparedQuery<ManageDevicesDao> preparedQuery = queryBuilder.prepare();
            return genericDao.query(preparedQuery);
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Rows with profileId 0 AND kidEmail <> ''. In SQL a NULL kidEmail does not satisfy <> '', so
     * such rows are also left out.
     */
    public List<ManageDevicesDao> getUnassignedSD() {
        try {
            Dao<ManageDevicesDao, Void> genericDao = dataBaseHelper.getGenericDao(ManageDevicesDao.class);
            QueryBuilder<ManageDevicesDao, Void> queryBuilder = genericDao.queryBuilder();
            Where<ManageDevicesDao, Void> wh = queryBuilder.where();
            wh.eq("profileId", 0).and();
            wh.ne("kidEmail", "");
            PreparedQuery<ManageDevicesDao> preparedQuery = queryBuilder.prepare();
            return genericDao.query(preparedQuery);
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Every row whose profileId is not 0, in database order.
     */
    public List<ManageDevicesDao> getAssignedDevices() {
        try {
            Dao<ManageDevicesDao, Void> genericDao = dataBaseHelper.getGenericDao(ManageDevicesDao.class);
            QueryBuilder<ManageDevicesDao, Void> queryBuilder = genericDao.queryBuilder();
            queryBuilder.where().ne("profileId", 0);
            PreparedQuery<ManageDevicesDao> preparedQuery = queryBuilder.prepare();
            return genericDao.query(preparedQuery);
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * profileId 0 AND status IN (0, 2); a row with status 1 or 3 is left out.
     */
    public List<ManageDevicesDao> getUnfilteredDevices() {
        try {
            Dao<ManageDevicesDao, Void> genericDao = dataBaseHelper.getGenericDao(ManageDevicesDao.class);
            QueryBuilder<ManageDevicesDao, Void> queryBuilder = genericDao.queryBuilder();
            Where<ManageDevicesDao, Void> wh = queryBuilder.where();
            wh.eq("profileId", 0).and();
            // in() takes the values as varargs, giving one IN list of two values.
            wh.in("status", 0, 2);
            PreparedQuery<ManageDevicesDao> preparedQuery = queryBuilder.prepare();
            return genericDao.query(preparedQuery);
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * All devices, sorted by avatarId ascending.
     */
    public List<ManageDevicesDao> getDevices() {
        try {
            Dao<ManageDevicesDao, Void> genericDao = dataBaseHelper.getGenericDao(ManageDevicesDao.class);
            QueryBuilder<ManageDevicesDao, Void> queryBuilder = genericDao.queryBuilder();
            queryBuilder.orderBy("avatarId", true);
            PreparedQuery<ManageDevicesDao> preparedQuery = queryBuilder.prepare();
            return genericDao.query(preparedQuery);
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Only rows with a non-empty kidEmail, sorted by avatarId ascending.
     */
    public List<ManageDevicesDao> getSchoolDevices() {
        try {
            Dao<ManageDevicesDao, Void> genericDao = dataBaseHelper.getGenericDao(ManageDevicesDao.class);
            QueryBuilder<ManageDevicesDao, Void> queryBuilder = genericDao.queryBuilder();
            queryBuilder.where().ne("kidEmail", "");
            queryBuilder.orderBy("avatarId", true);
            PreparedQuery<ManageDevicesDao> preparedQuery = queryBuilder.prepare();
            return genericDao.query(preparedQuery);
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The chained and() makes both tests required: a non-empty kidEmail and showPause = 1.
     */
    public List<ManageDevicesDao> getSchoolDevicesWithPauseEnabled() {
        try {
            Dao<ManageDevicesDao, Void> genericDao = dataBaseHelper.getGenericDao(ManageDevicesDao.class);
            QueryBuilder<ManageDevicesDao, Void> queryBuilder = genericDao.queryBuilder();
            queryBuilder.where().ne("kidEmail", "").and().eq("showPause", 1);
            PreparedQuery<ManageDevicesDao> preparedQuery = queryBuilder.prepare();
            return genericDao.query(preparedQuery);
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Exact kidEmail match; the list may hold more than one row if emails repeat.
     */
    public List<ManageDevicesDao> getSchoolDeviceByEmail(String email) {
        try {
            Dao<ManageDevicesDao, Void> genericDao = dataBaseHelper.getGenericDao(ManageDevicesDao.class);
            QueryBuilder<ManageDevicesDao, Void> queryBuilder = genericDao.queryBuilder();
            queryBuilder.where().eq("kidEmail", email);
            PreparedQuery<ManageDevicesDao> preparedQuery = queryBuilder.prepare();
            return genericDao.query(preparedQuery);
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * showFlagged is compared with the string "1", not the number 1.
     */
    public List<ManageDevicesDao> getShowFlagged() {
        try {
            Dao<ManageDevicesDao, Void> genericDao = dataBaseHelper.getGenericDao(ManageDevicesDao.class);
            QueryBuilder<ManageDevicesDao, Void> queryBuilder = genericDao.queryBuilder();
            Where<ManageDevicesDao, Void> wh = queryBuilder.where();
            wh.ne("kidEmail", "").and();
            wh.eq("showFlagged", "1");
            PreparedQuery<ManageDevicesDao> preparedQuery = queryBuilder.prepare();
            return genericDao.query(preparedQuery);
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same shape as getShowFlagged, testing showSocial = '1'.
     */
    public List<ManageDevicesDao> getShowSocial() {
        try {
            Dao<ManageDevicesDao, Void> genericDao = dataBaseHelper.getGenericDao(ManageDevicesDao.class);
            QueryBuilder<ManageDevicesDao, Void> queryBuilder = genericDao.queryBuilder();
            Where<ManageDevicesDao, Void> wh = queryBuilder.where();
            wh.ne("kidEmail", "").and();
            wh.eq("showSocial", "1");
            PreparedQuery<ManageDevicesDao> preparedQuery = queryBuilder.prepare();
            return genericDao.query(preparedQuery);
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the avatarId of the first row with this kidEmail. With no match or a failed query,
     * the drawable avatar_1 is returned instead. With no ORDER BY, the first row among duplicates
     * depends on the database.
     */
    public int getAvatarId(String email) {
        int avatarId = R.drawable.avatar_1;
        try {
            Dao<ManageDevicesDao, Void> genericDao = dataBaseHelper.getGenericDao(ManageDevicesDao.class);
            QueryBuilder<ManageDevicesDao, Void> queryBuilder = genericDao.queryBuilder();
            queryBuilder.where().eq("kidEmail", email);
            PreparedQuery<ManageDevicesDao> preparedQuery = queryBuilder.prepare();
            List<ManageDevicesDao> list = genericDao.query(preparedQuery);
            if (list != null && list.size() > 0) {
                avatarId = list.get(0).getAvatarId();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return avatarId;
    }

    public String getFName(String email) {
        // The email is the fallback when no usable first name is found.
        String fname = email;
        try {
            Dao<ManageDevicesDao, Void> genericDao = dataBaseHelper.getGenericDao(ManageDevicesDao.class);
            QueryBuilder<ManageDevicesDao, Void> queryBuilder = genericDao.queryBuilder();
            queryBuilder.where().eq("kidEmail", email);
            PreparedQuery<ManageDevicesDao> preparedQuery = queryBuilder.prepare();
            List<ManageDevicesDao> list = genericDao.query(preparedQuery);
            if (list != null && list.size() > 0) {
                String tmp_name = list.get(0).getFname();
                // A null or whitespace-only first name is ignored. A usable name is returned
                // untrimmed.
                if (tmp_name != null && !tmp_name.trim().isEmpty()) {
                    fname = tmp_name;
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return fname;
    }

    /**
     * Builds "fname lname" from the first matching row. For example, fname "Ana" and lname "Lee"
     * give "Ana Lee"; a null lname gives "Ana"; an empty lname gives "Ana " with the space. A
     * blank fname falls back to the email even when lname is set.
     */
    public String getFullName(String email) {
        String fullName = email;
        try {
            Dao<ManageDevicesDao, Void> genericDao = dataBaseHelper.getGenericDao(ManageDevicesDao.class);
            QueryBuilder<ManageDevicesDao, Void> queryBuilder = genericDao.queryBuilder();
            queryBuilder.where().eq("kidEmail", email);
            PreparedQuery<ManageDevicesDao> preparedQuery = queryBuilder.prepare();
            List<ManageDevicesDao> list = genericDao.query(preparedQuery);
            if (list != null && list.size() > 0) {
                String fname = list.get(0).getFname();
                String lname = list.get(0).getLname();
                if (fname != null && !fname.trim().isEmpty()) {
                    fullName = lname != null ? fname + " " + lname : fname;
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return fullName;
    }

    /**
     * Deletes every device row, since the DeleteBuilder has no where clause.
     */
    public void clearAllData() {
        try {
            Dao<ManageDevicesDao, Void> genericDao = dataBaseHelper.getGenericDao(ManageDevicesDao.class);
            DeleteBuilder<ManageDevicesDao, Void> db = genericDao.deleteBuilder();
            db.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

}
