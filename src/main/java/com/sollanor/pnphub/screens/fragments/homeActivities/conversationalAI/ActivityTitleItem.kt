/*
 * Renders the selected activity's title as a lazy-list row; the scope argument goes unused.
 */
package com.sollanor.pnphub.screens.fragments.homeActivities.conversationalAI

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.sollanor.pnphub.screens.fragments.homeActivities.model.ActivityVO

class ActivityTitleItem(private val selectedActivity: ActivityVO) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // A null title is shown as empty text.
        ActivityTitle(selectedActivity.title ?: "")
    }
}
