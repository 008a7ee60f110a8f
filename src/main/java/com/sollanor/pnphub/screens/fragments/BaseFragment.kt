package com.sollanor.pnphub.screens.fragments

import android.content.Context
import dagger.hilt.android.AndroidEntryPoint

/**
 * Base of the tab fragments. It picks up the host activity's toast bar, so a fragment shows a
 * message with mCustomToast?.showCustomToast(message).
 */
@AndroidEntryPoint
open class BaseFragment : Hilt_BaseFragment() {

    /**
     * Null while detached, or when the host activity has no toast bar.
     */
    protected var mCustomToast: OnShowCustomToast? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mCustomToast = activity as? OnShowCustomToast
    }

    override fun onDetach() {
        super.onDetach()
        mCustomToast = null
    }

    /**
     * Implemented by the activity that hosts the toast bar.
     */
    interface OnShowCustomToast {
        fun showCustomToast(message: String?)
    }
}
