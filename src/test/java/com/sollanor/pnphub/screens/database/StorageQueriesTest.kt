/*
 * Runs the app's Room DAOs and two repositories against an in-memory HomeRoomDatabase, one per
 * test instance, closed after each test. Each test seeds rows through a DAO's insert or replace
 * call, then reads them back to check ordering, filtering, replacement and viewed flags. The
 * repositories wrap the same DAOs, so their results come straight from these rows.
 */
package com.sollanor.pnphub.screens.database

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.sollanor.pnphub.di.ApiInterfaceManager
import com.sollanor.pnphub.screens.database.aiChat.AIChatEntity
import com.sollanor.pnphub.screens.database.aiChat.AIChatPromptEntity
import com.sollanor.pnphub.screens.database.aiChatSnapshot.StoriesAIActivitySnapshotEntity
import com.sollanor.pnphub.screens.database.monitoringNotices.MonitoringNoticesEntity
import com.sollanor.pnphub.screens.database.parentResources.ParentResourcesEntity
import com.sollanor.pnphub.screens.database.stories.StoriesEntity
import com.sollanor.pnphub.screens.database.timeOffs.TimeOffsEntity
import com.sollanor.pnphub.screens.fragments.account.parentResources.ParentResourcesRepository
import com.sollanor.pnphub.screens.fragments.account.parentResources.model.ResourceType
import com.sollanor.pnphub.screens.fragments.stories.model.AiChatUsagePattern
import com.sollanor.pnphub.screens.fragments.timeOff.TimeOffRepository
import com.sollanor.pnphub.screens.utils.ApiInterface
import javax.inject.Provider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The queries the schedules, stories, account and AI-chat jobs read, through Room's generated code. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StorageQueriesTest {
    /**
     * JUnit makes a new instance for each test, so each test starts on its own empty database;
     * main-thread queries are allowed so the blocking DAO calls can run on the test's thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(
        ApplicationProvider.getApplicationContext<Application>(), HomeRoomDatabase::class.java
    ).allowMainThreadQueries().build()

    /**
     * The database lives only in memory, so closing it drops every row.
     */
    @After
    fun close() = db.close()

    @Test
    fun schedulesArePerProfileByName() {
        // Profile 7 gets two rows, inserted out of name order; -1 is seeded like any other profile
        // id.
        db.timeOffRoomDao().deleteAndInsert(listOf(
            TimeOffsEntity(id = 1, profileId = 7, name = "Study"),
            TimeOffsEntity(id = 2, profileId = 7, name = "Bedtime", isBedtime = true),
            TimeOffsEntity(id = 3, profileId = 8, name = "Dinner"),
            TimeOffsEntity(id = 4, profileId = -1, name = "Tablet")))
        val repository = TimeOffRepository(db.timeOffRoomDao())

        // Bedtime comes first though inserted second, so the rows are sorted by name.
        assertEquals(listOf("Bedtime", "Study"), repository.getTimeOffsForProfile(7).map { it.name })
        // Only row 4 matches -1; it is filtered like any other id.
        assertEquals(listOf(4), repository.getTimeOffsForProfile(-1).map { it.id })
        assertEquals("Dinner", repository.getTimeOffsById(3).name)
        // A missing id gives an entity whose id is 0 rather than null.
        assertEquals(0, repository.getTimeOffsById(99).id)
    }

    @Test
    fun storiesArePerKidAndTypeAndMarkedViewed() = runBlocking {
        val dao = db.storiesRoomDao()
        dao.addAll(listOf(
            StoriesEntity(kidEmail = "a@x", storyType = 3, timeStamp = 10, site = "old"),
            StoriesEntity(kidEmail = "a@x", storyType = 3, timeStamp = 20, site = "new"),
            StoriesEntity(kidEmail = "a@x", storyType = 5, percentage = 30, timeStamp = 99, site = "low"),
            StoriesEntity(kidEmail = "a@x", storyType = 5, percentage = 70, timeStamp = 1, site = "high"),
            StoriesEntity(kidEmail = "b@x", storyType = 4, site = "other")))

        assertEquals(setOf(3, 5), dao.getDistinctStoriesForKid("a@x").toSet())
        // Type 3 comes back newest first: timestamp 20 before 10.
        assertEquals(listOf("new", "old"), dao.getStoriesByType("a@x", 3).map { it.site })
        // The 70% row comes first though its timestamp, 1, is older than 99, so type 5 is not
        // sorted like type 3.
        assertEquals(listOf("high", "low"), dao.getStoriesByType("a@x", 5).map { it.site })
        dao.markAsViewed("a@x", 3)
        // Marking type 3 leaves the type 5 rows unviewed, so a@x is not yet all viewed.
        assertFalse(dao.isAllStoriesViewed("a@x"))
        dao.markAsViewed("a@x", 5)
        assertTrue(dao.isAllStoriesViewed("a@x"))
        // b@x's row was never marked, so marking a@x's types leaves it unviewed.
        assertFalse(dao.isAllStoriesViewed("b@x"))

        // One AI snapshot per kid: a new one replaces the old, unviewed ones of other kids are listed.
        val snapshots = db.aiChatActivitySnapshotDao()
        snapshots.upsert(StoriesAIActivitySnapshotEntity(kidEmail = "a@x", totalPrompts = 1))
        snapshots.upsert(StoriesAIActivitySnapshotEntity(kidEmail = "b@x",
            usagePatterns = listOf(AiChatUsagePattern("Mon", 4, 1))))
        // A second upsert for a@x replaces the first, leaving totalPrompts at 2.
        snapshots.upsert(StoriesAIActivitySnapshotEntity(kidEmail = "a@x", totalPrompts = 2))
        assertEquals(2, snapshots.getByKidEmail("a@x")!!.totalPrompts)
        // Asked for a@x, it lists the other kids' unviewed snapshots (only b@x's) with the usage
        // patterns read back intact.
        assertEquals(listOf(AiChatUsagePattern("Mon", 4, 1)), snapshots.getUnViewedStories("a@x").single().usagePatterns)
        snapshots.markAsViewed("b@x")
        // With b@x marked viewed, no other kid's snapshot is left.
        assertTrue(snapshots.getUnViewedStories("a@x").isEmpty())
    }

    @Test
    fun noticesAndParentResourcesAreReplacedByEachFetch() = runBlocking {
        val notices = db.monitoringNoticesDao()
        notices.deleteAndInsert(listOf(MonitoringNoticesEntity(id = 1), MonitoringNoticesEntity(id = 2)))
        // The second call drops ids 1 and 2, leaving only 3.
        notices.deleteAndInsert(listOf(MonitoringNoticesEntity(id = 3, studentEmail = "a@x")))
        assertEquals(listOf(3), notices.getAllMonitoringNotices().first().map { it.id })

        // Any network use fails with this error, so the checks below pass only by reading the
        // database.
        val unused = Provider<ApiInterface> { error("no network here") }
        val resources = ParentResourcesRepository(db.parentResourcesDao(), ApiInterfaceManager(unused, unused))
        // With no resources stored, there is no second fid.
        assertFalse(resources.isMultiFidParent().first())
        db.parentResourcesDao().deleteAndInsert(listOf(
            ParentResourcesEntity(id = 1, fid = "school-1", resourceType = ResourceType.EMAIL),
            ParentResourcesEntity(id = 2, fid = "school-2")))
        // Two different fids make a multi-fid parent.
        assertTrue(resources.isMultiFidParent().first())
        // The second row was given no type, so it reads back null.
        assertEquals(listOf(ResourceType.EMAIL, null), resources.getParentResources().first().map { it.resourceType })
        // The replacement leaves one row with an empty fid, which is not multi-fid.
        db.parentResourcesDao().deleteAndInsert(listOf(ParentResourcesEntity(id = 3, fid = "")))
        assertFalse(resources.isMultiFidParent().first())
    }

    @Test
    fun aiChatListsOnlyItsOwnPrompts() = runBlocking {
        val dao = db.aiChatDao()
        dao.replaceForAiChatId("c1", AIChatEntity(aiChatId = "c1"), listOf(
            AIChatPromptEntity(aiChatId = "c1", msg = "first"), AIChatPromptEntity(aiChatId = "c1", msg = "second")))
        dao.replaceForAiChatId("c2", AIChatEntity(aiChatId = "c2"), listOf(AIChatPromptEntity(aiChatId = "c2", msg = "other")))

        // Only c1's two prompts come back, in the order inserted; c2's prompt is left out.
        assertEquals(listOf("first", "second"), dao.observeAIChatWithPrompts("c1").first()!!.prompts.map { it.msg })
    }
}
