package com.sollanor.pnphub.screens.fragments.pause

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sollanor.pnphub.auth.AuthManager
import com.sollanor.pnphub.backend.StandInBackend
import com.sollanor.pnphub.di.NetworkModule
import com.sollanor.pnphub.screens.AppGlobalConfig
import com.sollanor.pnphub.screens.database.HomeRoomDatabase
import com.sollanor.pnphub.screens.database.devices.DevicesEntity
import com.sollanor.pnphub.screens.devices.DevicesRepository
import com.sollanor.pnphub.screens.devices.DevicesViewModel
import com.sollanor.pnphub.screens.fragments.homeFragment.model.PausedVO
import com.sollanor.pnphub.screens.fragments.timeOff.TimeOffRepository
import com.sollanor.pnphub.screens.fragments.timeOff.TimeOffViewModel
import com.sollanor.pnphub.screens.models.LoginRequest
import com.sollanor.pnphub.screens.profiles.ProfilesRepository
import com.sollanor.pnphub.screens.profiles.ProfilesViewModel
import com.sollanor.pnphub.screens.utils.Config
import com.sollanor.pnphub.screens.utils.Params
import com.sollanor.pnphub.screens.utils.Utils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config as RobolectricConfig
import org.robolectric.shadows.ShadowAlertDialog

/** What the Pause tab sends for "All profiles" and for one device, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(application = Application::class)
class PauseRequestsTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val backend = StandInBackend().start()
    private lateinit var database: HomeRoomDatabase
    private lateinit var devicesVM: DevicesViewModel
    private lateinit var profilesVM: ProfilesViewModel
    private lateinit var timeOffVM: TimeOffViewModel
    private lateinit var viewModel: PauseViewModel

    @Before
    fun signIn() {
        AppGlobalConfig.setContext(context)
        Config.logout(context)
        Utils.setBasePath(backend.basePath)
        Utils.setGoApiHost(backend.baseUrl)
        val authManager = AuthManager()
        val manager = NetworkModule.provideApiInterfaceManager(
            { NetworkModule.provideDefaultApiInterface(context, NetworkModule.provideDefaultRetrofitInterface(context, authManager)) },
            { NetworkModule.provideGoApiInterface(context, NetworkModule.provideGoRetrofitInterface(context, authManager)) })
        Utils.setToken(manager.getApiInterface().parentLogin(LoginRequest().apply {
            email = backend.email; password = backend.password; type = "password"
        }).blockingFirst().data!!.token)
        Utils.setParentEmail(backend.email)
        database = HomeRoomDatabase.getDatabase(context)
        HomeRoomDatabase.databaseWriteExecutor.submit { database.clearAllTables() }.get()
        val devicesRepository = DevicesRepository(database.devicesRoomDao())
        devicesVM = DevicesViewModel(devicesRepository)
        profilesVM = ProfilesViewModel(ProfilesRepository(database.profilesRoomDao()))
        timeOffVM = TimeOffViewModel(TimeOffRepository(database.timeOffRoomDao()), devicesRepository, manager)
        viewModel = PauseViewModel(devicesRepository, manager)
    }

    @After
    fun stopBackend() = backend.stop()

    private fun awaitTrue(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(condition())
    }

    private fun pauseRequests(): List<JsonObject> = backend.requests.filter { it.path == "Policy/savePause" }
        .map { JsonParser.parseString(it.body).asJsonObject }

    /** The stand-in's pause flag of each device, by kid e-mail. */
    private fun paused(): Map<String, Int> = backend.state("devices").asJsonArray.associate {
        it.asJsonObject["kidEmail"].asString to it.asJsonObject["pause"].asInt
    }

    private fun toggle(isPaused: Boolean, device: PausedVO) =
        viewModel.handlePauseToggle(context, isPaused, device, profilesVM, devicesVM, timeOffVM)

    @Test
    fun pauseAllNamesNoDeviceAndOneDeviceNamesOnlyItself() {
        val results = viewModel.getSavePauseResponse().test()
        viewModel.sendPauseAllRequest(true)
        awaitTrue { results.values() == listOf(true) }
        val all = pauseRequests().single()
        assertEquals(1, all["pauseAll"].asInt)
        assertEquals(backend.email, all["parentEmail"].asString)
        assertNull(all["schoolEmail"])
        assertNull(all["profileId"])
        assertEquals(mapOf("emma@school.example" to 1, "noah@school.example" to 1), paused())

        // A school parent with pause names the device by its kid's e-mail alone.
        Utils.setParentType(Params.SCHOOL_PARENT_WITH_PAUSE)
        toggle(false, PausedVO(name = "noah@school.example", profileId = 2, isSchoolDevice = true, isPauseSupported = true))
        awaitTrue { results.values().size == 2 }
        val one = pauseRequests().last()
        assertEquals(0, one["status"].asInt)
        assertEquals("noah@school.example", one["schoolEmail"].asString)
        assertNull(one["profileId"])
        assertEquals(0, one["pauseAll"].asInt)
        assertEquals(mapOf("emma@school.example" to 1, "noah@school.example" to 0), paused())

        // Any other parent names the profile too.
        Utils.setParentType(Params.SCHOOL_PARENT_WITHOUT_PAUSE)
        toggle(false, PausedVO(name = "emma@school.example", profileId = 1, isSchoolDevice = true, isPauseSupported = true))
        awaitTrue { results.values().size == 3 }
        assertEquals(1, pauseRequests().last()["profileId"].asInt)
        assertEquals("emma@school.example", pauseRequests().last()["schoolEmail"].asString)
    }

    @Test
    fun unsupportedDeviceIsNotSentAndClearsTheSpinner() {
        viewModel.setIsLoading(true)
        toggle(true, PausedVO(name = "noah@school.example", profileId = 2, isSchoolDevice = true, isPauseSupported = false))
        assertTrue(pauseRequests().isEmpty())
        assertFalse(viewModel.isLoading.value)
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing)
    }

    @Test
    fun badgeCountsPausedDevices() {
        HomeRoomDatabase.databaseWriteExecutor.submit {
            database.devicesRoomDao().addAll(listOf(
                DevicesEntity(profileId = 1, kidEmail = "emma@school.example", pause = 1, showPause = 1),
                DevicesEntity(profileId = 2, kidEmail = "noah@school.example", pause = 0, showPause = 1)))
        }.get()
        assertEquals(1, viewModel.getPausedCount(devicesVM, timeOffVM))
    }
}
