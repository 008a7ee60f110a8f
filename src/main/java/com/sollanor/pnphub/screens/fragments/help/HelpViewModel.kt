/*
 * Supplies the help screen with a formatted app version, a support email action and FAQ entries
 * read from string-array resources and filtered by flags from Utils. initFaqs must run before
 * listDataParent or listDataChild is read, since it rebuilds both from getLocalFaqs.
 */
package com.sollanor.pnphub.screens.fragments.help

import android.content.Context
import androidx.lifecycle.ViewModel
import com.sollanor.pnphub.R
import com.sollanor.pnphub.screens.fragments.help.model.FaqVo
import com.sollanor.pnphub.screens.utils.Utils
import javax.inject.Inject

class HelpViewModel @Inject constructor(
    var context: Context
) : ViewModel() {

    /**
     * Only getAppVersion sets this, so reading it before that call throws.
     */
    lateinit var appVersionString: String
    fun getAppVersion() {
        val appVersion = Utils.getAppVersion(context)
        // A null version gives an empty string instead of the formatted resource text.
        appVersionString = appVersion?.let {
            context.getString(R.string.app_version_, appVersion)
        } ?: ""
    }

    fun onClickSupportEmail() {
        Utils.sendEmail(
            context, "support@company.example",
            "Request for information regarding the home application."
        )
    }

    val rcFaqEn = "faq_english"
    val rcFaqEs = "faq_spanish"
    val rcFaqFr = "faq_french"

    private val faqRcSeparator = "--faq--"
    private val answerRcSeparator = "--answer--"
    private val localeEn = "en"
    private val localeEs = "es"
    private val localeFr = "fr"

    val listDataParent = ArrayList<String>()
    val listDataChild = HashMap<String, String>()


    /**
     * Clearing first keeps repeated calls from stacking entries. Entries lacking a question or
     * answer are skipped. listDataParent keeps the filtered order, while listDataChild maps each
     * question to its answer.
     */
    fun initFaqs(context: Context) {
        listDataParent.clear()
        listDataChild.clear()
        for (faq in getLocalFaqs(context)) {
            if (faq.question != null && faq.answer != null) {
                listDataParent.add(faq.question!!)
                listDataChild[faq.question!!] = faq.answer!!
            }
        }
    }

    private fun getLocalFaqs(context: Context): ArrayList<FaqVo> {
        val faqs = ArrayList<FaqVo>()
        val qArray = context.resources.getStringArray(R.array.faq_questions)
        val aArray = context.resources.getStringArray(R.array.faq_answers)
        // When Utils.isKidsMapped() is false, the list comes back empty and no FAQ is shown.
        if (!Utils.isKidsMapped()) return faqs

        val showActivity = Utils.isActivityFeedEnabled()
        val showFlagged = Utils.isShowFlagged()
        val hideRules = Utils.isHideRules()
        val scheduledOffTime = Utils.showScheduledOffTime()

        for (index in qArray.indices) {
            // Only the first five positions are gated. With the activity feed off, indices 0, 1
            // and 2 drop out, while index 5 onward always shows.
            val showFAQ = when (index) {
                0 -> showActivity
                1 -> showFlagged && showActivity
                2 -> showActivity
                3 -> !hideRules
                4 -> scheduledOffTime
                else -> true
            }
            if (showFAQ) {
                faqs.add(
                    FaqVo().apply {
                        question = qArray[index]
                        // Answers pair with questions only by sharing an index.
                        answer = aArray[index]
                    }
                )
            }
        }

        return faqs
    }
}
