/*
 * Wraps the network calls and Room access for stories. The three fetch methods return RxJava
 * Observables from the API interfaces, and the stories call carries the parent's bearer token.
 * Story reads and the non-suspend snapshot read go straight to the DAOs on the caller's thread.
 * Story writes and the snapshot viewed flag are handed to the shared database write executor and
 * return before they finish. Snapshot upsert, read and delete are suspend functions.
 */
package com.sollanor.pnphub.screens.fragments.stories

import com.sollanor.pnphub.di.ApiInterfaceManager
import com.sollanor.pnphub.screens.database.HomeRepository
import com.sollanor.pnphub.screens.database.HomeRoomDatabase
import com.sollanor.pnphub.screens.database.aiChatSnapshot.StoriesAIActivitySnapshotDao
import com.sollanor.pnphub.screens.database.aiChatSnapshot.StoriesAIActivitySnapshotEntity
import com.sollanor.pnphub.screens.database.stories.StoriesDao
import com.sollanor.pnphub.screens.database.stories.StoriesEntity
import com.sollanor.pnphub.screens.fragments.homeActivities.model.YoutubeUrlResponse
import com.sollanor.pnphub.screens.fragments.stories.model.StoriesResponse
import com.sollanor.pnphub.screens.fragments.stories.model.WikiResponse
import com.sollanor.pnphub.screens.utils.Utils
import io.reactivex.Observable

/**
 * Stories come from the Go API and are kept per kid; the AI activity snapshot is kept one row per
 * kid in its own table.
 */
class StoriesRepository(
    private val storiesDao: StoriesDao,
    private val snapshotDao: StoriesAIActivitySnapshotDao,
    private val apiInterfaceManager: ApiInterfaceManager
) : HomeRepository() {

    /**
     * The token is read on each call rather than stored. Stories come from the Go API interface,
     * while wiki and YouTube metadata use the other interface.
     */
    fun fetchStories(locale: String?, timeStamp: String?, pastDays: Int): Observable<StoriesResponse> =
        apiInterfaceManager.getGOApiInterface()
            .fetchStories("Bearer " + Utils.getParentAccessToken(), locale, timeStamp, pastDays)

    fun getWikiMetaData(url: String): Observable<WikiResponse> =
        apiInterfaceManager.getApiInterface().getWikiMetaData(url)

    fun getYTURLDescription(url: String): Observable<YoutubeUrlResponse> =
        apiInterfaceManager.getApiInterface().getYTURLDescription(url)

    /* Stories */
    fun getDistinctStoriesForKid(kidEmail: String): List<Int> = storiesDao.getDistinctStoriesForKid(kidEmail)

    /**
     * A synchronous DAO call. Room by default rejects queries on the main thread, so callers need
     * a background thread.
     */
    fun getStoriesByType(kidEmail: String, type: Int): List<StoriesEntity> = storiesDao.getStoriesByType(kidEmail, type)

    fun isAllStoriesViewed(kidEmail: String): Boolean = storiesDao.isAllStoriesViewed(kidEmail)

    fun markAsViewed(kidEmail: String, storyType: Int) {
        // Fire-and-forget: a read made right after this can still see the type as unviewed.
        HomeRoomDatabase.databaseWriteExecutor.execute { storiesDao.markAsViewed(kidEmail, storyType) }
    }

    fun updateStories(domain: String, metaTitle: String?, metaDescription: String?) {
        HomeRoomDatabase.databaseWriteExecutor.execute { storiesDao.updateStories(domain, metaTitle, metaDescription) }
    }

    /**
     * Delete and insert go through a single DAO call on the executor, and like the other writes
     * this returns before it completes.
     */
    fun deleteAndInsert(stories: List<StoriesEntity>) {
        HomeRoomDatabase.databaseWriteExecutor.execute { storiesDao.deleteAndInsert(stories) }
    }

    /* AI activity snapshot */
    suspend fun upsertSnapshot(snapshot: StoriesAIActivitySnapshotEntity) = snapshotDao.upsert(snapshot)

    suspend fun getSnapshotByKidEmail(kidEmail: String): StoriesAIActivitySnapshotEntity? = snapshotDao.getByKidEmail(kidEmail)

    /**
     * Queued on the same executor as the story writes, unlike the suspend snapshot methods around
     * it.
     */
    fun markSnapshotAsViewed(emailId: String) {
        HomeRoomDatabase.databaseWriteExecutor.execute { snapshotDao.markAsViewed(emailId) }
    }

    suspend fun deleteAllSnapshots() = snapshotDao.deleteAll()
}
