package com.sollanor.pnphub.screens

import android.content.Context
import com.sollanor.pnphub.screens.fragments.account.AccountViewModel
import com.sollanor.pnphub.screens.utils.Config
import com.sollanor.pnphub.screens.utils.Params
import dagger.hilt.android.HiltAndroidApp

/**
 * The application. It keeps the application context for the classes that have no other way to
 * reach one (Utils and Config preferences, the ORMLite helper). Hilt_AppGlobalConfig builds the
 * Hilt component.
 */
@HiltAndroidApp
class AppGlobalConfig : Hilt_AppGlobalConfig() {

    override fun onCreate() {
        super.onCreate()
        setContext(this)
        // The display mode chosen under Account holds from the start.
        AccountViewModel.applyTheme(Config.getInt(Params.APP_DISPLAY_THEME, 2, this))
    }

    companion object {
        private lateinit var appContext: Context

        @JvmStatic
        fun setContext(context: Context) {
            appContext = context.applicationContext ?: context
        }

        /**
         * Throws until onCreate (or a Hilt module) has set the context.
         */
        @JvmStatic
        fun getContext(): Context = appContext
    }
}
