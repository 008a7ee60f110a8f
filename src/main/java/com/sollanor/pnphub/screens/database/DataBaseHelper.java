package com.sollanor.pnphub.screens.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.sollanor.pnphub.screens.AppGlobalConfig;
import com.sollanor.pnphub.screens.dao.ActivityCacheDao;
import com.sollanor.pnphub.screens.dao.FaqDao;
import com.sollanor.pnphub.screens.dao.FlaggedBySchoolCacheDao;
import com.sollanor.pnphub.screens.dao.LogsDao;
import com.sollanor.pnphub.screens.dao.ManageDevicesDao;
import com.sollanor.pnphub.screens.dao.NotificationsDao;
import com.sollanor.pnphub.screens.dao.ProTipDao;
import com.sollanor.pnphub.screens.dao.ProfileDao;
import com.sollanor.pnphub.screens.dao.ProfileRulesDao;
import com.sollanor.pnphub.screens.dao.StoriesDao;
import com.sollanor.pnphub.screens.dao.TimeOffDao;
import com.sollanor.pnphub.screens.utils.Logger;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;

/**
 * DataBaseHelper - Helper Class for the database, used to maintain a single HashMap of different DAOs and manage the creation and maintenance of
 * sqlite db. Creates all the tables listed in tableArray using the OrmLiteSqliteOpenHelper.
 */
public class DataBaseHelper extends OrmLiteSqliteOpenHelper {

    /**
     * Raising this makes Android call onUpgrade on existing databases. At 18, every newVersion > N
     * block below runs.
     */
    private static final int DATABASE_VERSION = 18;
    public static final String DATABASE_NAME = "pnpHub.db";                     //the name of our database
    private final String TAG = "ORM";
    private static DataBaseHelper instance = null;
    /**
     * Tables are created in this order and dropped in reverse. A DAO class left out of this array
     * is never created, cleared or dropped by this helper.
     */
    private static final Class[] tableArray = {ActivityCacheDao.class, FlaggedBySchoolCacheDao.class, ManageDevicesDao.class, LogsDao.class, ProfileDao.class,
            ProfileRulesDao.class, TimeOffDao.class, NotificationsDao.class, StoriesDao.class, ProTipDao.class, FaqDao.class};         // array containing all the dao classes for the database

    private static final HashMap<String, Dao> daoMap = new HashMap<>();
    private DataBaseHelper() {
        super(AppGlobalConfig.getContext(), DATABASE_NAME, null, DATABASE_VERSION);
    }


    /**
     * A helper built here is not stored as the shared instance, but it still shares the static
     * daoMap.
     */
    DataBaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * gets the single instance of DataBaseHelper
     *
     * @return instance of DataBaseHelper
     */
    public static DataBaseHelper getInstance() {
        // The first call creates the helper with AppGlobalConfig's context. Later calls return
        // that same helper.
        if (instance == null) {
            instance = new DataBaseHelper();
        }
        return instance;
    }

