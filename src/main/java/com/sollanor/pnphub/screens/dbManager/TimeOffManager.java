/*
 * Stores and reads time-off rows through an ORMLite DAO that each call fetches from the shared
 * DataBaseHelper. Rows can be listed whole, by profile id or by row id. Every method catches
 * SQLException and prints it, so a failed read returns null and a failed write does nothing.
 */
package com.sollanor.pnphub.screens.dbManager;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.sollanor.pnphub.screens.dao.TimeOffDao;
import com.sollanor.pnphub.screens.database.DataBaseHelper;

import java.sql.SQLException;
import java.util.List;

import javax.inject.Inject;

public class TimeOffManager {

  private final DataBaseHelper dataBaseHelper;

  @Inject
  public TimeOffManager() {
    this.dataBaseHelper = DataBaseHelper.getInstance();
  }

  public void addTimeOff(TimeOffDao timeOffDao) {
    try {
      Dao<TimeOffDao, Integer> timeOffDaoDao = dataBaseHelper.getGenericDao(TimeOffDao.class);
      timeOffDaoDao.create(timeOffDao);
    } catch (SQLException e) {
      e.printStackTrace();
    }
  }

  public List<TimeOffDao> getTimeOffs() {
    List<TimeOffDao> data = null;
    try {
      Dao<TimeOffDao, Integer> timeOffDao = dataBaseHelper.getGenericDao(TimeOffDao.class);
      // An unfiltered prepared query returns every time-off row for every profile.
      data = timeOffDao.query(timeOffDao.queryBuilder().prepare());
    } catch (SQLException e) {
      e.printStackTrace();
    }
    return data;
  }

  public List<TimeOffDao> getTimeOffsForProfile(int id) {
    List<TimeOffDao> data = null;
    try {
      Dao<TimeOffDao, Integer> timeOffDao = dataBaseHelper.getGenericDao(TimeOffDao.class);
      final QueryBuilder<TimeOffDao, Integer> queryBuilder = timeOffDao.queryBuilder();
      queryBuilder.where().eq("profileId", id);
      // The profile's rows come back sorted by name in ascending order.
      queryBuilder.orderBy("name", true);
      data = timeOffDao.query(queryBuilder.prepare());
    } catch (SQLException e) {
      e.printStackTrace();
    }
    return data;
  }

  public TimeOffDao getTimeOffsById(int id) {
    try {
      Dao<TimeOffDao, Integer> timeOffDao = dataBaseHelper.getGenericDao(TimeOffDao.class);
      final QueryBuilder<TimeOffDao, Integer> builder = timeOffDao.queryBuilder();
      // Only the first matching row is returned. null covers both a missing id and a failed query.
      builder.where().eq("id", id);
      List<TimeOffDao> timeOffDaoList = timeOffDao.query(builder.prepare());
      if (timeOffDaoList != null && timeOffDaoList.size() > 0) {
        return timeOffDaoList.get(0);
      }
    } catch (SQLException e) {
      e.printStackTrace();
    }
    return null;
  }

  public void clearAllData() {
    try {
      final Dao<TimeOffDao, Integer> timeOffsDao = dataBaseHelper.getGenericDao(TimeOffDao.class);
      // There is no WHERE clause, so all time-off rows are deleted.
      timeOffsDao.deleteBuilder().delete();
    } catch (SQLException e) {
      e.printStackTrace();
    }
  }
}
