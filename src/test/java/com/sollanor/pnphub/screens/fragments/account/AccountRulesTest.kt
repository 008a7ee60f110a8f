/*
 * Tests the Account tab's view models directly, with no screen, against a backend started for each
 * test and in-memory DAOs. signIn runs before each test and builds the API manager that every view
 * model here shares; the Account view model reads notices and resources through repositories over
 * those DAOs. Tests set values through Utils, then call loadAccountList, resetPassword or logout,
 * and poll with awaitTrue until the state changes.
 */
package com.sollanor.pnphub.screens.fragments.account

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.sollanor.pnphub.R
import com.sollanor.pnphub.awaitTrue
import com.sollanor.pnphub.backend.StandInBackend
import com.sollanor.pnphub.di.ApiInterfaceManager
import com.sollanor.pnphub.screens.database.parentResources.ParentResourcesEntity
import com.sollanor.pnphub.screens.fragments.account.AccountViewModel.Settings
import com.sollanor.pnphub.screens.fragments.account.parentResources.ParentResourcesRepository
import com.sollanor.pnphub.screens.fragments.account.password.PasswordViewModel
import com.sollanor.pnphub.screens.models.NotificationSettingReq
import com.sollanor.pnphub.screens.utils.Params
import com.sollanor.pnphub.screens.utils.Utils
import com.sollanor.pnphub.signInAgainst
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config as RobolectricConfig

/**
 * The Account tab's rules the jobs test does not reach: its rows for other parents, the new
 * password's rules and a server error, and log out unregistering the push token.
 */
@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(application = Application::class)
class AccountRulesTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Started as a field, so each test instance gets its own backend; stopBackend stops it after
     * the test.
     */
    private val backend = StandInBackend().start()
    /**
     * Shared by both AccountRepository instances, the Account view model's and the password view
     * model's.
     */
    private val notices = FakeNoticesDao()
    private val resources = FakeParentResourcesDao()
    /**
     * Set in signIn, because the manager only exists after signing in against this test's backend.
     */
    private lateinit var manager: ApiInterfaceManager
    private lateinit var viewModel: AccountViewModel

    @Before
    fun signIn() {
        manager = signInAgainst(backend, context)
        viewModel = AccountViewModel(AccountRepository(notices), ParentResourcesRepository(resources, manager), manager)
    }

    @After
    fun stopBackend() = backend.stop()

    /** Points the API at a server that is gone. */
    private fun serverGone() {
        val gone = StandInBackend().start()
        Utils.setBasePath(gone.basePath)
        gone.stop()
    }

    /**
     * Matches on settingId, which holds the Settings constant's ordinal; null when the current
     * list has no such row.
     */
    private fun row(setting: Settings) = viewModel.accountList.value.firstOrNull { it.settingId == setting.ordinal }

    @Test
    fun rowsFollowTheFeaturesResourcesCountAndUnreadNotices() {
        // A parent type without pause, with rules hidden, is expected to drop the time-zone and
        // monitoring-notices rows and report every feature disabled.
        Utils.setParentType(Params.SCHOOL_PARENT_WITHOUT_PAUSE)
        Utils.setHideRules(true)
        viewModel.loadAccountList(context)
        awaitTrue { viewModel.accountList.value.isNotEmpty() }
        assertNull(row(Settings.TIME_ZONE))
        assertNull(row(Settings.MONITORING_NOTICES))
        // The resources DAO is still empty here, so the count is 0.
        assertEquals(0, row(Settings.PARENT_RESOURCES)!!.badgeCount)
        assertTrue(viewModel.isAllFeaturesDisabled.value)
        assertEquals(2, viewModel.accountList.value.last().rowType)

        // Reloading as a parent with pause and with enabled, unread notices is expected to bring
        // both rows back and turn the red badge on.
        Utils.setParentType(Params.SCHOOL_PARENT_WITH_PAUSE)
        Utils.setMonitoringNoticesEnabled(true)
        Utils.setMonitoringNoticesUnread(true)
        viewModel.loadAccountList(context)
        // Waits on the notices row, since the reload replaces a list that is already non-empty.
        awaitTrue { row(Settings.MONITORING_NOTICES) != null }
        assertTrue(row(Settings.MONITORING_NOTICES)!!.showRedBadge)
        assertTrue(row(Settings.TIME_ZONE) != null)
        assertFalse(viewModel.isAllFeaturesDisabled.value)

        // A resources refresh changes the count of the row already shown.
        resources.deleteAndInsert(listOf(ParentResourcesEntity().apply { id = 1 }, ParentResourcesEntity().apply { id = 2 }))
        awaitTrue { row(Settings.PARENT_RESOURCES)!!.badgeCount == 2 }
    }

    @Test
    fun newPasswordMustFollowTheRulesBeforeItIsSent() {
        // Built on the same manager, so its requests reach this test's backend until serverGone
        // moves the base path.
        val passwordVM = PasswordViewModel(AccountRepository(notices), manager)
        // Inputs: empty, lowercase with digits, three characters, and letters only; each must be
        // rejected with the message paired with it.
        for ((password, confirm, message) in listOf(
            Triple("", "", R.string.please_enter_new_password),
            Triple("abc123", "abc123", R.string.password_rules),
            Triple("Ab1", "Ab1", R.string.password_rules),
            Triple("Abcdef", "Abcdef", R.string.password_rules))) {
            passwordVM.resetPassword(context, password, confirm)
            // The password is the assertion message, so a failure names its case.
            assertEquals(password, context.getString(message), passwordVM.passwordState.value.validationMessage)
        }
        // None of the rejected cases may reach the reset endpoint.
        assertTrue(backend.requests.none { it.path == "admin/resetPassword" })

        serverGone()
        // Xyz789 has a capital, lowercase letters and digits, six characters in all, so it is
        // expected to pass the checks and be sent; with no server listening, the error shows as
        // the server-error message.
        passwordVM.resetPassword(context, "Xyz789", "Xyz789")
        awaitTrue { passwordVM.passwordState.value.validationMessage != null }
        assertEquals(context.getString(R.string.looks_like_server_error_), passwordVM.passwordState.value.validationMessage)
    }

    @Test
    fun logoutUnregistersThePushTokenAndClearsTheSession() {
        // The token is registered with the backend first, so logout has one to remove;
        // blockingFirst waits until that call finishes.
        Utils.setFirebaseID("push-token-1")
        manager.getApiInterface().setNotificationSetting(NotificationSettingReq().apply {
            email = backend.email; firebaseToken = "push-token-1"
        }).blockingFirst()
        // Set to true beforehand so the last assertion shows that logout resets it.
        viewModel.isMonitoringNoticesUnRead().value = true
        // test() records only later emissions, so it is called before logout.
        val done = viewModel.logoutResponse.test()

        viewModel.logout(context)
        awaitTrue { done.values().isNotEmpty() }
        assertTrue(backend.state("pushTokens").asJsonArray.isEmpty)
        assertEquals("", Utils.getToken())
        assertNull(Utils.getParentEmail())
        assertEquals(false, viewModel.isMonitoringNoticesUnRead().value)
    }
}
