package com.sollanor.pnphub.screens.fragments.timeOff

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import com.sollanor.pnphub.auth.AuthManager
import com.sollanor.pnphub.awaitTrue
import com.sollanor.pnphub.backend.StandInBackend
import com.sollanor.pnphub.screens.activities.HomeScreenRepository
import com.sollanor.pnphub.screens.activities.HomeScreenViewModel
import com.sollanor.pnphub.screens.customRangeBar.CrystalRangeSeekbar
import com.sollanor.pnphub.screens.database.HomeRoomDatabase
import com.sollanor.pnphub.screens.database.timeOffs.TimeOffsEntity
import com.sollanor.pnphub.screens.devices.DevicesRepository
import com.sollanor.pnphub.screens.fragments.timeOff.model.ChipVO
import com.sollanor.pnphub.screens.fragments.timeOff.model.ScheduleVO
import com.sollanor.pnphub.screens.fragments.timeOff.model.TimeOffRequest
import com.sollanor.pnphub.screens.profiles.ProfilesRepository
import com.sollanor.pnphub.screens.profiles.ProfilesViewModel
import com.sollanor.pnphub.screens.utils.Utils
import com.sollanor.pnphub.signInAgainst
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config as RobolectricConfig

/** Schedule rules: ranges to UTC chunks and back, conflicts, what a save sends, Bedtime stays. */
@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(application = Application::class)
class TimeOffRulesTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Started when the test instance is built, so each test gets its own backend, which
     * stopBackend stops afterwards.
     */
    private val backend = StandInBackend().start()
    private lateinit var database: HomeRoomDatabase
    private lateinit var homeVM: HomeScreenViewModel
    private lateinit var profilesVM: ProfilesViewModel
    private lateinit var timeOffVM: TimeOffViewModel

    @Before
    fun signIn() {
        val authManager = AuthManager()
        val manager = signInAgainst(backend, context, authManager)
        database = HomeRoomDatabase.getDatabase(context)
        // get() blocks until the tables are cleared, so each test starts from an empty database
        // before the view models are built.
        HomeRoomDatabase.databaseWriteExecutor.submit { database.clearAllTables() }.get()
        homeVM = HomeScreenViewModel(context, HomeScreenRepository(manager), manager, authManager)
        profilesVM = ProfilesViewModel(ProfilesRepository(database.profilesRoomDao()))
        timeOffVM = TimeOffViewModel(TimeOffRepository(database.timeOffRoomDao()), DevicesRepository(database.devicesRoomDao()), manager)
        Utils.setTimeZone("-5.0")
    }

    @After
    fun stopBackend() = backend.stop()

    private fun storedSchedule(name: String): JsonObject? = backend.state("timeOffs").asJsonArray
        .map { it.asJsonObject }.firstOrNull { it["name"].asString == name }

    /**
     * Builds a request for profile 2 with a fixed colour and passes it to saveTimeOff. The result
     * arrives later on saveTimeOffResponse, so callers wait with awaitTrue.
     */
    private fun save(name: String, chunks: ArrayList<Int>, customDays: Int) = TimeOffRequest().apply {
        info = Info().also { it.name = name; it.color = "timeoff_green"; it.customDays = customDays; it.timeChunks = chunks }
        devices = Devices().also { it.profileId = 2 }
    }.let { timeOffVM.saveTimeOff(context, it, homeVM, profilesVM) }

    @Test
    fun rangesBecomeUtcChunksAndComeBack() {
        // Bedtime bar values are shifted by 34: 11..28 is 22:00 up to 06:30
        assertEquals((45..61).toList(), timeOffVM.calculateTimeChunks(11, 28, true))
        // In the assertion above, 11+34 gives 45, but 28+34 would give 62 and the list stops at
        // 61. The upper value marks where the time off ends, as the Wake label for 28 shows.
        assertEquals("Sleep 10:00 PM", timeOffVM.getChunkToTimeStamp(context, 11, true, true))
        assertEquals("Wake 06:30 AM", timeOffVM.getChunkToTimeStamp(context, 28, false, true))
        // 16:00-19:30 at -5.0 is 21:00-00:30 UTC, Monday to Friday
        assertEquals((1..5).flatMap { day -> (43..49).map { it + day * 48 } },
            timeOffVM.getWeekdayChunksFromValues(33, 40, false).sorted())
        // Each stored UTC chunk moves back ten to local time. The chunk 5 wraps below 1, to
        // 5-10+336 = 331.
        assertEquals(listOf(81, 87, 331), timeOffVM.getChunksStringToArray("[91, 97, 5]"))

        // Friday and Saturday nights at GMT: Saturday's morning wraps to the week's start
        Utils.setTimeZone("0.0")
        // Friday is day 5, so 5*48+45 gives 285..301. Saturday's 333..349 runs past 336 and
        // continues as 333..336, then 1..13. That makes seventeen chunks each night.
        assertEquals((1..13) + (285..301) + (333..336), timeOffVM.getWeekendChunksFromValues(11, 28, true).sorted())
        // An edited Bedtime: Monday night's first and last chunk put the bar back at 11..28
        val bar = CrystalRangeSeekbar(context).apply { setMinValue(1f); setMaxValue(49f); setDataType(2) }
        // The offset is still 0.0 here, so Monday's chunks are 93..109, and the first and last of
        // them go back into the bar.
        val monday = timeOffVM.getChunksForDay(1, true, timeOffVM.getWeekdayChunksFromValues(11, 28, true))
        timeOffVM.setTimeChunks(monday.first(), monday.last(), true, bar)
        assertEquals(listOf(11, 28), listOf(bar.selectedMinValue, bar.selectedMaxValue))
    }

    @Test
    fun conflictsAreOnlyWithTheChildsOtherEnabledSchedules() {
        // get() waits for the rows to be written, so the view model sees them at once.
        HomeRoomDatabase.databaseWriteExecutor.submit {
            database.timeOffRoomDao().addAll(listOf(
                TimeOffsEntity(id = 7, profileId = 1, name = "Homework", status = 1, timeChunks = "[91, 92, 93, 94, 95, 96, 97]"),
                TimeOffsEntity(id = 8, profileId = 1, name = "Chores", status = 0, timeChunks = "[100, 101]"),
                TimeOffsEntity(id = 9, profileId = 2, name = "Reading", status = 1, timeChunks = "[100]")))
        }.get()
        timeOffVM.profileId = 1
        // The first argument is the schedule being edited, 0 for a new one. Chunk 95 lies in
        // Homework, so its id 7 comes back. When Homework itself is being edited, the result is 0,
        // meaning no conflict.
        assertEquals(7, timeOffVM.getConflictingScheduleId(0, arrayListOf(300, 95)))
        assertEquals(0, timeOffVM.getConflictingScheduleId(7, arrayListOf(95)))
        // Chunks 100 and 101 belong only to Chores, which is disabled, and to Reading, which
        // belongs to profile 2.
        assertEquals(0, timeOffVM.getConflictingScheduleId(0, arrayListOf(100, 101)))

        // A custom Monday 17:00-18:00 overlaps Homework; Tuesday does not, and is kept
        val message = timeOffVM.getConflictMessage(context, false, -1, arrayListOf(ChipVO(day = "Monday", isSelected = true)), 35, 37)
        // Monday 35..37 is local chunks 83 and 84, which are UTC 93 and 94, inside Homework.
        assertTrue(message, message.contains("Homework") && message.contains("Mon"))
        // Cleared so that the next assertion compares only what the Tuesday call adds: the local
        // chunks 35+96 and 36+96.
        timeOffVM.customDaysChunks.clear()
        assertEquals("", timeOffVM.getConflictMessage(context, false, -1, arrayListOf(ChipVO(day = "Tuesday", isSelected = true)), 35, 37))
        assertEquals(listOf(131, 132), timeOffVM.customDaysChunks)
    }

    @Test
    fun saveSendsPresetAndCustomChunksAndTheServersConflict() {
        // Records each posted result: true when the schedule is stored, false when it is refused.
        val saved = timeOffVM.saveTimeOffResponse.test()
        val preset = timeOffVM.getWeekdayChunksFromValues(33, 40, false)
        preset.addAll(timeOffVM.getWeekendChunksFromValues(33, 40, false))
        save("Reading", preset, 0)
        awaitTrue { saved.values() == listOf(true) }
        val reading = storedSchedule("Reading")!!
        // Compared without sorting, so the chunks must be stored in the order sent: weekdays, then
        // weekends.
        assertEquals(preset, reading["timeChunks"].asJsonArray.map { it.asInt })
        assertEquals(listOf(0, 2, 1), listOf(reading["customDays"].asInt, reading["profileId"].asInt, reading["status"].asInt))
        assertTrue(timeOffVM.getTimeOffsForProfile(2).any { it.name == "Reading" })

        // Custom Monday and Wednesday 20:00-21:00, sent in UTC and listed back as one group
        timeOffVM.customDaysChunks.clear()
        timeOffVM.getConflictMessage(context, false, -1, arrayListOf(ChipVO(day = "Monday", isSelected = true), ChipVO(day = "Wednesday", isSelected = true)), 41, 43)
        // Monday and Wednesday 41..43 are local chunks 89, 90, 185 and 186. The conversion adds
        // ten to each.
        save("Music", timeOffVM.convertChunkListToUTC(timeOffVM.customDaysChunks), 1)
        awaitTrue { saved.values() == listOf(true, true) }
        assertEquals(listOf(99, 100, 195, 196), storedSchedule("Music")!!["timeChunks"].asJsonArray.map { it.asInt })
        val music = timeOffVM.getTimeOffsForProfile(2).single { it.name == "Music" }
        val groups = timeOffVM.getChipsForCustomDays(context, false, timeOffVM.getChunksStringToArray(music.timeChunks))
        assertEquals(mapOf("08:00 PM - 09:00 PM" to listOf("Mon", "Wed")), groups.mapValues { e -> e.value.map { it.name } })

        // An enabled schedule over Reading's times is refused, and the editor names Reading
        save("Gaming", timeOffVM.getWeekdayChunksFromValues(35, 36, false), 0)
        // Gaming's weekday 35..36 lies inside Reading's 33..40, so the third result is false.
        awaitTrue { saved.values() == listOf(true, true, false) }
        assertEquals("It looks like your schedule conflicts with: Reading", timeOffVM.conflictError.value)
    }

    @Test
    fun bedtimeIsNeverOfferedForDeleteButOtherSchedulesAre() {
        val updates = homeVM.infoUpdate.test()
        // getInfo fills the database from the backend, where profile 1 has a Bedtime.
        homeVM.getInfo("all")
        awaitTrue { updates.values() == listOf(true) }
        val bedtime = timeOffVM.getTimeOffsForProfile(1).single { it.isBedtime }
        fun titles(entity: TimeOffsEntity) = timeOffVM.getQuickActions(context, ScheduleVO().apply {
            timeOffId = entity.id; isBedTime = entity.isBedtime; isEnabled = true
        }, entity).map { it.title }
        assertFalse(titles(bedtime).contains("Delete schedule"))
        // A copy that differs in its id and its bedtime flag does get the delete action.
        assertTrue(titles(bedtime.copy(id = 5, isBedtime = false)).contains("Delete schedule"))
    }
}
