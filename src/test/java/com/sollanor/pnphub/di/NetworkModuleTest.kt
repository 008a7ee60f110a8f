/*
 * Tests the clients NetworkModule builds against a StandInBackend that records each request's
 * path, headers and body. Before each test, pointAppAtBackend logs out and aims the base path and
 * the Go host at that backend, so any client built afterwards reaches it. signIn then stores the
 * session tokens as the app does. The tests cover the default client's headers and its 401
 * sign-out, the Go client's refresh and retry, a failed refresh, the manager rebuilding on a
 * base-path change, and stub mode.
 */
package com.sollanor.pnphub.di

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException as RxHttpException
import com.sollanor.pnphub.auth.AuthEvent
import com.sollanor.pnphub.auth.AuthManager
import com.sollanor.pnphub.backend.StandInBackend
import com.sollanor.pnphub.screens.AppGlobalConfig
import com.sollanor.pnphub.screens.mock.MockApiService
import com.sollanor.pnphub.screens.models.LoginRequest
import com.sollanor.pnphub.screens.utils.ApiInterface
import com.sollanor.pnphub.screens.utils.Config as Prefs
import com.sollanor.pnphub.screens.utils.Utils
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.HttpException

/** The network layer against the stand-in backend, reached through the app's own settings. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkModuleTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * JUnit creates one instance per test method, so each test gets its own backend, its own empty
     * request list and its own AuthManager.
     */
    private val backend = StandInBackend().start()
    private val authManager = AuthManager()

    @Before
    fun pointAppAtBackend() {
        AppGlobalConfig.setContext(context)
        // Logging out clears tokens an earlier test left in this process, so the first request
        // goes out without a session.
        Prefs.logout(context)
        Utils.setBasePath(backend.basePath)
        Utils.setGoApiHost(backend.baseUrl)
    }

    @After
    fun stopBackend() = backend.stop()

    private fun defaultApi(): ApiInterface = NetworkModule.provideDefaultApiInterface(
        context, NetworkModule.provideDefaultRetrofitInterface(context, authManager))

    private fun goApi(): ApiInterface = NetworkModule.provideGoApiInterface(
        context, NetworkModule.provideGoRetrofitInterface(context, authManager))

    /** Signs in with the seeded account and keeps the session as the sign-in screens do. */
    private fun signIn() {
        // Sign-in itself sends exactly one request, which later code relies on through single()
        // and drop(1).
        val data = defaultApi().parentLogin(LoginRequest().apply {
            email = backend.email; password = backend.password; type = "password"
        }).blockingFirst().data!!
        Utils.setToken(data.token)
        Utils.setParentAccessToken(data.parent_access_token)
        Utils.setParentRefreshToken(data.parent_refresh_token)
    }

    @Test
    fun defaultClientSendsUuidBeforeSignInThenBearerAndHash() {
        signIn()
        val login = backend.requests.single()
        assertEquals(Utils.getUUID(context), login.headers["uuid"])
        // Before a token exists, only the uuid header identifies the device.
        assertNull(login.headers["bearer"])

        // The default API reports success as the number 1, while the Go API's success at the
        // resources call is a Boolean.
        assertEquals(1, defaultApi().getHomeInfo(backend.email, "all").blockingFirst().success)
        val homeInfo = backend.requests.last()
        assertEquals(Utils.getToken(), homeInfo.headers["bearer"])
        assertEquals(Utils.getHash(context), homeInfo.headers["hash"])
        assertNull(homeInfo.headers["uuid"])

        // The refresh-token exchange is a suspend call, and it sends uuid again even while a
        // session exists.
        runBlocking { defaultApi().exchangeParentRefreshToken() }
        assertEquals(Utils.getUUID(context), backend.requests.last().headers["uuid"])

        // A 401 from the app's own server signs the parent out.
        assertNull(authManager.authEvents.value)
        Utils.setToken("ended-session")
        // The error thrown by blockingFirst carries the adapter's HttpException as its cause,
        // hence error.cause in the next line.
        val error = runCatching { defaultApi().getHomeInfo(backend.email, "all").blockingFirst() }.exceptionOrNull()
        assertEquals(401, (error?.cause as RxHttpException).code())
        // The assertNull above shows that the event was unset before this 401.
        assertSame(AuthEvent.UnauthorizedEvent, authManager.authEvents.value)
    }

    @Test
    fun goCallWithExpiredTokenIsRefreshedOnceAndRetried() {
        signIn()
        val staleToken = Utils.getParentAccessToken()
        backend.expireAccessTokens()

        // The call carries the stale token. The client gets a 401, refreshes with the refresh
        // token, stores the new access token and retries.
        val resources = runBlocking { goApi().getParentResources("Bearer $staleToken") }

        assertTrue(resources.success)
        assertNotEquals(staleToken, Utils.getParentAccessToken())
        // drop(1) skips the login, leaving the failing call, the refresh and then the retry in
        // order.
        val calls = backend.requests.drop(1).map { it.path to it.headers }
        assertEquals(listOf("api/parent-resource", "api/parent/auth/refresh", "api/parent-resource"), calls.map { it.first })
        assertEquals("Bearer " + Utils.getParentRefreshToken(), calls[1].second["authorization"])
        assertEquals("Bearer " + Utils.getParentAccessToken(), calls[2].second["authorization"])
        // The retry carries x-go-token-retry set to "1", which marks it as the single retry.
        assertEquals("1", calls[2].second["x-go-token-retry"])
        assertNull(authManager.authEvents.value)
    }

    @Test
    fun failedGoRefreshEmitsUnauthorized() {
        signIn()
        // An unknown refresh token makes the refresh itself fail. The suspend call then throws
        // retrofit's plain HttpException, with no Rx wrapping.
        Utils.setParentRefreshToken("revoked")
        backend.expireAccessTokens()

        val error = runCatching { runBlocking { goApi().getParentResources("Bearer " + Utils.getParentAccessToken()) } }
            .exceptionOrNull()

        assertEquals(401, (error as HttpException).code())
        assertSame(AuthEvent.UnauthorizedEvent, authManager.authEvents.value)
        // No retry follows the failed refresh, so only the original call and the refresh reach the
        // backend.
        assertEquals(listOf("api/parent-resource", "api/parent/auth/refresh"), backend.requests.drop(1).map { it.path })
    }

    @Test
    fun managerRebuildsDefaultInterfaceWhenBasePathChanges() {
        val other = StandInBackend().start()
        try {
            // The manager takes factories, so it can build a new interface later. While the base
            // path is unchanged, it returns the same instance.
            val manager = NetworkModule.provideApiInterfaceManager({ defaultApi() }, { goApi() })
            val first = manager.getApiInterface()
            assertSame(first, manager.getApiInterface())

            // Changing the base path makes the next getApiInterface call build a fresh interface
            // aimed at other.
            Utils.setBasePath(other.basePath)
            manager.getApiInterface().getAppInfo().blockingFirst()

            assertEquals(1, other.requests.size)
            assertTrue(backend.requests.isEmpty())
        } finally {
            other.stop()
        }
    }

    @Test
    fun stubModeAnswersFromAssetFiles() {
        // The flag is set before defaultApi() runs, so the provider returns MockApiService instead
        // of a network client.
        Utils.isShowStubResponses = true
        val api = defaultApi()

        assertTrue(api is MockApiService)
        // The stubbed answers, such as stub-token, come from asset files, so no request reaches
        // the backend.
        assertEquals("stub-token", api.parentLogin(LoginRequest()).blockingFirst().data?.token)
        assertEquals("stub-refresh-token", runBlocking { api.exchangeParentRefreshToken() }.data?.parent_refresh_token)
        assertFalse(backend.requests.any())
    }
}
