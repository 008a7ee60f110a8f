package com.sollanor.pnphub.screens.fragments.homeActivities

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.sollanor.pnphub.di.ApiInterfaceManager
import com.sollanor.pnphub.screens.AppGlobalConfig
import com.sollanor.pnphub.screens.database.HomeRoomDatabase
import com.sollanor.pnphub.screens.fragments.homeActivities.model.ActivityDataModel
import com.sollanor.pnphub.screens.fragments.homeActivities.model.ActivityRequest
import com.sollanor.pnphub.screens.fragments.homeActivities.model.ActivityResponse
import com.sollanor.pnphub.screens.utils.ApiInterface
import io.reactivex.Observable
import java.lang.reflect.Proxy
import java.util.concurrent.CyclicBarrier
import javax.inject.Provider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Which feed pages the repository keeps in Room: per-kid and flagged-only pages are shown, not cached. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ActivityFeedRepositoryTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val db = Room.inMemoryDatabaseBuilder(context, HomeRoomDatabase::class.java).allowMainThreadQueries().build()
    private var page = listOf<String>()
    private var requests = 0
    private val goApi = Proxy.newProxyInstance(ApiInterface::class.java.classLoader, arrayOf(ApiInterface::class.java)) { _, method, _ ->
        check(method.name == "getFeeds")
        requests++
        Observable.just(ActivityResponse().apply {
            success = 1
            data = ActivityResponse.Data().apply { activities = page.map(::row) }
        })
    } as ApiInterface
    private val repository = ActivityFeedRepository(db.activityFeedDao(), ApiInterfaceManager(Provider { goApi }, Provider { goApi }))

    @After
    fun close() = db.close()

    private fun row(site: String) = ActivityDataModel().also {
        it.site = site
        it.timestampSecs = 1000L - site.last().digitToInt()
        it.aiChatId = "chat-$site"
    }

    /** The repository queues its writes on the shared executor: let every queued write finish first. */
    private fun stored(): List<String?> {
        val barrier = CyclicBarrier(4) // the executor's thread count
        List(4) { HomeRoomDatabase.databaseWriteExecutor.submit { barrier.await() } }.forEach { it.get() }
        return runBlocking { repository.getAllActivities().first().map { it.site } }
    }

    private fun fetch(filtered: Boolean = false, force: Boolean = false, request: ActivityRequest.() -> Unit = {}) =
        runBlocking { repository.fetchActivityFeed(ActivityRequest().apply(request), filtered, force) }

    @Test
    fun firstPageIsCachedNextPagesAppendFilteredPagesStayOut() {
        AppGlobalConfig.setContext(context)
        com.sollanor.pnphub.screens.utils.Config.logout(context)
        page = listOf("a1", "a2", "a3")
        fetch()
        assertEquals(listOf("a1", "a2", "a3"), stored())
        assertEquals("chat-a1", runBlocking { db.activityFeedDao().getAllActivities().first()[0].aiChatId })
        assertSame(ActivityFeedResult.Cached, fetch())
        assertEquals(1, requests)

        // The next page starts with the last row already shown.
        page = listOf("a3", "a4")
        fetch { latestTime = "970" }
        assertEquals(listOf("a1", "a2", "a3", "a4"), stored())

        page = listOf("k1")
        val kidPage = fetch(filtered = true) { profileId = listOf(7) } as ActivityFeedResult.Success
        val flaggedPage = fetch(filtered = true) { activityType = "flagged" } as ActivityFeedResult.Success
        assertEquals(listOf("k1"), kidPage.response.data!!.activities!!.map { it.site })
        assertEquals(1, flaggedPage.response.data!!.activities!!.size)
        assertEquals(listOf("a1", "a2", "a3", "a4"), stored())

        page = listOf("n1")
        fetch(force = true)
        assertEquals(listOf("n1"), stored())
    }
}
