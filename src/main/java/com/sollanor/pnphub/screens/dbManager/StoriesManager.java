/*
 * Stores story rows per kid and answers queries about them through an ORMLite DAO that each call
 * fetches from the shared DataBaseHelper. Stories are added, grouped by kid email and story type,
 * sorted, and enriched with title and description matched by site. An isViewed flag tracks them:
 * markAsViewed sets it and isAllStoriesViewed checks it. Every method catches SQLException and
 * prints it, so a failed read returns null or false and a failed write does nothing.
 */
package com.sollanor.pnphub.screens.dbManager;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.sollanor.pnphub.screens.dao.StoriesDao;
import com.sollanor.pnphub.screens.database.DataBaseHelper;
import com.sollanor.pnphub.screens.fragments.stories.model.MetaDataVO;

import java.sql.SQLException;
import java.util.List;

import javax.inject.Inject;

public class StoriesManager {

  /**
   * Taken once from DataBaseHelper.getInstance(). Each method fetches its DAO from it again.
   */
  private final DataBaseHelper dataBaseHelper;

  @Inject
  public StoriesManager() {
    this.dataBaseHelper = DataBaseHelper.getInstance();
  }

  public void addStory(StoriesDao profileDao) {
    try {
      Dao<StoriesDao, Integer> storyDaoDao = dataBaseHelper.getGenericDao(StoriesDao.class);
      storyDaoDao.create(profileDao);
    } catch (SQLException e) {
      e.printStackTrace();
    }
  }

  public List<StoriesDao> getStories() {
    List<StoriesDao> data = null;
    try {
      Dao<StoriesDao, Integer> storiesDao = dataBaseHelper.getGenericDao(StoriesDao.class);
      data = storiesDao.query(storiesDao.queryBuilder().prepare());
    } catch (SQLException e) {
      e.printStackTrace();
    }
    return data;
  }

  public List<StoriesDao> getDistinctStoriesForKid(String kidEmail) {
    List<StoriesDao> data = null;
    try {
      Dao<StoriesDao, Integer> stories = dataBaseHelper.getGenericDao(StoriesDao.class);
      QueryBuilder<StoriesDao, Integer> queryBuilder = stories.queryBuilder();
      queryBuilder.where().eq("kidEmail", kidEmail);
      // DISTINCT on storyType alone gives one result per story type the kid has, not one per
      // story. Only the storyType column is read into the returned objects.
      queryBuilder.distinct().selectColumns("storyType");
      data = stories.query(queryBuilder.prepare());
    } catch (SQLException e) {
      e.printStackTrace();
    }
    return data;
  }

  public List<StoriesDao> getStoriesByType(String kidEmail, int type) {
    List<StoriesDao> data = null;
    try {
      Dao<StoriesDao, Integer> storiesDao = dataBaseHelper.getGenericDao(StoriesDao.class);
      QueryBuilder<StoriesDao, Integer> queryBuilder = storiesDao.queryBuilder();
      final Where<StoriesDao, Integer> where = queryBuilder.where();
      where.eq("kidEmail", kidEmail);
      where.and();
      where.eq("storyType", type);
      // story type 5 is ordered by percentage, all others by time
      if (type == 5) {
        // Passing false sorts descending, so the highest percentage comes first.
        queryBuilder.orderBy("percentage", false);
      } else {
        // Sorted descending, so the latest timeStamp comes first.
        queryBuilder.orderBy("timeStamp", false);
      }
      data = storiesDao.query(queryBuilder.prepare());
    } catch (SQLException e) {
      e.printStackTrace();
    }
    return data;
  }

  public void updateStories(String domain, MetaDataVO data) {
    try {
      Dao<StoriesDao, Integer> storiesDao = dataBaseHelper.getGenericDao(StoriesDao.class);
      UpdateBuilder<StoriesDao, Integer> updateBuilder = storiesDao.updateBuilder();
      // data must not be null. Its getters run before the query, and a NullPointerException there
      // would not be caught by the SQLException handler.
      updateBuilder.updateColumnValue("metaTitle", data.getTitle());
      updateBuilder.updateColumnValue("metaDescription", data.getDescription());
      // Every story whose site column equals domain gets the same title and description, across
      // all kids.
      updateBuilder.where().eq("site", domain);
      storiesDao.update(updateBuilder.prepare());
    } catch (SQLException e) {
      e.printStackTrace();
    }
  }

  public boolean isAllStoriesViewed(String kidEmail) {
    boolean viewed = false;
    try {
      Dao<StoriesDao, Integer> stories = dataBaseHelper.getGenericDao(StoriesDao.class);
      QueryBuilder<StoriesDao, Integer> queryBuilder = stories.queryBuilder();
      final Where<StoriesDao, Integer> where = queryBuilder.where();
      where.eq("kidEmail", kidEmail);
      where.and();
      where.eq("isViewed", false);
      List<StoriesDao> daoList = stories.query(queryBuilder.prepare());
      // A kid with no stories at all also counts as fully viewed, because the unviewed query comes
      // back empty. A failed query leaves the result false.
      if (daoList.isEmpty()) {
        viewed = true;
      }
    } catch (SQLException e) {
      e.printStackTrace();
    }
    return viewed;
  }

  public void markAsViewed(String kidEmail, int storyType) {
    try {
      Dao<StoriesDao, Integer> stories = dataBaseHelper.getGenericDao(StoriesDao.class);
      UpdateBuilder<StoriesDao, Integer> updateBuilder = stories.updateBuilder();
      // Marks every story of one type for the kid in a single update. For example,
      // markAsViewed(kid, 3) flips all type 3 rows, and isAllStoriesViewed(kid) turns true only
      // once every type the kid has is marked.
      updateBuilder.updateColumnValue("isViewed", true);
      final Where<StoriesDao, Integer> where = updateBuilder.where();
      where.eq("kidEmail", kidEmail);
      where.and();
      where.eq("storyType", storyType);
      stories.update(updateBuilder.prepare());
    } catch (SQLException e) {
      e.printStackTrace();
    }
  }

  public void clearAllData() {
    try {
      final Dao<StoriesDao, Integer> storiesDao = dataBaseHelper.getGenericDao(StoriesDao.class);
      // There is no WHERE clause, so every story row for every kid is deleted.
      storiesDao.deleteBuilder().delete();
    } catch (SQLException e) {
      e.printStackTrace();
    }
  }
}
