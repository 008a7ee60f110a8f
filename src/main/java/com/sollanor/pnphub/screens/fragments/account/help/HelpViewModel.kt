/*
 * Supplies the help screens with a formatted app-version string and a FAQ list built from paired
 * string-array resources. The list is filtered by account feature flags read from Utils. Each
 * piece of state is a private MutableStateFlow exposed read-only, so only this class writes it.
 * Callers must invoke loadAppVersion and initFaqs; until then faqs is empty and appVersion is an
 * empty string. onSupportEmailClick hands a fixed recipient and subject to Utils.sendEmail.
 */
package com.sollanor.pnphub.screens.fragments.account.help

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sollanor.pnphub.R
import com.sollanor.pnphub.screens.fragments.account.help.model.FaqVo
import com.sollanor.pnphub.screens.utils.Utils
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class HelpViewModel @Inject constructor(
    @ApplicationContext private val context: Context
) : ViewModel() {

    private val _faqs = MutableStateFlow<List<FaqVo>>(emptyList())
    val faqs: StateFlow<List<FaqVo>> = _faqs.asStateFlow()

    private val _appVersion = MutableStateFlow("")
    val appVersion: StateFlow<String> = _appVersion.asStateFlow()

    /**
     * Set to true only while initFaqs's coroutine builds the list.
     */
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    val rcFaqEn: String = "faq_english"
    val rcFaqEs: String = "faq_spanish"
    val rcFaqFr: String = "faq_french"

    fun loadAppVersion() {
        val version = Utils.getAppVersion(context)
        // When Utils returns no version, the text stays empty; otherwise the version is formatted
        // into the app_version_ string resource.
        _appVersion.value = if (version != null) {
            context.getString(R.string.app_version_, version)
        } else {
            ""
        }
    }

    fun onSupportEmailClick(context: Context) {
        Utils.sendEmail(
            context,
            "helpdesk@company.example",
            "Request for information regarding the home application."
        )
    }

    fun initFaqs(context: Context) {
        viewModelScope.launch {
            _isLoading.value = true
            val localFaqs = getLocalFaqs(context)
            // Replaces the whole list instead of appending to it, so calling this again, for
            // example after the view is recreated, does not duplicate entries.
            _faqs.value = localFaqs
            _isLoading.value = false
        }
    }

    /**
     * Pairs questions and answers by array index. It returns an empty list when the two arrays
     * differ in length or when Utils.isKidsMapped is false.
     */
    private fun getLocalFaqs(context: Context): ArrayList<FaqVo> {
        val questions = context.resources.getStringArray(R.array.faq_questions)
        val answers = context.resources.getStringArray(R.array.faq_answers)
        val faqs = ArrayList<FaqVo>()
        
        // Unequal arrays would mispair entries or run past the end of answers, so nothing is
        // shown.
        if (questions.size != answers.size) {
            return faqs
        }
        
        if (!Utils.isKidsMapped()) {
            return faqs
        }
        
        val hasFeed = Utils.isActivityFeedEnabled()
        val hasFlagged = Utils.isShowFlagged()
        val shouldHideRules = Utils.isHideRules()
        val hasScheduledOffTime = com.sollanor.pnphub.screens.utils.Utils.showScheduledOffTime()
        
        // Example: with the feed on, flagged off, rules not hidden and scheduled off time off,
        // indices 0, 2, 3 and every index from 5 onward are kept, while 1 and 4 are skipped; array
        // order is preserved.
        for (i in questions.indices) {
            // The first five questions depend on account features; the rest always show.
            val shouldShow = when (i) {
                0 -> hasFeed
                1 -> hasFlagged && hasFeed
                2 -> hasFeed
                3 -> !shouldHideRules
                4 -> hasScheduledOffTime
                else -> true
            }
            
            if (shouldShow) {
                val vo = FaqVo().apply {
                    question = questions[i]
                    answer = answers[i]
                }
                faqs.add(vo)
            }
        }
        
        return faqs
    }
}
