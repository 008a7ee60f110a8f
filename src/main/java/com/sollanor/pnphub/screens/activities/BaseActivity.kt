package com.sollanor.pnphub.screens.activities

import android.view.View
import android.view.ViewGroup
import com.sollanor.pnphub.databinding.ProgressBarBinding
import com.sollanor.pnphub.di.ApiInterfaceManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Base of the app's activities: the injected ApiInterfaceManager and a full-screen progress
 * overlay.
 */
@AndroidEntryPoint
open class BaseActivity : Hilt_BaseActivity() {

    /**
     * Written directly by BaseActivity_MembersInjector, so the field stays public.
     */
    @Inject
    lateinit var apiInterfaceManager: ApiInterfaceManager

    private var progressBarBinding: ProgressBarBinding? = null

    /**
     * Lays the progress overlay over the content view. A new content view drops the old overlay,
     * so it is inflated again when it has no parent.
     */
    fun showProgressBar() {
        val binding = progressBarBinding
        if (binding == null || binding.root.parent == null) {
            val content = findViewById<ViewGroup>(android.R.id.content)
            progressBarBinding = ProgressBarBinding.inflate(layoutInflater, content, true)
        }
        progressBarBinding?.root?.visibility = View.VISIBLE
    }

    fun hideProgressBar() {
        progressBarBinding?.root?.visibility = View.GONE
    }
}
