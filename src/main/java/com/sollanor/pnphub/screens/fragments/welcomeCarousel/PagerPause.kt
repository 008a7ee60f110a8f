/*
 * Renders the pause carousel page. It inflates the common pager_welcome binding and sets the pause
 * icon and caption, returning the inflated root.
 */
package com.sollanor.pnphub.screens.fragments.welcomeCarousel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.sollanor.pnphub.R
import com.sollanor.pnphub.databinding.PagerWelcomeBinding

class PagerPause : Fragment() {
    private lateinit var binding: PagerWelcomeBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // The base result is discarded; the view returned is the one inflated below.
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.pager_welcome, container, false)

        // Set image and text for this tab
        binding.ivPagerIcon.setImageResource(R.drawable.pager_pause)
        binding.tvPagerMetadata.text = getString(R.string.pause_internet_with_the_tap_of_finger)

        return binding.root
    }
}