    /**
     * deletes a particular object of specified class from respective table
     *
     * @param className class whose table holds the object
     * @param object    object to be deleted from the table.....
     * @return true if the deletion was successful, false otherwise
     */
    public boolean deleteField(Class className, Object object) {
        try {
            // The deleted-row count is ignored, so deleting an object that matches no row still
            // returns true.
            getGenericDao(className).delete(object);
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * creates the tables, if not Exist.....
     *
     * @param db         sqlite instance
     * @param connection connection source used to create the tables
     */
    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connection) {
        Logger.v(TAG, "here in DataBaseHelper :: onCreate.....");
        try {
            for (int i = 0; i < tableArray.length; i++) {
                Logger.v(TAG, "database: " + tableArray[i].toString());
                // If one table fails, the SQLException ends the loop, so the tables after it are
                // not created; the error is only logged.
                TableUtils.createTableIfNotExists(connection, (Class) tableArray[i]);   // create tables
            }
        } catch (SQLException e) {
            Logger.e(TAG, "Exception in DataBaseHelper :: onCreate()..." + e);
        }
    }

    /**
     * gets the List of objects of specified class from its respective table
     *
     * @return List containing objects of specified class type.....
     */
    public List getObjectList(Class className) throws SQLException {
        Dao daoRef;
        daoRef = getGenericDao(className);
        QueryBuilder<Object, Object> queryBuilder = daoRef.queryBuilder();
        List list;
        try {
            // The builder has no conditions, so this and the queryForAll fallback both return
            // every row. A SQLException thrown by the fallback reaches the caller.
            list = daoRef.query(queryBuilder.prepare());
        } catch (Exception e) {
            list = getGenericDao(className).queryForAll();
        }
        return list;
    }

    /**
     * funtion used to clear the tables.....
     */
    public void clearTables() {
        Logger.v(TAG, "here in DataBaseHelper :: clearing table.....");
        try {
            for (int i = 0; i < tableArray.length; i++) {
                // Removes all rows but keeps the table definitions. A failure stops the remaining
                // tables from being cleared.
                TableUtils.clearTable(getConnectionSource(), (Class) tableArray[i]);
                Logger.v(TAG, "Clearing table::" + tableArray[i].toString());
            }
        } catch (SQLException e) {
            Logger.e(TAG, "Exception in DataBaseHelper :: onCreate()..." + e);
        }
    }

    /**
     * creates the row entries in the tables using the objectList.....
     *
     * @param objectList List of objects to be inserted in particular table
     * @param dao        Specified dao
     */
    private void createFromList(List objectList, Dao dao) {
        for (Object object : objectList) {
            try {
                // Each insert stands alone. A failing object is logged and skipped, so only part
                // of the list may be written.
                dao.create(object);                                         // add object to table.....
            } catch (SQLException e) {
                Logger.e(TAG, "Exception in DataBaseHelper :: createFromList.." + e);
            }
        }
    }

    /**
     * function used to drop the tables.....
     *
     * @param connection connection source (unused; the helper's own connection source is used)
     */
    public void dropTable(ConnectionSource connection) throws SQLException {
        try {
            for (int i = tableArray.length - 1; i >= 0; i--) {
                // With true, ORMLite ignores drop errors, such as a table that does not exist, and
                // moves on to the next table.
                TableUtils.dropTable(getConnectionSource(), (Class) tableArray[i], true);
                Logger.v(TAG, "Dropping table...");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * creates missing tables and adds columns that older schema versions lack
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        Logger.v(TAG, "here in DataBaseHelper :: onUpgrade().....");
        try {
            // Runs before the column checks so that tables added since the old version exist
            // before they are queried; createTableIfNotExists leaves existing tables as they are.
            onCreate(db, connectionSource);
        } catch (Exception e) {
            Logger.e(TAG, "Unable to upgrade database from version " + oldVersion + " to new " + newVersion);
        }

        // These blocks test newVersion, not oldVersion, so every one of them runs on each upgrade;
        // the -1 checks keep the ALTERs from adding a column twice.
        if(newVersion > 16) {
            Logger.v(TAG, "here in DataBaseHelper -> onUpgrade() ManageDevicesDao.....");
            Cursor c = null;
            try {
                // LIMIT 0 returns no rows but still exposes the table's column list, so
                // getColumnIndex gives -1 exactly when the column is absent.
                c = db.rawQuery("SELECT * FROM ManageDevicesDao LIMIT 0", null);
                int avatarNameIndex = c.getColumnIndex("avatarName");
                if (avatarNameIndex == -1) {
                    // SQLite fills the new column with NULL for rows that already exist.
                    db.execSQL("ALTER TABLE ManageDevicesDao ADD COLUMN avatarName VARCHAR(255)");
                }
            } catch (SQLiteException e) {
                e.printStackTrace();
            } finally {
                if (c != null) c.close();
            }
        }

        if(newVersion > 15) {
            Logger.v(TAG, "here in DataBaseHelper -> onUpgrade() ProTipDao.....");
            Cursor c = null;
            try {
                c = db.rawQuery("SELECT * FROM ProTipDao LIMIT 0", null);
                int localeIndex = c.getColumnIndex("locale");
                if (localeIndex == -1) {
                    db.execSQL("ALTER TABLE ProTipDao ADD COLUMN locale VARCHAR(255)");
                }
            } catch (SQLiteException e) {
                e.printStackTrace();
            } finally {
                if (c != null) c.close();
            }
        }

        if(newVersion > 14) {
            Logger.v(TAG, "here in DataBaseHelper -> onUpgrade() ManageDevicesDao.....");
            Cursor c = null;
            try {
                c = db.rawQuery("SELECT * FROM ManageDevicesDao LIMIT 0", null);
                int avatarIdIndex = c.getColumnIndex("avatarId");
                if (avatarIdIndex == -1) {
                    db.execSQL("ALTER TABLE ManageDevicesDao ADD COLUMN avatarId INTEGER");
                }

                int fnameIndex = c.getColumnIndex("fname");
                if (fnameIndex == -1) {
                    db.execSQL("ALTER TABLE ManageDevicesDao ADD COLUMN fname VARCHAR(255)");
                }

                int lnameIndex = c.getColumnIndex("lname");
                if (lnameIndex == -1) {
                    db.execSQL("ALTER TABLE ManageDevicesDao ADD COLUMN lname VARCHAR(255)");
                }
            } catch (SQLiteException e) {
                e.printStackTrace();
            } finally {
                if (c != null) c.close();
            }
        }

        if(newVersion > 13) {
            Logger.v(TAG, "here in DataBaseHelper -> onUpgrade() ManageDevicesDao.....");
            Cursor c = null;
            try {
                c = db.rawQuery("SELECT * FROM ManageDevicesDao LIMIT 0", null);
                int fidIndex = c.getColumnIndex("fid");
                if (fidIndex == -1) {
                    db.execSQL("ALTER TABLE ManageDevicesDao ADD COLUMN fid VARCHAR(255)");
                }
            } catch (SQLiteException e) {
                e.printStackTrace();
            } finally {
                if (c != null) c.close();
            }
        }

        if(newVersion > 12) {
            Logger.v(TAG, "here in DataBaseHelper -> onUpgrade() TimeOffDao.....");
            Cursor c = null;
            try {
                c = db.rawQuery("SELECT * FROM TimeOffDao LIMIT 0", null);
                int bedTimeIndex = c.getColumnIndex("isBedtime");
                if (bedTimeIndex == -1) {
                    db.execSQL("ALTER TABLE TimeOffDao ADD COLUMN isBedtime Boolean");
                }
            } catch (SQLiteException e) {
                e.printStackTrace();
            } finally {
                if (c != null) c.close();
            }
        }

        // Only databases older than version 11 reach this block. The profileId probe on
        // ManageDevicesDao decides all seven columns together, so none of them are added if
        // profileId already exists.
        if (newVersion > oldVersion) {
            if (oldVersion < 11) {
                Logger.v(TAG, "here in DataBaseHelper -> onUpgrade().....");
                Cursor c = null;
                try {
                    c = db.rawQuery("SELECT * FROM ActivityCacheDao LIMIT 0", null);
                    int deviceIdIndex = c.getColumnIndex("profileId");
                    if (deviceIdIndex == -1) {
                        db.execSQL("ALTER TABLE ActivityCacheDao ADD COLUMN profileId INTEGER");
                    }
                    // Closed here because c is reassigned next, and the finally block closes only
                    // the last cursor.
                    c.close();
                    c = db.rawQuery("SELECT * FROM ManageDevicesDao LIMIT 0", null);
                    deviceIdIndex = c.getColumnIndex("profileId");
                    if (deviceIdIndex == -1) {
                        db.execSQL("ALTER TABLE ManageDevicesDao ADD COLUMN profileId INTEGER");
                        db.execSQL("ALTER TABLE ManageDevicesDao ADD COLUMN pause INTEGER");
                        db.execSQL("ALTER TABLE ManageDevicesDao ADD COLUMN kidEmail VARCHAR(255)");
                        db.execSQL("ALTER TABLE ManageDevicesDao ADD COLUMN showPause INTEGER");
                        db.execSQL("ALTER TABLE ManageDevicesDao ADD COLUMN schoolMode INTEGER");
                        db.execSQL("ALTER TABLE ManageDevicesDao ADD COLUMN showFlagged INTEGER");
                        db.execSQL("ALTER TABLE ManageDevicesDao ADD COLUMN showSocial INTEGER");
                    }
                } catch (SQLiteException e) {
                    e.printStackTrace();
                } finally {
                    if (c != null) c.close();
                }
            }
        }
    }

    /**
     * returns the Dao reference for the Specified object
     *
     * @param className for a particular class
     * @return Dao for specified form.....
     */
    public Dao getGenericDao(Class className) throws SQLException {
        // daoMap is static and keyed by class name, so each DAO is built once per process. It
        // keeps the connection source of whichever helper instance first asked for it.
        if (daoMap.containsKey(className.getName())) {        // check if dao reference doesnt exists in HashMap, creates one that and
            // puts in HashMap corresponding to this class
            return daoMap.get(className.getName());
        } else {
            Dao dao = DaoManager.createDao(getConnectionSource(), className);
            daoMap.put(className.getName(), dao);
            return dao;
        }
    }
}
