package com.sollanor.pnphub.di

import com.sollanor.pnphub.screens.utils.ApiInterface
import com.sollanor.pnphub.screens.utils.Utils
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton
import kotlin.jvm.JvmStatic

/**
 * API Interface Manager
 *
 * This class provides access to API interfaces via manual provider injection.
 * Singleton
 */
@Singleton
class ApiInterfaceManager @Inject constructor(
    @DefaultApi private val defaultApiProvider: Provider<ApiInterface>,
    @GoApi private val goApiProvider: Provider<ApiInterface>
) {

    private var _apiInterface: ApiInterface? = null
    private var _goApiInterface: ApiInterface? = null

    private var _lastBasePath: String? = null
    private var _goLastBasePath: String? = null


    /**
     * Unified method to get API interface for most API endpoints
     * Creates new instance if base path changed or doesn't exist yet
     */
    fun getApiInterface(): ApiInterface {
        val currentBasePath = Utils.getBasePath()
        // The null check covers the first call. After that, a changed base path causes a rebuild
        // so requests follow the new host.
        if (_apiInterface == null || _lastBasePath != currentBasePath) {
            _apiInterface = createApiInterface()
            _lastBasePath = currentBasePath
        }
        // Cannot be null here, since the branch above assigns it whenever it was null.
        return _apiInterface!!
    }

    /**
     * Recreate the API interface
     */
    fun recreateApiInterface() {
        // Replaces the interface even if the path is unchanged. Recording the current path stops
        // the next getApiInterface call from replacing it again.
        _apiInterface = defaultApiProvider.get()
        _lastBasePath = Utils.getBasePath()
    }

    /**
     * Get GO API interface
     * Creates new instance if Go API host changed or doesn't exist yet
     */
    fun getGOApiInterface(): ApiInterface {
        val currentGoApiHost = Utils.getGoApiHost()
        // Keyed on the Go host, not the default base path, so each interface tracks only its own
        // host.
        if (_goApiInterface == null || _goLastBasePath != currentGoApiHost) {
            _goApiInterface = goApiProvider.get()
            _goLastBasePath = currentGoApiHost
        }
        return _goApiInterface!!
    }

    /**
     * Helper method to create the default API interface
     */
    private fun createApiInterface(): ApiInterface {
        return defaultApiProvider.get()
    }

    companion object {
        /**
         * Static method that recreates the API interface of the given manager
         */
        @JvmStatic
        fun recreateGlobalApiInterface(apiInterfaceManager: ApiInterfaceManager) {
            apiInterfaceManager.recreateApiInterface()
        }
    }
}
