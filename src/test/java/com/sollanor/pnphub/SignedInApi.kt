package com.sollanor.pnphub

import android.app.Application
import android.os.Looper
import com.sollanor.pnphub.auth.AuthManager
import com.sollanor.pnphub.backend.StandInBackend
import com.sollanor.pnphub.di.ApiInterfaceManager
import com.sollanor.pnphub.di.NetworkModule
import com.sollanor.pnphub.screens.AppGlobalConfig
import com.sollanor.pnphub.screens.models.LoginRequest
import com.sollanor.pnphub.screens.utils.Config
import com.sollanor.pnphub.screens.utils.Utils
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/**
 * The view-model rules tests' sign-in: points the app's settings at the stand-in backend, builds
 * the API manager as NetworkModule provides it and logs the parent in with the password.
 */
fun signInAgainst(backend: StandInBackend, context: Application, authManager: AuthManager = AuthManager()): ApiInterfaceManager {
    AppGlobalConfig.setContext(context)
    Config.logout(context)
    Utils.setBasePath(backend.basePath)
    Utils.setGoApiHost(backend.baseUrl)
    val manager = NetworkModule.provideApiInterfaceManager(
        { NetworkModule.provideDefaultApiInterface(context, NetworkModule.provideDefaultRetrofitInterface(context, authManager)) },
        { NetworkModule.provideGoApiInterface(context, NetworkModule.provideGoRetrofitInterface(context, authManager)) })
    Utils.setToken(manager.getApiInterface().parentLogin(LoginRequest().apply {
        email = backend.email; password = backend.password; type = "password"
    }).blockingFirst().data!!.token)
    Utils.setParentEmail(backend.email)
    return manager
}

/** Runs the main looper until the condition holds (up to 10 s), then asserts it. */
fun awaitTrue(condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (!condition() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    assertTrue(condition())
}
