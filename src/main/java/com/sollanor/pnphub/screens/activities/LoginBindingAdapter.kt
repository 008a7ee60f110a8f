/*
 * Data-binding adapters that turn login error strings into view changes. The same attribute name
 * maps to different functions by target view type, so one bound value can drive several widgets at
 * once. TextView targets show or hide the message, TextInputLayout targets swap between normal and
 * error backgrounds, and CardView targets toggle visibility.
 */
package com.sollanor.pnphub.screens.activities

import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.databinding.BindingAdapter
import com.google.android.material.textfield.TextInputLayout
import com.sollanor.pnphub.R
import com.sollanor.pnphub.screens.utils.Utils

@BindingAdapter("showEmailIdError")
fun emailErrorText(view: TextView, errorMessage: String?) {
    setErrorMessage(errorMessage, view)
}

@BindingAdapter("showEmailIdError")
fun emailErrorEditText(view: TextInputLayout, errorMessage: String?) {
    setTextInputError(errorMessage, view)
}

@BindingAdapter("showPasswordError")
fun passwordErrorEditText(view: TextInputLayout, errorMessage: String?) {
    setTextInputError(errorMessage, view)
}

@BindingAdapter("showPasswordError")
fun passwordErrorText(view: TextView, errorMessage: String?) {
    setErrorMessage(errorMessage, view)
}

@BindingAdapter("errorSummary")
fun errorSummaryView(view: CardView, errorSummary: String?) {
    view.isVisible = !errorSummary.isNullOrEmpty()
}


@BindingAdapter("errorSummary")
fun errorSummaryText(view: TextView, errorSummary: String?) {
    if (errorSummary.isNullOrEmpty()) {
        view.isVisible = false
    } else {
        view.text = errorSummary
        view.isVisible = true
    }
}

/**
 * Ignores the summary value itself: any change to the bound attribute just hands the container to
 * Utils.setAutoTransition, whatever the value is.
 */
@BindingAdapter("errorSummary")
fun errorSummaryText(view: ConstraintLayout, errorSummary: String?) {
    Utils.setAutoTransition(view)
}

private fun setErrorMessage(
    errorMessage: String?,
    view: TextView
) {
    when {
        // A blank string such as three spaces also hides the view, whereas setTextInputError
        // treats it as an error.
        errorMessage.isNullOrEmpty() || errorMessage.trim().isEmpty() -> {
            view.isVisible = false
        }
        else -> {
            view.text = errorMessage
            view.isVisible = true
        }
    }
}

private fun setTextInputError(errorMessage: String?, view: TextInputLayout) {
    when {
        // Only the background changes here; the TextInputLayout's own error text is never set.
        errorMessage.isNullOrEmpty() -> view.background =
            ContextCompat.getDrawable(view.context, R.drawable.edittext_bg)
        else -> view.background =
            ContextCompat.getDrawable(view.context, R.drawable.edittext_error_bg)
    }
}
