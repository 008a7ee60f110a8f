/*
 * Routes token calls to two ApiInterface services taken from ApiInterfaceManager: refreshToken
 * goes to the GO interface with a bearer header, and exchangeParentRefreshToken goes to the other
 * interface with no header.
 */
package com.sollanor.pnphub.screens.activities

import com.sollanor.pnphub.di.ApiInterfaceManager
import com.sollanor.pnphub.screens.models.ExchangeTokenResponse
import com.sollanor.pnphub.screens.models.RefreshTokenResponse
import com.sollanor.pnphub.screens.utils.ApiInterface
import com.sollanor.pnphub.screens.utils.Utils

class HomeScreenRepository(private val apiInterfaceManager: ApiInterfaceManager) {

    /**
     * Getters rather than stored fields, so each access asks the manager again.
     */
    private val goService: ApiInterface
        get() = apiInterfaceManager.getGOApiInterface()

    private val mService: ApiInterface
        get() = apiInterfaceManager.getApiInterface()

    /**
     * Rebuilt on every read, so a parent refresh token stored after construction is still sent.
     */
    private val authorization: String
        get() = "Bearer " + Utils.getParentRefreshToken()

    suspend fun refreshToken(): RefreshTokenResponse =
        goService.refreshToken(authorization)

    suspend fun exchangeParentRefreshToken(): ExchangeTokenResponse =
        mService.exchangeParentRefreshToken()
}
