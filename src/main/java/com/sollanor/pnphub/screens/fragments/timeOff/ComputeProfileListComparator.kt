package com.sollanor.pnphub.screens.fragments.timeOff

import com.sollanor.pnphub.screens.fragments.homeActivities.model.SpinnerVO

// Orders by showPause descending, then by first name ignoring case
val computeProfileListComparator = Comparator<SpinnerVO> { p0, p1 ->
    val showPauseComparison = p1!!.showPause.compareTo(p0!!.showPause)
    // The operands above are swapped, so higher showPause values sort first; !! throws on null
    // elements.
    if (showPauseComparison != 0) return@Comparator showPauseComparison

    // A null first name counts as empty, so it sorts ahead of every named entry.
    val p0FName: String = p0.fName ?: ""
    val p1FName: String = p1.fName ?: ""

    p0FName.compareTo(p1FName, true)
}
