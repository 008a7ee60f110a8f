/*
 * Walks the app with native graphics from the launch screen through the debug panel, terms, login
 * and welcome carousel to each bottom tab, and checks the top window at each step. views and nodes
 * flatten the view tree and the Compose semantics tree into one list of Items, each carrying the
 * chain of views and node ids above it. check compares each Item with those listed after it. touch
 * sends a real down and up pair through the root view, so the window's hit-testing decides what
 * receives it.
 */
package com.sollanor.pnphub

import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.performTouchInput
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The screens within three touches of the start on a phone of 360 by 740 dp, drawn natively: on
 * each, every text and control shows with room of its own, on the screen (or in a list that
 * scrolls to it), under no other control, and the walk's touches reach theirs.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class SmallPhoneWalkTest {
    @get:Rule
    val app = AppDriver()

    /**
     * A text or control on the screen: its bounds in the window, the part of them shown (not
     * scrolled or clipped away), what it lies in and whether it lies in a list that scrolls.
     */
    private class Item(val name: String, val bounds: Rect, val shown: Rect, val path: List<Any>, val scrolls: Boolean)

    /**
     * Recurses depth first, so each Item comes after the Items of its ancestors, and a view that
     * is not visible skips its whole subtree. here includes v itself, so a descendant's path
     * always starts with its ancestor's path.
     */
    private fun views(v: View, path: List<Any>, scrolls: Boolean, out: MutableList<Item>) {
        if (v.visibility != View.VISIBLE) return
        val here = path + v
        // Compose content in this view is walked through its unmerged semantics tree, so each text
        // node and each clickable node becomes its own Item.
        if (v is RootForTest) nodes(v.semanticsOwner.unmergedRootSemanticsNode, here, scrolls, out)
        val text = (v as? TextView)?.text?.toString().orEmpty()
        if (text.isNotBlank() || v.isClickable) {
            val at = IntArray(2).also { v.getLocationInWindow(it) }
            // bounds is the full laid-out size at the view's window position. shown comes from
            // getGlobalVisibleRect and is the part left after parents clip it.
            out += Item(text.ifBlank { v.javaClass.simpleName }, Rect(at[0], at[1], at[0] + v.width, at[1] + v.height),
                Rect().also { v.getGlobalVisibleRect(it) }, here, scrolls)
        }
        // The flag is passed to children only, not to the scrolling container itself. Views inside
        // a ScrollView, list or RecyclerView are then excused from the off-screen test in check.
        val scrolling = scrolls || v is ScrollView || v is AbsListView || v is RecyclerView
        if (v is ViewGroup) for (i in 0 until v.childCount) views(v.getChildAt(i), here, scrolling, out)
    }

    private fun nodes(n: SemanticsNode, path: List<Any>, scrolls: Boolean, out: MutableList<Item>) {
        // Node ids go into the same path list as views, so Compose nodes nest under their host
        // view in the ancestry test.
        val here = path + n.id
        val text = n.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }.orEmpty()
        if (text.isNotBlank() || n.config.getOrNull(SemanticsActions.OnClick) != null) {
            val at = n.positionInWindow
            val shown = n.boundsInWindow
            // A clickable node without text is named by its content description, or "control null"
            // when it has none.
            out += Item(text.ifBlank { "control " + n.config.getOrNull(SemanticsProperties.ContentDescription) },
                Rect(at.x.toInt(), at.y.toInt(), at.x.toInt() + n.size.width, at.y.toInt() + n.size.height),
                Rect(shown.left.toInt(), shown.top.toInt(), shown.right.toInt(), shown.bottom.toInt()), here, scrolls)
        }
        // A node with either scroll range is a scrolling container, so all its descendants get
        // scrolls = true.
        val scrolling = scrolls || n.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange) != null ||
            n.config.getOrNull(SemanticsProperties.HorizontalScrollAxisRange) != null
        n.children.forEach { nodes(it, here, scrolling, out) }
    }

    /** Checks the top window of the screen shown (a dialog when one is open). */
    private fun check(screen: String) {
        app.compose.waitForIdle()
        // windowsOf lists windows in opening order, so the last shown one is the newest dialog if
        // any, otherwise the activity's decor view.
        val root = app.windowsOf(app.current).last { it.isShown }
        val items = mutableListOf<Item>().also { views(root, emptyList(), false, it) }
        val faults = items.mapIndexedNotNull { i, item ->
            val b = item.bounds
            // cover is the first later Item that is neither an ancestor nor a descendant, judged
            // by path prefixes, and whose shown rect shares area with this one. Rect.intersects is
            // strict, so rects that only touch at an edge pass.
            val cover = items.drop(i + 1).firstOrNull { other ->
                other.path.take(item.path.size) != item.path && item.path.take(other.path.size) != other.path &&
                    Rect.intersects(item.shown, other.shown)
            }
            when {
                b.isEmpty -> "${item.name} is 0 px"
                // This tests bounds rather than shown, so a control its parent clips at the window
                // edge still fails. root is the top window, which for a dialog is the dialog's own
                // window.
                !item.scrolls && (b.left < 0 || b.right > root.width || b.top < 0 || b.bottom > root.height) -> "${item.name} is off the screen at $b"
                cover != null -> "${item.name} is under ${cover.name}"
                else -> null
            }
        }
        // All faults of one screen are reported together, after the screen's name.
        assertTrue("$screen: $faults", faults.isEmpty())
    }

    /** A finger on the middle of the view: the window finds what it lands on. */
    private fun touch(v: View) {
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // Both events share one down time, and the point is the view's middle. For example, a
            // 48 by 48 px view at (100, 200) is touched at (124, 224).
            v.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, at[0] + v.width / 2f, at[1] + v.height / 2f, 0))
        }
        app.compose.waitForIdle()
    }

    @Test
    fun everyTextAndControlWithinThreeTouchesHasItsRoom() {
        app.start()
        check("welcome")
        // A long press on the logo, found by its content description, opens the debug panel
        // dialog.
        app.compose.onNode(hasContentDescription(app.context.getString(R.string.sollanor_home_logo))).performTouchInput { longClick() }
        app.waitForText("Debug panel")
        check("debug panel")
        val panel = ShadowDialog.getLatestDialog()
        // A native touch on the close view shows that the view really receives touches, not just
        // that it is clickable.
        touch(panel.findViewById<View>(R.id.iv_close_dialog)!!)
        assertFalse(panel.isShowing)
        app.click("Terms of Service")
        // keep = true leaves the welcome activity open, so the back press below returns to it and
        // Get started can be tapped there.
        app.follow(keep = true)
        check("terms of service")
        (app.current as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        app.click("Get started")
        app.follow()
        check("login")
        app.click("Get instant access")
        check("login refused")
        app.click("Use your password")
        app.type("Email", app.backend.email)
        app.type("Password", app.backend.password)
        check("password login")
        app.click("Log in")
        app.follow()
        check("welcome carousel")
        app.click("Get started")
        app.follow()
        // settle lets the main screen's requests and their answers finish first, so items do not
        // move during the check.
        app.settle()
        check("activity feed")
        app.click("Filters")
        check("filters")
        app.click("See results")
        // Each pair is a bottom-navigation item id plus, when it is not null, a row text that tab
        // lists and that opens one more screen.
        for ((tab, row) in listOf(R.id.rulesDeviceSelectionFragment to "Emma Lee", R.id.pauseFragment to null,
            R.id.timeOffListingFragment to "Noah Lee", R.id.accountFragment to null)) {
            // The entry name, for example pauseFragment, labels both the selection assertion and
            // the check.
            val name = app.context.resources.getResourceEntryName(tab)
            // BottomNavigationView gives each item view its menu item's id, so findViewById
            // reaches the tab to touch.
            touch(app.current.findViewById<View>(tab)!!)
            app.settle()
            assertEquals(name, tab, app.current.findViewById<BottomNavigationView>(R.id.bottom_nav_view)!!.selectedItemId)
            check(name)
            // The row's screen is checked under a combined name, for example "Emma Lee in
            // rulesDeviceSelectionFragment".
            row?.let { app.click(it); check("$it in $name") }
        }
    }
}
