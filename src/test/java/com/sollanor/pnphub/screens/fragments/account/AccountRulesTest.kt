package com.sollanor.pnphub.screens.fragments.account

import android.app.Application
import android.content.ComponentName
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import com.sollanor.pnphub.R
import com.sollanor.pnphub.auth.AuthManager
import com.sollanor.pnphub.backend.StandInBackend
import com.sollanor.pnphub.di.ApiInterfaceManager
import com.sollanor.pnphub.di.NetworkModule
import com.sollanor.pnphub.screens.AppGlobalConfig
import com.sollanor.pnphub.screens.database.parentResources.ParentResourcesEntity
import com.sollanor.pnphub.screens.fragments.account.AccountViewModel.Settings
import com.sollanor.pnphub.screens.fragments.account.parentResources.ParentResourcesRepository
import com.sollanor.pnphub.screens.fragments.account.parentResources.ParentResourcesScreen
import com.sollanor.pnphub.screens.fragments.account.parentResources.ParentResourcesViewModel
import com.sollanor.pnphub.screens.fragments.account.parentResources.model.ResourceType
import com.sollanor.pnphub.screens.fragments.account.password.PasswordViewModel
import com.sollanor.pnphub.screens.models.LoginRequest
import com.sollanor.pnphub.screens.models.NotificationSettingReq
import com.sollanor.pnphub.screens.utils.Config
import com.sollanor.pnphub.screens.utils.Params
import com.sollanor.pnphub.screens.utils.Utils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config as RobolectricConfig

/**
 * The Account tab's rules: its rows, the notices' read marks, the new password, log out, and the
 * parent resources grouped per school.
 */
@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(application = Application::class)
class AccountRulesTest {
    private val compose = createAndroidComposeRule<ComponentActivity>()

