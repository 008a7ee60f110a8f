package com.sollanor.pnphub

import android.app.Activity
import android.app.Application
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sollanor.pnphub.backend.StandInBackend
import com.sollanor.pnphub.screens.database.HomeRoomDatabase
import com.sollanor.pnphub.screens.utils.Config
import com.sollanor.pnphub.screens.utils.Utils
import java.io.File
import org.junit.rules.TestRule
import org.junit.runner.Description
import org.junit.runners.model.Statement
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Drives the app as its user does, under Robolectric: starts the stand-in backend, points the app's
 * own settings at it, starts the launcher activity, follows the activities the app starts, and reads
 * what the screen shows.
 */
class AppDriver : TestRule {
    companion object {
        /** How long a wait for the app (network, database, navigation) may take. */
        const val TIMEOUT = 30_000L
    }

    val backend = StandInBackend()
    val compose = createEmptyComposeRule()
    val context: Application get() = ApplicationProvider.getApplicationContext()
    private val scenarios = mutableListOf<ActivityScenario<Activity>>()

    override fun apply(base: Statement, description: Description): Statement = compose.apply(object : Statement() {
        override fun evaluate() {
            backend.start()
            // Settings and tables outlive one test in this process (Config and the database are
            // process-wide): start each test as a fresh install.
            Config.logout(context)
            Thread { HomeRoomDatabase.getDatabase(context).clearAllTables() }.apply { start(); join() }
            Utils.setBasePath(backend.basePath)
            Utils.setGoApiHost(backend.baseUrl)
            try {
                base.evaluate()
            } finally {
                scenarios.forEach { it.close() }
                backend.stop()
            }
        }
    }, description)

    /** Taps the launcher icon. */
    fun start(): Activity = launch(context.packageManager.getLaunchIntentForPackage(context.packageName)!!)

    fun launch(intent: Intent): Activity {
        val scenario = ActivityScenario.launch<Activity>(intent)
        scenarios += scenario
        compose.waitForIdle()
        var activity: Activity? = null
        scenario.onActivity { activity = it }
        return activity!!
    }

    /**
     * Opens the activity the app started last, as the system would. The screens below it are
     * closed, so that only the new one answers (pass keep = true to keep them for a back press).
     */
    fun follow(keep: Boolean = false): Activity {
        var intent: Intent? = null
        compose.waitUntil(TIMEOUT) { startedIntent().also { intent = it } != null }
        if (!keep) scenarios.toList().forEach { it.close(); scenarios -= it }
        return launch(intent!!)
    }

    /**
     * Signs in with the seeded e-mail and password from the launcher, as a first-time user: launch
     * screen, login screen, welcome carousel, then the main screen, which it returns once its
     * arrival refreshes are handled (they may rebuild the tab shown).
     */
    fun signIn(): Activity {
        start()
        click("Get started")
        follow()
        click("Use your password")
        type("Email", backend.email)
        type("Password", backend.password)
        click("Log in")
        follow()
        click("Get started")
        return follow().also { settle() }
    }

    /** Waits (up to 30 s) until the app has sent no request for a second and has handled the answers. */
    fun settle() {
        val deadline = System.currentTimeMillis() + TIMEOUT
        var sent = -1
        while (sent != backend.requests.size && System.currentTimeMillis() < deadline) {
            sent = backend.requests.size
            val quiet = System.currentTimeMillis() + 1_000
            while (System.currentTimeMillis() < quiet) {
                compose.waitForIdle()
                Thread.sleep(50)
            }
        }
    }

    /** The user leaves the app (home button) and comes back to it: the top activity stops and resumes. */
    fun leaveAndReturn() {
        scenarios.last().moveToState(Lifecycle.State.CREATED).moveToState(Lifecycle.State.RESUMED)
        compose.waitForIdle()
    }

    /** Taps the control that shows this text, once it shows (up to 30 s). */
    fun click(text: String) {
        val control = hasText(text) and hasClickAction()
        compose.waitUntil(TIMEOUT) { compose.onAllNodes(control).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(control).performClick()
    }

    /** Types into the field that shows this label or placeholder. */
    fun type(label: String, value: String) = compose.onNode(hasText(label) and hasSetTextAction()).performTextInput(value)

    /** The text of the last toast shown. */
    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    /** The activity the app started last (from any of its activities), if any. */
    fun startedIntent(): Intent? {
        compose.waitForIdle()
        var intent: Intent? = null
        scenarios.asReversed().forEach { s ->
            if (intent == null) runCatching { s.onActivity { intent = shadowOf(it).nextStartedActivity } }
        }
        return intent
    }

    /** Waits (up to 30 s) until a text shows. */
    fun waitForText(text: String) = try {
        compose.waitUntil(TIMEOUT) { text in texts() }
    } catch (e: Throwable) {
        throw AssertionError("\"$text\" not shown; the screen shows ${texts()}", e)
    }

    /** The JSON body of the last request the stand-in backend received at this path. */
    fun lastBody(path: String): JsonObject = JsonParser.parseString(backend.requests.last { it.path == path }.body).asJsonObject

    /** Waits (up to 30 s) until this toast shows (the main thread runs meanwhile). */
    fun waitForToast(text: String) = compose.waitUntil(TIMEOUT) { compose.waitForIdle(); toast() == text }

    /** The activity on top: the last one started that is still resumed. */
    val current: Activity
        get() {
            var top: Activity? = null
            scenarios.forEach { s -> runCatching { s.onActivity { if (!it.isFinishing) top = it } } }
            return top ?: error("no activity is showing")
        }

    /** Every text the top activity shows, its dialogs included: Compose texts and views' texts. */
    fun texts(activity: Activity = current): List<String> {
        compose.waitForIdle()
        val out = mutableListOf<String>()
        windowsOf(activity).forEach { collect(it, out) }
        return out
    }

    /** The root views of the activity's windows (its own, then its dialogs and popups), in the order they opened. */
    fun windowsOf(activity: Activity): List<View> = windows().filter { v ->
        v === activity.window.decorView ||
            generateSequence(v.context) { (it as? ContextWrapper)?.baseContext }.any { it === activity }
    }

    /** The root views of every window open (activities, dialogs, popups). */
    @Suppress("UNCHECKED_CAST")
    private fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>
        return views.toList()
    }

    private fun collect(v: View, out: MutableList<String>) {
        if (v.visibility != View.VISIBLE) return
        if (v is RootForTest) collect(v.semanticsOwner.unmergedRootSemanticsNode, out)
        if (v is TextView && v.text.isNotEmpty()) out += v.text.toString()
        if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i), out)
    }

    private fun collect(node: SemanticsNode, out: MutableList<String>) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
        node.config.getOrNull(SemanticsProperties.EditableText)?.let { if (it.text.isNotEmpty()) out += it.text }
        node.children.forEach { collect(it, out) }
    }

    /** Draws the activity's window into a PNG file. */
    fun screenshot(activity: Activity, file: File) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
