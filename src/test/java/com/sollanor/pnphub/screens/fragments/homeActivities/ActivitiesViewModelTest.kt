package com.sollanor.pnphub.screens.fragments.homeActivities

import android.app.Application
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.sollanor.pnphub.di.ApiInterfaceManager
import com.sollanor.pnphub.screens.AppGlobalConfig
import com.sollanor.pnphub.screens.database.HomeRoomDatabase
import com.sollanor.pnphub.screens.database.devices.DevicesEntity
import com.sollanor.pnphub.screens.devices.DevicesRepository
import com.sollanor.pnphub.screens.fragments.homeActivities.model.ActivityDataModel
import com.sollanor.pnphub.screens.fragments.homeActivities.model.ActivityRequest
import com.sollanor.pnphub.screens.fragments.homeActivities.model.ActivityResponse
import com.sollanor.pnphub.screens.utils.ApiInterface
import io.reactivex.Observable
import java.lang.reflect.Proxy
import javax.inject.Provider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The requests the feed sends for a search, a filter set and the next page, and the flagged count. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ActivitiesViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Application>().also {
        AppGlobalConfig.setContext(it)
        com.sollanor.pnphub.screens.utils.Config.logout(it)
    }
    private val db = Room.inMemoryDatabaseBuilder(context, HomeRoomDatabase::class.java).allowMainThreadQueries().build()
    private val requests = mutableListOf<ActivityRequest>()

    // The server's feed, newest first: 60 rows a minute apart, rows 0 and 10 flagged
    private val server = MutableList(60) { row(it, flagged = it % 10 == 0 && it < 20) }
    private val goApi = Proxy.newProxyInstance(ApiInterface::class.java.classLoader, arrayOf(ApiInterface::class.java)) { _, _, args ->
        val request = args[1] as ActivityRequest
        requests += request
        val latest = request.latestTime?.toLong()
        Observable.just(ActivityResponse().apply {
            success = 1
            data = ActivityResponse.Data().apply {
                activities = server.filter { (request.activityType == null || it.accessType == 2) && (latest == null || it.timestampMillis <= latest) }
                    .take(request.count!!)
                flaggedCount = server.count { it.accessType == 2 && it.timestampMillis > request.flaggedLatestTime }
            }
        })
    } as ApiInterface
    private val vm: ActivitiesViewModel

    init {
        db.devicesRoomDao().addAll(listOf(
            DevicesEntity(profileId = 1, kidEmail = "emma@school.example", fname = "Emma"),
            DevicesEntity(profileId = 2, kidEmail = "noah@school.example", fname = "Noah")
        ))
        vm = ActivitiesViewModel(
            ActivityFeedRepository(db.activityFeedDao(), ApiInterfaceManager(Provider { goApi }, Provider { goApi })),
            DevicesRepository(db.devicesRoomDao()),
            ApiInterfaceManager(Provider { goApi }, Provider { goApi })
        )
    }

    @After
    fun close() = db.close()

    private fun row(index: Int, flagged: Boolean) = ActivityDataModel().apply {
        site = "site$index.example"
        timestampMillis = 1_700_000_000_000 - index * 60_000L
        timestampSecs = timestampMillis / 1000
        accessType = if (flagged) 2 else 0
    }

    private fun state() = vm.activityFeedState.value

    private fun waitUntil(condition: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        fail("timed out: ${requests.size} requests, refreshing ${state().isRefreshing}, loading ${state().isLoadingMore}, feeds ${state().feeds.size}, all ${vm.isAllFeedFetched}")
    }

    /** Waits for the next request and for the feed to settle after it. */
    private fun nextRequest(action: () -> Unit): ActivityRequest {
        val before = requests.size
        action()
        waitUntil { requests.size > before && !state().isRefreshing && !state().isLoadingMore }
        return requests.last()
    }

    @Test
    fun searchFiltersAndNextPageShapeTheRequest() {
        val first = nextRequest { vm.loadFeed() }
        assertEquals(listOf(null, null, null, null, 50), listOf(first.search, first.category, first.profileId, first.latestTime, first.count))
        waitUntil { state().feeds.size == 50 }

        // The next page starts at the oldest row shown; the repeated row is not shown twice
        val next = nextRequest { vm.onLoadMore() }
        assertEquals(server[49].timestampMillis.toString(), next.latestTime)
        waitUntil { state().feeds.size == 60 }
        assertEquals(true, vm.isAllFeedFetched)

        vm.searchString = "site7"
        val search = nextRequest { vm.onSearch() }
        assertEquals("site7" to null, search.search to search.latestTime)
        assertEquals("site7", state().searchString)

        // Filters: two categories and one kid, chosen level by level, sent on See results
        vm.onSearchCloseClick()
        vm.showFilterDialog(true)
        waitUntil { state().showFilterDialog }
        assertEquals(listOf("Categories", "Kids"), state().filters.map { it.title })
        vm.onFilterItemClick(state().filters[0])
        vm.onFilterItemClick(state().filters.first { it.title == "Games" })
        vm.onFilterItemClick(state().filters.first { it.title == "Wiki" })
        vm.onFilterBack()
        vm.onFilterItemClick(state().filters[1])
        vm.onFilterItemClick(state().filters.first { it.title == "Noah" })
        val filtered = nextRequest { vm.onFilterSeeResults() }
        assertEquals(listOf("games,wiki", listOf(2), null), listOf(filtered.category, filtered.profileId, filtered.search))
        assertEquals(3, state().filtersSelected)

        // Reset clears them: the whole feed comes back from Room
        vm.showFilterDialog(true)
        waitUntil { state().showFilterDialog }
        vm.onFilterReset()
        vm.onFilterSeeResults()
        waitUntil { state().feeds.size == 60 }
        assertEquals(listOf(0, null, null), listOf(state().filtersSelected, vm.buildRequest(null).category, vm.buildRequest(null).profileId))
    }

    @Test
    fun flaggedViewCountsUnreadFlaggedAndMarksThemSeen() {
        nextRequest { vm.loadFeed() }
        assertEquals(2, state().flaggedUnreadCount)

        val flagged = nextRequest { vm.onFlaggedClick() }
        assertEquals("flagged", flagged.activityType)
        assertEquals(listOf(server[0].site, server[10].site), state().feeds.map { it.site })
        assertEquals(0, state().flaggedUnreadCount)

        // Back on the whole feed only flagged rows newer than the ones seen count
        vm.onFlaggedCloseClick()
        waitUntil { state().feeds.size == 50 }
        server.add(0, row(-1, flagged = true))
        val back = nextRequest { vm.onRefresh() }
        assertEquals(server[1].timestampMillis, back.flaggedLatestTime)
        assertNull(back.activityType)
        assertEquals(1, state().flaggedUnreadCount)
    }
}
