package com.sollanor.pnphub.screens.fragments.homeActivities.conversationalAI

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.sollanor.pnphub.di.ApiInterfaceManager
import com.sollanor.pnphub.screens.AppGlobalConfig
import com.sollanor.pnphub.screens.database.HomeRoomDatabase
import com.sollanor.pnphub.screens.database.aiChat.AIChatEntity
import com.sollanor.pnphub.screens.database.aiChat.AIChatPromptEntity
import com.sollanor.pnphub.screens.fragments.homeActivities.model.ActivityVO
import com.sollanor.pnphub.screens.utils.ApiInterface
import javax.inject.Provider
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The prompts listing of a stored AI chat and its deflected-only chip. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConversationalAIScreenTest {
    private val compose = createAndroidComposeRule<ComponentActivity>()
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val db = Room.inMemoryDatabaseBuilder(app, HomeRoomDatabase::class.java).allowMainThreadQueries().build()

    // The app's manifest does not declare the bare host activity of a component test.
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() {
            AppGlobalConfig.setContext(app)
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }).around(compose)

    @After
    fun close() = db.close()

    @Test
    fun deflectedChipShowsOnlyDeflectedPrompts() {
        val now = System.currentTimeMillis()
        db.aiChatDao().replaceForAiChatId(
            "chat-1",
            AIChatEntity(aiChatId = "chat-1", site = "chat.example", summary = "Maths help", totalPrompts = 3, timeStamp = now),
            listOf("How do I add fractions?" to false, "Just give me the answers" to true, "What is 2+2?" to false)
                .map { (msg, deflected) -> AIChatPromptEntity(aiChatId = "chat-1", msg = msg, isDeflected = deflected) }
        )
        // Stored chats are not fetched again
        val noServer = Provider<ApiInterface> { error("no network call expected") }
        val viewModel = ConversationalAIViewModel(ConversationalAIRepository(db.aiChatDao(), ApiInterfaceManager(noServer, noServer)))
        compose.setContent {
            ConversationalAIScreen(
                viewModel = viewModel,
                selectedActivity = ActivityVO(aiChatId = "chat-1", user = "noah@school.example", site = "chat.example", timestampMillis = now),
                onBackPressed = {},
                onPromptClick = {}
            )
        }
        compose.waitUntil(5_000) { compose.onAllNodesWithText("What is 2+2?").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("3 total prompts").assertExists()

        compose.onNodeWithText("Deflected").performClick()
        compose.onNodeWithText("Just give me the answers").assertExists()
        compose.onNodeWithText("How do I add fractions?").assertDoesNotExist()
        compose.onNodeWithText("What is 2+2?").assertDoesNotExist()

        compose.onNodeWithText("Deflected").performClick()
        compose.onNodeWithText("How do I add fractions?").assertExists()
    }
}
