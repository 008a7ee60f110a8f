/*
 * Builds the welcome carousel's page fragments once in init, in a fixed order set by four flags,
 * and hands them to the pager by position.
 */
package com.sollanor.pnphub.screens.fragments.welcomeCarousel

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class CarouselWelcomePagerAdapter(fm: FragmentManager?, private val tabCount: Int,
                                  showActivityFeed: Boolean, showFlagged: Boolean,
                                  showRules: Boolean, showPause: Boolean) :
        FragmentStatePagerAdapter(fm!!) {
    val fragmentsArray: ArrayList<Fragment> = arrayListOf()

    // Add tabs based on what options are enabled
    init {
        if (showActivityFeed) {
            fragmentsArray.add(PagerActivityFeed())
        }
        // Flagged needs both flags. For example, feed, flagged and pause true with rules false
        // gives four pages: feed, flagged, pause, offline schedules.
        if (showFlagged && showActivityFeed) {
            fragmentsArray.add(PagerFlagged())
        }
        if (showRules) {
            fragmentsArray.add(PagerRules())
        }

        if (showPause) {
            fragmentsArray.add(PagerPause())
            fragmentsArray.add(PagerOfflineSchedules())
        }
    }

    override fun getItem(position: Int): Fragment {
        return fragmentsArray[position]
    }

    override fun getCount(): Int {
        // Pages requested run from zero to tabCount minus one, not over fragmentsArray.size.
        return tabCount
    }

}
