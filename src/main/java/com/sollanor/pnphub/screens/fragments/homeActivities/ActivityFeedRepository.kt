package com.sollanor.pnphub.screens.fragments.homeActivities

import com.sollanor.pnphub.di.ApiInterfaceManager
import com.sollanor.pnphub.screens.database.HomeRepository
import com.sollanor.pnphub.screens.database.HomeRoomDatabase
import com.sollanor.pnphub.screens.database.activityFeed.ActivityFeedDao
import com.sollanor.pnphub.screens.database.activityFeed.ActivityFeedEntity
import com.sollanor.pnphub.screens.fragments.homeActivities.model.ActivityRequest
import com.sollanor.pnphub.screens.fragments.homeActivities.model.ActivityResponse
import com.sollanor.pnphub.screens.utils.ApiInterface
import com.sollanor.pnphub.screens.utils.Logger
import com.sollanor.pnphub.screens.utils.Utils
import io.reactivex.schedulers.Schedulers
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Owns all data decisions for the Activities tab.
 *
 * Three responsibilities:
 *  1. [fetchActivityFeed]  — cache-first fetch with forced-refresh and filter bypass.
 *  2. [getAllActivities]   — expose the live Room data as a Flow with in-memory
 *                            deduplication.
 *  3. Write helpers        — [insert], [deleteAndInsert], [updatePath], [deleteAll].
 */
class ActivityFeedRepository(
    private val activityFeedDao: ActivityFeedDao,
    private val apiInterfaceManager: ApiInterfaceManager
) : HomeRepository() {

    private val mService: ApiInterface get() = apiInterfaceManager.getGOApiInterface()

    // ─── READ ────────────────────────────────────────────────────────────────

    /**
     * Returns all stored activities, deduplicated by
     * [Pair(timestampMillis, recordId)].
     */
    fun getAllActivities(): Flow<List<ActivityFeedEntity>> =
        activityFeedDao.getAllActivities().map { entities ->
            entities.distinctBy { Pair(it.timestampMillis, it.recordId) }
        }

    // ─── SYNC ─────────────────────────────────────────────────────────────────

    /**
     * Cache-first: serves local data when no refresh is forced, no filter or
     * pagination parameter is active and the cache is not stale; otherwise hits the server.
     *
     * Only successful unfiltered responses are persisted and update the last fetch time.
     */
    suspend fun fetchActivityFeed(
        request: ActivityRequest,
        isAnyFilterApplied: Boolean,
        forceRefresh: Boolean
    ): ActivityFeedResult = withContext(Dispatchers.IO) {
        // ── Cache bypass: serve local data when everything is fresh ──────────
        val isLoadMore = request.latestTime != null && request.latestTime != "0"

        // Cache is served only when all four hold. A latestTime other than null or "0" marks a
        // load-more page, which always goes to the server.
        if (!forceRefresh && !isAnyFilterApplied && !isLoadMore && !Utils.isActivityCacheStale()) {
            Logger.d(TAG, "fetchActivityFeed :: serving cache, no network call")
            return@withContext ActivityFeedResult.Cached
        }

        // ── Network fetch ────────────────────────────────────────────────────
        return@withContext try {
            val response = callGetFeeds(request)

            // Copy the request's latestTime onto the response
            response.latestTime = request.latestTime

            // A response with success other than 1 or null data is still returned as Success,
            // without persisting, so callers must check response.success themselves.
            if (response.success == 1 && response.data != null) {
                // Only unfiltered responses are written to Room and stamp the cache time
                if (!isAnyFilterApplied) {
                    persistResponse(response, isLoadMore)
                    // The write to Room is queued on the executor, so the fetch time is stamped
                    // before the rows are actually stored.
                    Utils.setActivityLastFetchTime()
                }
                ActivityFeedResult.Success(response)
            } else {
                ActivityFeedResult.Success(response)
            }
        } catch (e: Throwable) {
            // Any Throwable from the call, the mapping or the scheduling becomes Error rather than
            // propagating.
            Logger.d(TAG, "fetchActivityFeed error :: $e")
            ActivityFeedResult.Error(e)
        }
    }

    /**
     * Suspending bridge over the RxJava [mService.getFeeds] call.
     * Disposes the underlying RxJava subscription when the
     * calling coroutine is cancelled.
     */
    private suspend fun callGetFeeds(activityRequest: ActivityRequest): ActivityResponse =
        suspendCancellableCoroutine { cont ->
            val disp = mService.getFeeds(
                "Bearer ${Utils.getParentAccessToken()}",
                activityRequest
            ).subscribeOn(Schedulers.io())
                .subscribe(
                    { response -> if (cont.isActive) cont.resume(response) },
                    { error   -> if (cont.isActive) cont.resumeWithException(error) }
                )
            // Disposing stops the RxJava request once the coroutine is cancelled. The isActive
            // checks above keep a late result from resuming a finished continuation.
            cont.invokeOnCancellation { disp.dispose() }
        }

    /** Maps the API response to Room entities and persists them. No-op when there is nothing to store. */
    private fun persistResponse(response: ActivityResponse, isLoadMore: Boolean) {
        // Only null activities skip the write. An empty list on a full fetch still reaches
        // deleteAndInsert and clears the table.
        val raw = response.data?.activities ?: return

        // On load-more the first item is dropped
        val incoming = if (isLoadMore && raw.isNotEmpty()) raw.drop(1) else raw

        val entities = incoming.map { dm ->
            ActivityFeedEntity(
                type            = dm.type,
                reason          = dm.reason,
                user            = dm.user,
                keyword         = dm.keyword,
                category        = dm.category,
                site            = dm.site,
                icon            = dm.icon,
                path            = dm.path,
                timestampSecs   = dm.timestampSecs,
                timestampMillis = dm.timestampMillis,
                hostname        = dm.hostname,
                kind            = dm.kind,
                profileId       = dm.profileId,
                aiChatId        = dm.aiChatId,
                title           = dm.title,
                accessType      = dm.accessType
            )
        }

        when {
            // Full feed: replace the stored data
            !isLoadMore -> HomeRoomDatabase.databaseWriteExecutor.execute {
                // Replaces every stored row, even when entities is empty.
                activityFeedDao.deleteAndInsert(entities)
            }
            // Load-more: append only when there is something to write
            entities.isNotEmpty() -> HomeRoomDatabase.databaseWriteExecutor.execute {
                activityFeedDao.addAll(entities)
            }
            // else: empty load-more — nothing to write
        }
    }

    // ─── WRITE ────────────────────────────────────────────────────────────────

    fun insert(activityFeedEntity: List<ActivityFeedEntity>) {
        HomeRoomDatabase.databaseWriteExecutor.execute {
            // Returns before the write runs, since every write helper here only queues work on
            // databaseWriteExecutor.
            activityFeedDao.addAll(activityFeedEntity)
        }
    }

    fun updatePath(youTubeTitle: String, path: String?) {
        // A null path leaves the stored row unchanged instead of clearing it.
        if (path == null) return
        HomeRoomDatabase.databaseWriteExecutor.execute {
            activityFeedDao.updatePath(youTubeTitle, path)
        }
    }

    fun deleteAndInsert(activityFeedEntityList: List<ActivityFeedEntity>) {
        HomeRoomDatabase.databaseWriteExecutor.execute {
            activityFeedDao.deleteAndInsert(activityFeedEntityList)
        }
    }

    fun deleteAll() {
        HomeRoomDatabase.databaseWriteExecutor.execute {
            activityFeedDao.clearAllData()
        }
    }

    companion object {
        private const val TAG = "ActivityFeedRepo"
    }
}
