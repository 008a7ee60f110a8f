/*
 * Renders PasswordInputField with its text and visibility held in test state, and checks that the
 * typed text shows only while the toggle is on. The rule chain registers the host activity before
 * the compose rule starts.
 */
package com.sollanor.pnphub.ui.common

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PasswordInputFieldTest {
    private val compose = createAndroidComposeRule<ComponentActivity>()

    // The app's manifest does not declare the bare host activity of a component test.
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        // Runs first because outerRule wraps around(compose), so Robolectric's package manager
        // knows the activity by the time the compose rule launches it.
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<Application>()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }).around(compose)

    @Test
    fun passwordIsMaskedUntilShown() {
        compose.setContent {
            // The field keeps no state of its own here. The two callbacks write these values, and
            // recomposition passes them back in.
            var password by remember { mutableStateOf("") }
            var show by remember { mutableStateOf(false) }
            PasswordInputField(
                password = password,
                onPasswordChange = { password = it },
                showPassword = show,
                onShowPasswordToggle = { show = !show }
            )
        }
        compose.onNodeWithText("Password").performTextInput("secret1")
        // The field is found by its Password label. While the text is masked, no node shows the
        // typed text as plain text.
        compose.onNodeWithText("secret1").assertDoesNotExist()

        compose.onNodeWithContentDescription("Show password").performClick()
        compose.onNodeWithText("secret1").assertExists()

        // The toggle's description follows the state, so after the password is shown it reads Hide
        // password.
        compose.onNodeWithContentDescription("Hide password").performClick()
        compose.onNodeWithText("secret1").assertDoesNotExist()
    }
}
