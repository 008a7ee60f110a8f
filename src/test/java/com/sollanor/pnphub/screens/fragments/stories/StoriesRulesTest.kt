/*
 * Checks what stories rest on: which cards StoriesViewModel builds for each kid and in what order,
 * when a kid's ring counts as seen, how sanitizeUrl normalises or refuses links, and how
 * StoriesReminderScheduler sets and cancels its daily alarm. The fields build one chain per test,
 * in declaration order: global context and logged-out prefs, a started StandInBackend, an
 * in-memory Room database, the API manager, and a view model over repositories of that database.
 * fetchStories must run before any cards or rings are read, since it logs in, seeds the devices
 * and stores the stories.
 */
package com.sollanor.pnphub.screens.fragments.stories

import android.app.AlarmManager
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.sollanor.pnphub.auth.AuthManager
import com.sollanor.pnphub.backend.StandInBackend
import com.sollanor.pnphub.di.ApiInterfaceManager
import com.sollanor.pnphub.di.NetworkModule
import com.sollanor.pnphub.screens.AppGlobalConfig
import com.sollanor.pnphub.screens.activities.HomeScreenRepository
import com.sollanor.pnphub.screens.activities.HomeScreenViewModel
import com.sollanor.pnphub.screens.database.HomeRoomDatabase
import com.sollanor.pnphub.screens.database.devices.DevicesEntity
import com.sollanor.pnphub.screens.devices.DevicesRepository
import com.sollanor.pnphub.screens.fragments.stories.StoriesViewModel.Companion.STORY_ACTIVITY_SNAPSHOT
import com.sollanor.pnphub.screens.fragments.stories.StoriesViewModel.Companion.STORY_AI_SNAPSHOT
import com.sollanor.pnphub.screens.fragments.stories.StoriesViewModel.Companion.STORY_EDUCATIONAL
import com.sollanor.pnphub.screens.fragments.stories.StoriesViewModel.Companion.STORY_INTRO
import com.sollanor.pnphub.screens.fragments.stories.StoriesViewModel.Companion.STORY_PRO_TIP
import com.sollanor.pnphub.screens.fragments.stories.StoriesViewModel.Companion.STORY_REMINDER
import com.sollanor.pnphub.screens.fragments.stories.StoriesViewModel.Companion.STORY_SEARCHES
import com.sollanor.pnphub.screens.fragments.stories.StoriesViewModel.Companion.STORY_WIKI
import com.sollanor.pnphub.screens.fragments.stories.StoriesViewModel.Companion.STORY_YOUTUBE
import com.sollanor.pnphub.screens.models.LoginRequest
import com.sollanor.pnphub.screens.proTips.ProTipsRepository
import com.sollanor.pnphub.screens.utils.Config as Prefs
import com.sollanor.pnphub.screens.utils.RebootReceiver
import com.sollanor.pnphub.screens.utils.Utils
import java.util.Calendar
import java.util.TimeZone
import javax.inject.Provider
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The rules stories rest on: a kid's cards and their order, the viewed marks, links and the reminder. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StoriesRulesTest {
    /**
     * also runs during the first initializer, so the global context is set and prefs are logged
     * out before the backend, database and network objects below are built.
     */
    private val context = ApplicationProvider.getApplicationContext<Application>().also {
        AppGlobalConfig.setContext(it)
        Prefs.logout(it)
    }
    private val backend = StandInBackend().start()
    /**
     * allowMainThreadQueries lets the test call DAO methods straight from the test thread, as
     * fetchStories and the rings lambda do; the in-memory data goes when close shuts the database.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, HomeRoomDatabase::class.java).allowMainThreadQueries().build()
    private val authManager = AuthManager()
    /**
     * Each Provider builds its Retrofit interface from the context and the same authManager when
     * get() is called on it.
     */
    private val manager = ApiInterfaceManager(
        Provider { NetworkModule.provideDefaultApiInterface(context, NetworkModule.provideDefaultRetrofitInterface(context, authManager)) },
        Provider { NetworkModule.provideGoApiInterface(context, NetworkModule.provideGoRetrofitInterface(context, authManager)) }
    )
    private val vm = StoriesViewModel(
        StoriesRepository(db.storiesRoomDao(), db.aiChatActivitySnapshotDao(), manager),
        DevicesRepository(db.devicesRoomDao()),
        ProTipsRepository(db.proTipsRoomDao()),
        StoriesReminderScheduler()
    )

    /**
     * Read at construction, before any test changes the default, so close can put it back.
     */
    private val zone = TimeZone.getDefault()

    @After
    fun close() {
        TimeZone.setDefault(zone)
        backend.stop()
        db.close()
    }

    /** Signs in against the stand-in, fetches its stories and waits until they are stored. */
    private fun fetchStories() {
        // Both are set before the login call, so the login below goes to the backend.
        Utils.setBasePath(backend.basePath)
        Utils.setGoApiHost(backend.baseUrl)
        // blockingFirst waits for the login reply; a reply without data fails the test here
        // through the !!.
        val data = manager.getApiInterface().parentLogin(LoginRequest().apply {
            email = backend.email; password = backend.password; type = "password"
        }).blockingFirst().data!!
        Utils.setToken(data.token)
        Utils.setParentAccessToken(data.parent_access_token)
        // Mia is the kid the test uses for having no stories.
        db.devicesRoomDao().addAll(listOf(
            DevicesEntity(profileId = 1, kidEmail = EMMA, fname = "Emma"),
            DevicesEntity(profileId = 2, kidEmail = NOAH, fname = "Noah"),
            DevicesEntity(profileId = 3, kidEmail = "mia@school.example", fname = "Mia")
        ))
        // Subscribed before fetchStories so that awaitCount catches its single true emission.
        val stored = vm.getStoriesResponse().test()
        vm.fetchStories(context)
        stored.awaitCount(1)
        stored.assertValue(true)
        // The true response is not taken as proof that the rows are written; the table is polled
        // until it has some.
        waitFor { db.storiesRoomDao().getStories().isNotEmpty() }
    }

    /**
     * Polls every 20 ms for up to 10 s; once the deadline passes, check throws
     * IllegalStateException with "timed out".
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    /**
     * loadStories is suspending, so runBlocking finishes it before storyCards is read from the
     * state it updated.
     */
    private fun cards(kidEmail: String): List<Int> {
        runBlocking { vm.loadStories(context, kidEmail) }
        return vm.storiesState.value.storyCards
    }

    @Test
    fun kidsCardsFollowTheirStoredStories() {
        fetchStories()
        // Intro, the stored types in type order, the AI snapshot, the pro tip, the reminder while off
        assertEquals(
            listOf(STORY_INTRO, STORY_EDUCATIONAL, STORY_YOUTUBE, STORY_ACTIVITY_SNAPSHOT, STORY_WIKI, STORY_SEARCHES, STORY_PRO_TIP, STORY_REMINDER),
            cards(EMMA)
        )
        // Deflected chats show in the AI snapshot card, not a card of their own
        assertEquals(listOf(STORY_INTRO, STORY_AI_SNAPSHOT, STORY_PRO_TIP, STORY_REMINDER), cards(NOAH))
        assertEquals(2, vm.storiesState.value.aiSnapshotTotalPrompts)
        // No stories: no data card, and no ring in the feed
        assertEquals(listOf(STORY_INTRO, STORY_PRO_TIP, STORY_REMINDER), cards("mia@school.example"))
        Utils.setStoriesNotification(true)
        assertEquals(listOf(STORY_INTRO, STORY_AI_SNAPSHOT, STORY_PRO_TIP), cards(NOAH))

        // Rings: unseen until every card of the kid was shown
        val homeVM = HomeScreenViewModel(context, HomeScreenRepository(manager), manager, authManager)
        // A lambda, so each call reloads the devices and rebuilds the rings from the latest viewed
        // marks.
        val rings = { runBlocking { vm.getStoriesKidsList(context, db.devicesRoomDao().getDevices(), homeVM) } }
        // Status 1 is unseen and 0 is seen; Mia gets no ring.
        assertEquals(listOf(EMMA to 1, NOAH to 1), rings().map { it.kidEmail to it.storyStatus })
        // Marks every card Noah now gets; the reminder card is not among them, since reminders are
        // on.
        cards(NOAH).forEach { vm.markAsViewed(NOAH, it) }
        // Polled until Noah's ring turns seen; Emma's cards were never marked, so hers stays
        // unseen below.
        waitFor { rings().first { it.kidEmail == NOAH }.storyStatus == 0 }
        assertEquals(1, rings().first { it.kidEmail == EMMA }.storyStatus)
    }

    @Test
    fun sanitizeUrlAddsHttpsAndRefusesWhatTheWebViewCannotOpen() {
        assertEquals("https://en.wikipedia.org/wiki/Cat", sanitizeUrl(" en.wikipedia.org/wiki/Cat "))
        assertEquals("http://learning.example/a?b=1", sanitizeUrl("http://learning.example/a?b=1"))
        // The scheme is matched without regard to case, and the string is kept as given.
        assertEquals("HTTPS://Example.org", sanitizeUrl("HTTPS://Example.org"))
        assertEquals("https://localhost:8080/x", sanitizeUrl("localhost:8080/x"))
        // Every refused input, null included, yields the empty string; the message names the
        // failing input.
        listOf(null, "", "  ", "-", "/", "javascript:alert(1)", "mailto:a@b.example", "ftp://files.example", "two words.example")
            .forEach { assertEquals("for $it", "", sanitizeUrl(it)) }
    }

    @Test
    fun reminderFiresDailyFromTheNextFourPmAndEnablesItsReceivers() {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val alarms = shadowOf(alarmManager)
        // Set at 20 h, the first reminder waits for 16 h the next day instead of firing at once
        TimeZone.setDefault(zoneWhereNowIs(20))
        // Taken after the zone is set, so its day of year is counted in the same zone as the
        // trigger.
        val evening = Calendar.getInstance()
        StoriesReminderScheduler().setDailyReminders(context)
        evening.add(Calendar.DAY_OF_YEAR, 1)
        // peekNextScheduledAlarm gives the earliest pending alarm; the !! fails the test if none
        // was set.
        val first = alarms.peekNextScheduledAlarm()!!
        assertEquals(evening.get(Calendar.DAY_OF_YEAR),
            Calendar.getInstance().apply { timeInMillis = first.triggerAtMs }.get(Calendar.DAY_OF_YEAR))
        // Cancelled so that the next peek finds the alarm set at 10 h, not this one.
        alarmManager.cancel(first.operation!!)

        TimeZone.setDefault(zoneWhereNowIs(10))
        // before and after bracket the call, so the minute check holds even if the clock ticks
        // over during it.
        val before = Calendar.getInstance()
        StoriesReminderScheduler().setDailyReminders(context)
        val after = Calendar.getInstance()

        val alarm = alarms.peekNextScheduledAlarm()!!
        val trigger = Calendar.getInstance().apply { timeInMillis = alarm.triggerAtMs }
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType())
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.intervalMs)
        // Set at 10 h: same day and minute as now, at 16 h
        assertEquals(after.get(Calendar.DAY_OF_YEAR), trigger.get(Calendar.DAY_OF_YEAR))
        assertEquals(16, trigger.get(Calendar.HOUR_OF_DAY))
        assertTrue(trigger.get(Calendar.MINUTE) in setOf(before.get(Calendar.MINUTE), after.get(Calendar.MINUTE)))
        assertEquals(StoriesAlarmReceiver::class.java.name, shadowOf(alarm.operation).savedIntent.component?.className)
        // Scheduling also enables the reboot receiver and the alarm receiver in the package
        // manager.
        listOf(RebootReceiver::class.java, StoriesAlarmReceiver::class.java).forEach {
            assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                context.packageManager.getComponentEnabledSetting(ComponentName(context, it)))
        }

        // Cancelling finds the same broadcast again, so the alarm can no longer fire
        StoriesReminderScheduler().cancelDailyReminders(context)
        assertTrue(shadowOf(alarm.operation).isCanceled)
    }

    /** The zone in which the clock now reads the given hour. */
    private fun zoneWhereNowIs(hour: Int): TimeZone {
        // The current hour in UTC, read from the same clock as the test's other Calendar calls.
        val utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY)
        // The offset is hour − utcHour folded into −12..11. For hour 20 at 03 UTC, floorMod(20 − 3
        // + 12, 24) − 12 = 5 − 12 = −7, giving GMT-7, where the clock reads 20 h on the day
        // before. %+d writes the sign either way.
        return TimeZone.getTimeZone("GMT%+d".format(Math.floorMod(hour - utcHour + 12, 24) - 12))
    }

    /**
     * E-mails of the two seeded kids with stories, matched against kidEmail in cards and rings.
     */
    private companion object {
        const val EMMA = "emma@school.example"
        const val NOAH = "noah@school.example"
    }
}
