package com.sollanor.pnphub

import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command: the stand-in backend, then the launcher activity as a user taps the
 * icon; prints what the screen shows and writes target/start/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @get:Rule
    val app = AppDriver()

    @Test
    fun start() {
        val activity = app.start()
        println("Backend: " + app.backend.basePath)
        println("Screen (" + activity.javaClass.simpleName + "):")
        app.texts().forEach { println("  " + it) }
        val png = File("target/start/screen.png")
        app.screenshot(activity, png)
        println("Screenshot: " + png.absolutePath)
    }
}
