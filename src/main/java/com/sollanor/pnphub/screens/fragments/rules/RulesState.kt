/*
 * Holds the rules screen's state as one immutable value: loading and restriction flags, search and
 * category choice, the fetched rules response, several lists of longs and rules, and what the
 * remove and school-conflict dialogs need.
 */
package com.sollanor.pnphub.screens.fragments.rules

import com.sollanor.pnphub.screens.fragments.rules.model.GetRulesResponse
import com.sollanor.pnphub.screens.fragments.rules.model.RulesVO
import com.sollanor.pnphub.screens.fragments.rules.model.SitesVO
import java.util.ArrayList

/**
 * Every field has a default, so RulesState() is the empty starting state; copy() is shallow, so
 * the ArrayList fields stay shared between copies and changing one in place changes all of them.
 */
data class RulesState(
    val isLoading: Boolean = false,
    val kidEmail: String? = null,
    val firstName: String? = null,
    val fullName: String? = null,
    val rulesSection: Int? = null,
    val baseGene: Long? = null,
    val searchString: String = "",
    val categorySelected: Int = 0,
    val baseGeneResponse: GetRulesResponse? = null,
    val isBlockRestricted: Boolean = false,
    val isAllowRestricted: Boolean = false,
    val schoolMode: Int = -1,
    val categoriesList: ArrayList<RulesVO> = arrayListOf(),
    val binaryLockValue: ArrayList<Long> = arrayListOf(),
    val binaryBaseGene: ArrayList<Long> = arrayListOf(),
    val binarySchoolGene: ArrayList<Long> = arrayListOf(),
    val showRemoveFromListDialog: Boolean = false,
    val siteToRemove: SitesVO? = null,
    val isAllowedSiteToRemove: Boolean = false,
    val showConflictWithSchoolDialog: Boolean = false,
)
