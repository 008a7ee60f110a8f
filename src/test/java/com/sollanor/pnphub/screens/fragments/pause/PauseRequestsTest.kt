/*
 * Drives PauseViewModel.handlePauseToggle directly on Robolectric against a StandInBackend, then
 * checks what the backend recorded: the Policy/savePause request bodies and each device's pause
 * flag in its state. Setup signs in first, because the manager it returns feeds both
 * TimeOffViewModel and PauseViewModel. It then empties the Room tables and builds the view models,
 * with one DevicesRepository shared by the devices, time-off and pause view models.
 */
package com.sollanor.pnphub.screens.fragments.pause

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sollanor.pnphub.awaitTrue
import com.sollanor.pnphub.backend.StandInBackend
import com.sollanor.pnphub.screens.database.HomeRoomDatabase
import com.sollanor.pnphub.screens.devices.DevicesRepository
import com.sollanor.pnphub.screens.devices.DevicesViewModel
import com.sollanor.pnphub.screens.fragments.homeFragment.model.PausedVO
import com.sollanor.pnphub.screens.fragments.timeOff.TimeOffRepository
import com.sollanor.pnphub.screens.fragments.timeOff.TimeOffViewModel
import com.sollanor.pnphub.screens.profiles.ProfilesRepository
import com.sollanor.pnphub.screens.profiles.ProfilesViewModel
import com.sollanor.pnphub.screens.utils.Params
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
import org.robolectric.shadows.ShadowAlertDialog

/** What the pause view model sends on paths the Pause tab does not reach, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(application = Application::class)
class PauseRequestsTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Started as the instance is built; JUnit builds one instance per test, so every test gets a
     * backend with fresh requests and state, and stopBackend stops it again.
     */
    private val backend = StandInBackend().start()
    private lateinit var database: HomeRoomDatabase
    private lateinit var devicesVM: DevicesViewModel
    private lateinit var profilesVM: ProfilesViewModel
    private lateinit var timeOffVM: TimeOffViewModel
    private lateinit var viewModel: PauseViewModel

    @Before
    fun signIn() {
        val manager = signInAgainst(backend, context)
        database = HomeRoomDatabase.getDatabase(context)
        // clearAllTables runs on the database's write executor, and get() blocks until it is done,
        // so no rows from an earlier test reach the repositories built next.
        HomeRoomDatabase.databaseWriteExecutor.submit { database.clearAllTables() }.get()
        val devicesRepository = DevicesRepository(database.devicesRoomDao())
        devicesVM = DevicesViewModel(devicesRepository)
        profilesVM = ProfilesViewModel(ProfilesRepository(database.profilesRoomDao()))
        timeOffVM = TimeOffViewModel(TimeOffRepository(database.timeOffRoomDao()), devicesRepository, manager)
        viewModel = PauseViewModel(devicesRepository, manager)
    }

    @After
    fun stopBackend() = backend.stop()

    /**
     * Keeps the backend's recorded order and parses each body as a JSON object; an empty list
     * means the toggle sent nothing.
     */
    private fun pauseRequests(): List<JsonObject> = backend.requests.filter { it.path == "Policy/savePause" }
        .map { JsonParser.parseString(it.body).asJsonObject }

    /** The stand-in's pause flag of each device, by kid e-mail. */
    private fun paused(): Map<String, Int> = backend.state("devices").asJsonArray.associate {
        // Reads pause as an int: after pausing Emma alone, the first test expects 1 for her and 0
        // for Noah.
        it.asJsonObject["kidEmail"].asString to it.asJsonObject["pause"].asInt
    }

    private fun toggle(isPaused: Boolean, device: PausedVO) =
        viewModel.handlePauseToggle(context, isPaused, device, profilesVM, devicesVM, timeOffVM)

    /** A parent without pause (no Pause tab; the Pause jobs test covers the tab's requests) names the profile too. */
    @Test
    fun anyOtherParentNamesTheProfileToo() {
        // Subscribed before the toggle so the save response is not missed; the wait below needs
        // exactly one emission, and it must be true.
        val results = viewModel.getSavePauseResponse().test()
        Utils.setParentType(Params.SCHOOL_PARENT_WITHOUT_PAUSE)
        toggle(true, PausedVO(name = "emma@school.example", profileId = 1, isSchoolDevice = true, isPauseSupported = true))
        awaitTrue { results.values() == listOf(true) }
        val one = pauseRequests().single()
        assertEquals(1, one["profileId"].asInt)
        assertEquals("emma@school.example", one["schoolEmail"].asString)
        // Only the toggled device changes; Noah's flag stays 0.
        assertEquals(mapOf("emma@school.example" to 1, "noah@school.example" to 0), paused())
    }

    @Test
    fun unsupportedDeviceIsNotSentAndClearsTheSpinner() {
        // Set first so the assertion below shows that the refusal turned it off.
        viewModel.setIsLoading(true)
        toggle(true, PausedVO(name = "noah@school.example", profileId = 2, isSchoolDevice = true, isPauseSupported = false))
        // Checked without waiting: the refusal, the spinner reset and the dialog all have to
        // happen inside the toggle call.
        assertTrue(pauseRequests().isEmpty())
        assertFalse(viewModel.isLoading.value)
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing)
    }
}
