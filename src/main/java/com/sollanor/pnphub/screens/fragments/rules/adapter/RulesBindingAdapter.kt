/*
 * Data-binding adapters that restyle the rules screen's search and category filter chips and show
 * or hide a rules section. Each adapter takes one bound value and picks between a neutral look and
 * a selected look. An empty search string or category 0 selects the neutral look. The adapters
 * keep no state, so a layout binds the same value to several of them to switch a chip's icon tint,
 * label, close icon and background together.
 */
package com.sollanor.pnphub.screens.fragments.rules.adapter

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.databinding.BindingAdapter

import com.sollanor.pnphub.R

/**
 * A null tint list shows the icon in its drawable's own colours; any non-empty query tints it
 * colorPrimary instead.
 */
@BindingAdapter("searchIcon")
fun searchChipIcon(view: ImageView, searchString: String) {
    if(searchString.isEmpty()) {
        ImageViewCompat.setImageTintList(
            view,
            null
        )
    } else {
        ImageViewCompat.setImageTintList(
            view,
            ColorStateList.valueOf(ContextCompat.getColor(view.context, R.color.colorPrimary))
        )
    }
}

@BindingAdapter("searchText")
fun searchChipText(view: TextView, searchString: String) {
    // An empty query shows the generic search label in the neutral text colour; otherwise the
    // query itself is shown in colorPrimary.
    if(searchString.isEmpty()) {
        view.text = view.context.resources.getString(R.string.search)
        view.setTextColor(
            ContextCompat.getColor(
                view.context,
                R.color.feed_title_text
            )
        )
    } else {
        view.text = searchString
        view.setTextColor(
            ContextCompat.getColor(
                view.context,
                R.color.colorPrimary
            )
        )
    }
}

@BindingAdapter("searchClose")
fun searchChipClose(view: ImageView, searchString: String) {
    // The close icon appears only while there is a query to clear.
    if(searchString.isEmpty()) view.visibility = View.GONE
    else view.visibility = View.VISIBLE
}

/**
 * Swaps the whole chip background drawable, not just its tint, to mark an active search.
 */
@BindingAdapter("searchChip")
fun searchChipBg(view: ConstraintLayout, searchString: String) {
    if(searchString.isEmpty()) {
        view.background = ContextCompat.getDrawable(
            view.context,
            R.drawable.white_box_rounded_r24
        )
    } else {
        view.background = ContextCompat.getDrawable(
            view.context,
            R.drawable.selected_chip_bg
        )
    }
}


@BindingAdapter("categoryIcon")
fun categoryIcon(view: ImageView, category: Int) {
    // Category 0 means no category is chosen, so the icon keeps its drawable's own colours.
    if(category == 0) {
        ImageViewCompat.setImageTintList(
            view,
            null
        )
    } else {
        ImageViewCompat.setImageTintList(
            view,
            ColorStateList.valueOf(ContextCompat.getColor(view.context, R.color.colorPrimary))
        )
    }
}

@BindingAdapter("categoryText")
fun categoryText(view: TextView, category: Int) {
    if(category == 0) {
        view.text = view.context.resources.getString(R.string.category)
        view.setTextColor(
            ContextCompat.getColor(
                view.context,
                R.color.feed_title_text
            )
        )
    } else {
        // The category value indexes the array directly, so category 3 shows the fourth entry.
        // Entry 0 is never read here, and a value at or beyond the array size throws.
        val categoryList = view.context.resources.getStringArray(R.array.category_headers_filter)
        view.text = categoryList[category]
        view.setTextColor(
            ContextCompat.getColor(
                view.context,
                R.color.colorPrimary
            )
        )
    }
}

@BindingAdapter(value = ["categoryChip"])
fun categoryChipBg(view: ConstraintLayout, category: Int) {
    // Same neutral-versus-selected choice as the search chip, keyed on category 0.
    if(category == 0) {
        view.background = ContextCompat.getDrawable(
            view.context,
            R.drawable.white_box_rounded_r24
        )
    } else {
        view.background = ContextCompat.getDrawable(
            view.context,
            R.drawable.selected_chip_bg
        )
    }
}

@BindingAdapter("rulesSection")
fun rulesSectionVisibility(view: ConstraintLayout, rulesSection: Int) {
    // Only 0 hides the section; any other value, negative included, shows it.
    if(rulesSection == 0) view.visibility = View.GONE
    else view.visibility = View.VISIBLE
}
