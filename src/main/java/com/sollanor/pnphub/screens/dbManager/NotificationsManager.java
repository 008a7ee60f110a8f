/*
 * Stores notifications through ORMLite and reads them back split by their isRead flag.
 * getNotifications runs the unread query and then the read query, and joins the results so unread
 * items come first. Reads by id match the alertId column. Errors are printed and swallowed.
 */
package com.sollanor.pnphub.screens.dbManager;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.sollanor.pnphub.screens.dao.NotificationsDao;
import com.sollanor.pnphub.screens.database.DataBaseHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class NotificationsManager {

    private final DataBaseHelper dataBaseHelper = DataBaseHelper.getInstance();

    @Inject
    public NotificationsManager() {
    }

    /**
     * Inserts the notification; an SQLException is printed and the row is not stored.
     */
    public void addNotification(NotificationsDao notificationsDao) {
        try {
            Dao<NotificationsDao, Void> genericDao = dataBaseHelper.getGenericDao(NotificationsDao.class);
            genericDao.create(notificationsDao);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Never returns null. A failed sub-query adds nothing, so the list may hold only unread items,
     * only read items, or be empty.
     */
    public List<NotificationsDao> getNotifications() {
        List<NotificationsDao> notificationsDaos = new ArrayList<>();
        // Unread items are added first and read ones after, each group newest first. For example,
        // unread 10:00 and 09:00 with read 11:00 give 10:00, 09:00, 11:00.
        List<NotificationsDao> unRead = getLatestNotifications(true);
        List<NotificationsDao> read = getLatestNotifications(false);
        if (unRead != null)
            notificationsDaos.addAll(unRead);
        if (read != null)
            notificationsDaos.addAll(read);
        return notificationsDaos;
    }

    // true selects unread notifications (isRead = 0), false the read ones
    public List<NotificationsDao> getLatestNotifications(boolean unread) {
        try {
            Dao<NotificationsDao, Void> genericDao = dataBaseHelper.getGenericDao(NotificationsDao.class);
            QueryBuilder<NotificationsDao, Void> queryBuilder = genericDao.queryBuilder();
            queryBuilder.where().eq("isRead", unread ? 0 : 1);
            // Sorted by datetime descending, so the newest comes first within the chosen group.
            queryBuilder.orderBy("datetime", false);
            PreparedQuery<NotificationsDao> preparedQuery = queryBuilder.prepare();
            return genericDao.query(preparedQuery);
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the first row whose alertId equals id, or null. Null covers both "not found" and a
     * failed query.
     */
    public NotificationsDao getNotificationById(int id) {
        try {
            Dao<NotificationsDao, Void> genericDao = dataBaseHelper.getGenericDao(NotificationsDao.class);
            QueryBuilder<NotificationsDao, Void> queryBuilder = genericDao.queryBuilder();
            queryBuilder.where().eq("alertId", id);
            PreparedQuery<NotificationsDao> preparedQuery = queryBuilder.prepare();
            List<NotificationsDao> list = genericDao.query(preparedQuery);
            if (list != null && list.size() > 0) {
                return list.get(0);
            }

            return null;
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Deletes all notifications, read and unread.
     */
    public void clearAllData() {
        try {
            Dao<NotificationsDao, Void> genericDao = dataBaseHelper.getGenericDao(NotificationsDao.class);
            DeleteBuilder<NotificationsDao, Void> db = genericDao.deleteBuilder();
            db.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

}
