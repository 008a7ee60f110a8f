package com.sollanor.pnphub.screens.fragments.account.help.model

/**
 * One question of the FAQ list with its answer.
 */
data class FaqVo(
    var question: String? = null,
    var answer: String? = null
)
