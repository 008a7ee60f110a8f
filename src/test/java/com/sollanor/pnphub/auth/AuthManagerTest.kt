package com.sollanor.pnphub.auth

import android.app.Application
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The forced sign-out fires once per expiry, and a new session starts without the old one's event.
 * Robolectric's runner, since coroutines outside it would load the android.jar's Build class.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthManagerTest {

    @Test
    fun unauthorizedFiresOncePerExpiryAndNotIntoTheNextSession() = runBlocking {
        val authManager = AuthManager()
        val seen = mutableListOf<AuthEvent>()
        val collector = launch(Dispatchers.Unconfined) {
            authManager.authEvents.collect { event -> event?.let { seen.add(it) } }
        }

        // Parallel 401s of one expired session: one sign-out.
        authManager.emitUnauthorized()
        authManager.emitUnauthorized()
        yield()
        assertEquals(listOf(AuthEvent.UnauthorizedEvent), seen)

        // The next signed-in screen starts from a clean state, and its own expiry fires again.
        authManager.resetAuthEvent()
        assertNull(authManager.authEvents.value)
        authManager.emitUnauthorized()
        yield()
        assertEquals(2, seen.size)
        collector.cancel()
    }
}