    // The app's manifest does not declare the bare host activity of a component test.
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<Application>()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }).around(compose)

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val backend = StandInBackend().start()
    private val notices = FakeNoticesDao()
    private val resources = FakeParentResourcesDao()
    private lateinit var manager: ApiInterfaceManager
    private lateinit var viewModel: AccountViewModel

    @Before
    fun signIn() {
        AppGlobalConfig.setContext(context)
        Config.logout(context)
        Utils.setBasePath(backend.basePath)
        val authManager = AuthManager()
        manager = NetworkModule.provideApiInterfaceManager(
            { NetworkModule.provideDefaultApiInterface(context, NetworkModule.provideDefaultRetrofitInterface(context, authManager)) },
            { NetworkModule.provideGoApiInterface(context, NetworkModule.provideGoRetrofitInterface(context, authManager)) })
        val login = manager.getApiInterface().parentLogin(LoginRequest().apply {
            email = backend.email; password = backend.password; type = "password"
        }).blockingFirst().data!!
        Utils.setToken(login.token)
        Utils.setParentEmail(backend.email)
        viewModel = AccountViewModel(AccountRepository(notices), ParentResourcesRepository(resources, manager), manager)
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

    /** Points the API at a server that is gone. */
    private fun serverGone() {
        val gone = StandInBackend().start()
        Utils.setBasePath(gone.basePath)
        gone.stop()
    }

    private fun row(setting: Settings) = viewModel.accountList.value.firstOrNull { it.settingId == setting.ordinal }

    @Test
    fun rowsFollowTheFeaturesResourcesCountAndUnreadNotices() {
        Utils.setParentType(Params.SCHOOL_PARENT_WITHOUT_PAUSE)
        Utils.setHideRules(true)
        viewModel.loadAccountList(context)
        awaitTrue { viewModel.accountList.value.isNotEmpty() }
        assertNull(row(Settings.TIME_ZONE))
        assertNull(row(Settings.MONITORING_NOTICES))
        assertEquals(0, row(Settings.PARENT_RESOURCES)!!.badgeCount)
        assertTrue(viewModel.isAllFeaturesDisabled.value)
        assertEquals(2, viewModel.accountList.value.last().rowType)

        Utils.setParentType(Params.SCHOOL_PARENT_WITH_PAUSE)
        Utils.setMonitoringNoticesEnabled(true)
        Utils.setMonitoringNoticesUnread(true)
        viewModel.loadAccountList(context)
        awaitTrue { row(Settings.MONITORING_NOTICES) != null }
        assertTrue(row(Settings.MONITORING_NOTICES)!!.showRedBadge)
        assertTrue(row(Settings.TIME_ZONE) != null)
        assertFalse(viewModel.isAllFeaturesDisabled.value)

        // A resources refresh changes the count of the row already shown.
        resources.deleteAndInsert(listOf(ParentResourcesEntity().apply { id = 1 }, ParentResourcesEntity().apply { id = 2 }))
        awaitTrue { row(Settings.PARENT_RESOURCES)!!.badgeCount == 2 }
    }

    @Test
    fun fetchedNoticesAreStoredAndReadMarksClearTheDot() {
        Utils.setMonitoringNoticesEnabled(true)
        Utils.setMonitoringNoticesUnread(true)
        val responses = viewModel.monitoringNoticesResponse.test()
        viewModel.getMonitoringNotices_2()
        awaitTrue { responses.values().size == 1 && viewModel.monitoringNotices.value.size == 1 }
        assertEquals("emma@school.example", viewModel.monitoringNotices.value.single().studentEmail)

        // As the notices screen does when it opens.
        Utils.setMonitoringNoticesUnread(false)
        viewModel.isMonitoringNoticesUnRead().value = false
        viewModel.loadAccountList(context)
        awaitTrue { row(Settings.MONITORING_NOTICES) != null }
        assertFalse(row(Settings.MONITORING_NOTICES)!!.showRedBadge)
    }

    @Test
    fun newPasswordMustFollowTheRulesAndMatchBeforeItIsSent() {
        val passwordVM = PasswordViewModel(AccountRepository(notices), manager)
        for ((password, confirm, message) in listOf(
            Triple("", "", R.string.please_enter_new_password),
            Triple("abc123", "abc123", R.string.password_rules),
            Triple("Ab1", "Ab1", R.string.password_rules),
            Triple("Abcdef", "Abcdef", R.string.password_rules),
            Triple("Abc123", "Abc124", R.string.passwords_do_not_match))) {
            passwordVM.resetPassword(context, password, confirm)
            assertEquals(password, context.getString(message), passwordVM.passwordState.value.validationMessage)
        }
        assertTrue(backend.requests.none { it.path == "admin/resetPassword" })

        val oldToken = Utils.getToken()
        passwordVM.resetPassword(context, "Xyz789", "Xyz789")
        awaitTrue { passwordVM.passwordState.value.isPasswordChanged }
        assertEquals("Xyz789", backend.password)
        assertNotEquals(oldToken, Utils.getToken())

        serverGone()
        passwordVM.resetPassword(context, "Xyz789", "Xyz789")
        awaitTrue { passwordVM.passwordState.value.validationMessage != null }
        assertEquals(context.getString(R.string.looks_like_server_error_), passwordVM.passwordState.value.validationMessage)
    }

    @Test
    fun logoutUnregistersThePushTokenAndClearsTheSession() {
        Utils.setFirebaseID("push-token-1")
        manager.getApiInterface().setNotificationSetting(NotificationSettingReq().apply {
            email = backend.email; firebaseToken = "push-token-1"
        }).blockingFirst()
        viewModel.isMonitoringNoticesUnRead().value = true
        val done = viewModel.logoutResponse.test()

        viewModel.logout(context)
        awaitTrue { done.values().isNotEmpty() }
        assertTrue(backend.state("pushTokens").asJsonArray.isEmpty)
        assertEquals("", Utils.getToken())
        assertNull(Utils.getParentEmail())
        assertEquals(false, viewModel.isMonitoringNoticesUnRead().value)

        // Without the server, log out still ends the session here.
        Utils.setToken("session-x")
        serverGone()
        viewModel.logout(context)
        awaitTrue { done.values().size == 2 }
        assertEquals("", Utils.getToken())
    }

    @Test
    fun parentResourcesAreGroupedPerSchoolAndOpenByHeaderOrSearch() {
        // Ids repeat across schools; seven resources in one, five in the other. The refresh on
        // start is refused (no parent token), so these stay.
        resources.deleteAndInsert((1..7).map { resource(it, "North School") } + (1..5).map { resource(it, "South School") })
        val resourcesVM = ParentResourcesViewModel(ParentResourcesRepository(resources, manager))
        compose.setContent {
            val state by resourcesVM.parentResourcesState.collectAsState()
            ParentResourcesScreen(
                viewModel = resourcesVM,
                parentResources = state.parentResourcesFlow,
                totalSchoolResources = state.parentResourcesFlow.size,
                onRefresh = {},
                onBackPressed = {},
                onResourceClick = { resourcesVM.onResourceClicked(it) },
                onSearchTextChange = { resourcesVM.setSearchQuery(it) })
        }
        compose.waitUntil(10_000) { compose.onAllNodesWithText("South School").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("North School tip 1").assertDoesNotExist()

        compose.onNodeWithText("North School").performClick()
        compose.onNodeWithText("North School tip 1").assertIsDisplayed()
        compose.onNodeWithText("South School tip 1").assertDoesNotExist()

        // A phone link goes to the dialer event.
        compose.onNodeWithText("555-North School-1").performClick()
        assertEquals("555-North School-1", resourcesVM.parentResourcesState.value.openPhoneDialerEvent)

        // From ten resources there is a search field; searching opens every school.
        compose.onNodeWithText("Search").performTextInput("tip")
        compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText("South School tip 1"))
        compose.onNodeWithText("South School tip 1").assertIsDisplayed()
        assertEquals(setOf("North School", "South School"), resourcesVM.parentResourcesState.value.expandedAccordionFids)
    }

    private fun resource(id: Int, fid: String) = ParentResourcesEntity().apply {
        this.id = id
        this.fid = fid
        title = "$fid tip $id"
        resourceType = ResourceType.PHONE
        resource = "555-$fid-$id"
    }
}
