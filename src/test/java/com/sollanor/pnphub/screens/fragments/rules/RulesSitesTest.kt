package com.sollanor.pnphub.screens.fragments.rules

import android.app.Application
import android.content.ComponentName
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sollanor.pnphub.auth.AuthManager
import com.sollanor.pnphub.backend.StandInBackend
import com.sollanor.pnphub.di.NetworkModule
import com.sollanor.pnphub.screens.AppGlobalConfig
import com.sollanor.pnphub.screens.fragments.rules.model.SitesVO
import com.sollanor.pnphub.screens.models.LoginRequest
import com.sollanor.pnphub.screens.utils.Config
import com.sollanor.pnphub.screens.utils.Utils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.shadows.ShadowToast

/** Adding, moving and removing a kid's sites, and toggling a category, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(application = Application::class)
class RulesSitesTest {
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
    private lateinit var viewModel: RulesViewModel

    @Before
    fun openEmmasRules() {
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
        viewModel = RulesViewModel(context, manager)
        viewModel.setKid("emma@school.example", 1, "Emma Lee", "Emma")
        viewModel.getRules()
        awaitTrue { viewModel.baseGeneResponseLD.value != null }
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

    private fun manageRulesCount() = backend.requests.count { it.path == "Policy/manageRules" }

    private fun lastManageRules(): JsonObject =
        JsonParser.parseString(backend.requests.last { it.path == "Policy/manageRules" }.body).asJsonObject

    /** The stand-in's status of Emma's site, null when it is in neither list. */
    private fun siteStatus(name: String): Int? = backend.state("rules").asJsonObject.getAsJsonObject("1")
        .getAsJsonArray("sites").map { it.asJsonObject }.firstOrNull { it["name"].asString == name }?.get("status")?.asInt

    private fun submit(site: String) {
        compose.onNode(hasSetTextAction()).performTextClearance()
        compose.onNode(hasSetTextAction()).performTextInput(site)
        compose.onNode(hasSetTextAction()).performImeAction()
        compose.waitForIdle()
    }

    @Test
    fun denyListRejectsInvalidAndListedSitesAndAddsNewOnes() {
        compose.setContent { RulesSitesDenyComposable(viewModel, onSiteDeleted = {}, onSiteWarningClicked = {}) }

        submit("bad site")
        compose.onNodeWithText("Enter a valid website name, e.g. www.instagram.com").assertExists()
        submit("games.example")
        assertEquals("Site already added", ShadowToast.getTextOfLatestToast())
        assertEquals(0, manageRulesCount())

        submit("https://www.Example.com/home")
        awaitTrue { siteStatus("example.com") == 0 }
        awaitTrue { viewModel.baseGeneResponseLD.value!!.data!!.sites!!.any { it.name == "example.com" } }
        compose.onNodeWithText("example.com").assertExists()

        // An allowed site moves to this list only once the parent confirms.
        submit("learning.example")
        compose.onNodeWithText("already in the Allowed list", substring = true).assertExists()
        assertEquals(1, manageRulesCount())
        compose.onNodeWithText("Yes").performClick()
        compose.waitForIdle()
        awaitTrue { siteStatus("learning.example") == 0 }
    }

    @Test
    fun allowListShowsTheValidationMessageForInvalidInput() {
        compose.setContent { RulesSitesAllowComposable(viewModel, onSiteDeleted = {}, onSiteWarningClicked = {}) }
        submit("nodomain")
        compose.onNodeWithText("Enter a valid website name, e.g. www.instagram.com").assertExists()
        compose.onNodeWithText("Site already added").assertDoesNotExist()
    }

    @Test
    fun manageRulesRequestsNameTheListTheActionAndTheKid() {
        viewModel.onAddSite(SitesVO(website = "kids.example"), true)
        awaitTrue { siteStatus("kids.example") == 1 }
        val allow = lastManageRules()
        assertEquals(1, allow["profileId"].asInt)
        assertEquals("emma@school.example", allow.getAsJsonObject("school")["email"].asString)
        assertEquals("add", allow.getAsJsonObject("school")["sitesAction"].asString)
        assertNull(allow["hub"])

        viewModel.onAddSite(SitesVO(website = "chat.example"), false)
        awaitTrue { siteStatus("chat.example") == 0 }

        viewModel.onRemoveSite(SitesVO(website = "games.example"), false)
        awaitTrue { siteStatus("games.example") == null }
        assertEquals("remove", lastManageRules().getAsJsonObject("school")["sitesAction"].asString)
        awaitTrue { viewModel.getDomains(0, viewModel.baseGeneResponseLD.value!!.data!!.sites!!).none { it.website == "games.example" } }

        // A site the school's own policy keeps is refused with the "cannot be added" dialog.
        viewModel.onAddSite(SitesVO(website = "exam.example"), false)
        awaitTrue { viewModel.rulesState.value.showConflictWithSchoolDialog }
        assertNull(siteStatus("exam.example"))

        // A category toggle sends the gene with that category's bit flipped.
        val social = viewModel.rulesState.value.categoriesList.first { it.title == "Social networking" }
        assertFalse(social.isSettingsOn)
        viewModel.onCategoryToggle(social)
        awaitTrue { viewModel.rulesState.value.categoriesList.first { it.title == "Social networking" }.isSettingsOn }
        assertEquals(1L shl social.index, lastManageRules().getAsJsonObject("school")["baseGene"].asLong)

        // A kid without a school e-mail is a hub profile.
        viewModel.setKid(null, 2, "Noah", null)
        val hub = viewModel.createRulesRequest(SitesVO(website = "kids.example"), "add", true)
        assertEquals(2, hub.profileId)
        assertNull(hub.school)
        assertEquals(1, hub.hub!!.sites!!.single().status)
    }
}
