/*
 * Holds the app's colours as Compose Color constants in one singleton, plus two nested objects
 * that give colour roles for the light and dark schemes. Each Color is built from a 32-bit ARGB
 * literal whose top byte is alpha. Light takes every role from the palette, so editing a palette
 * entry also changes that role. Dark mixes palette references with its own literals. All entries
 * are read-only vals with no shared mutable state, so they can be read in any order.
 */
package com.sollanor.pnphub.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Colours used by the app UI.
 *
 * Split into:
 *  - **raw palette** ([colorPrimary], [titleColor], etc.),
 *  - **semantic groups** ([Light] / [Dark]) — colour roles for the light and dark schemes.
 */
object AppColors {

    // -------- Raw palette --------------------------------------------------------------

    val colorPrimary = Color(0xFF0073E6)

    /**
     * colorPrimaryDark, colorAccent and onTertiary share one literal but are separate vals, so
     * changing one leaves the others as they are.
     */
    val colorPrimaryDark = Color(0xFF6F8188)

    val colorAccent = Color(0xFF6F8188)

    val onTertiary = Color(0xFF6F8188)

    val white = Color(0xFFFFFFFF)

    val black = Color(0xFF000000)

    /**
     * The alpha byte is zero, so this colour draws nothing whatever its RGB bytes hold.
     */
    val transparent = Color(0x00000000)

    val appBgColor = Color(0xFFF9FAFB)

    val generalListBg = Color(0xFFFFFFFF)

    /**
     * Same literal as colorPrimary but declared on its own, so the splash background does not
     * follow a change to colorPrimary.
     */
    val splashScreenBg = Color(0xFF0073E6)


    val storiesBg = Color(0xFFF7FAFC)

    val dialogDescriptionBox = Color(0xFFE7F5FF)

    val titleColor = Color(0xFF141D24)

    val headingColor = Color(0xFF384D61)

    val descriptionColor = Color(0xFF567593)

    val hintTextColor = Color(0xFF637484)

    val titleColorSecondary = Color(0xFF454F5B)

    val feedTitleText = Color(0xFF141D24)

    val storiesTitle = Color(0xFF505E6B)

    val manageDevicesText = Color(0xFF49565A)

    val popupTitle = Color(0xFFFFFFFF)

    val overlayLight = Color(0xFFFFFFFF)

    val statusBar = Color(0xFFFFFFFF)


    val disabledFeature = Color(0xFF9BA5A8)

    val versionColor = Color(0xFFB4B4B4)

    val disabledText = Color(0xFFEAEEF2)

    /**
     * divider, dividerSecondary, dividerTertiary, feedBorder and disabledText all hold one
     * literal, and each can be retuned alone.
     */
    val divider = Color(0xFFEAEEF2)

    val dividerSecondary = Color(0xFFEAEEF2)

    val dividerTertiary = Color(0xFFEAEEF2)

    val feedBorder = Color(0xFFEAEEF2)


    val filtersTagBg = Color(0xFFEEECFD)

    val filtersTagText = Color(0xFF0020EB)

    val searchTagBg = Color(0xFFE2EFFC)

    val searchTagText = Color(0xFF004A94)

    val feedTagFlaggedBg = Color(0xFFFEECBC)

    val feedTagBlockedBg = Color(0xFFFFE9E2)

    val feedTagFlaggedText = Color(0xFF877017)


    val homeRed = Color(0xFFE60F00)

    val homeBadge = Color(0xFFE60F00)

    val deletePauseRed = Color(0xFFE11D00)

    val sollanorGreen = Color(0xFF009976)

    val rangeBarColor = Color(0xFFE2E5EC)

    val rangeBarGradientStart = Color(0xFF0073E6)

    val rangeBarGradientEnd = Color(0xFF24D4A3)


    val storiesProgress = Color(0xFF778B9E)

    val storiesGradientStart = Color(0xFF48F0C9)

    val storiesGradientEnd = Color(0xFF2693FF)


    val backProgress = Color(0xFFB8D8F8)

    val upcomingProgress = Color(0xFFCCD6DF)


    val dialogButtonGrey = Color(0xFF8AA1B8)

    val edittextBorder = Color(0xFF8AA1B8)

    val edittextFill = Color(0xFFEDF3FA)

    val tooltipBg = Color(0xFF2C3D4D)


    val searchEditBorder = Color(0xFF92A7BA)

    val checkboxTint = Color(0xFF92A7BA)

    val checkboxDisabledTint = Color(0xFFAFBECC)


    val disabledSchedulesTagBg = Color(0xFFEAEEF2)

    val disabledSchedulesTagText = Color(0xFF748EA6)

    val schedulesActiveBg = Color(0xFF006D56)

    val schedulesActiveText = Color(0xFFE4F0EA)

    val successBg = Color(0xFFE4F0EA)

    val successText = Color(0xFF006D56)

    val errorBg = Color(0xFFFFE9E2)

    val errorText = Color(0xFFB92002)

    val badgeColor = Color(0xFF005DBA)

    val menuUnselected = Color(0xFF748EA6)


    val switchOnDisabledTrack = Color(0xFFB8D8F8)

    val switchOffDisabledTrack = Color(0xFFCCD6DF)

    val switchDisabledThumb = Color(0xFFEAEEF2)

    val switchEnabledThumb = Color(0xFFFFFFFF)

    val fadedBlue = Color(0xFFB8D8F8)


    // -------- Material 3 semantic groups ----------------------------------------------

    /** Material 3 colour roles for the light scheme. */
    object Light {
        // Every Light role points at a palette val, so editing the palette changes the light
        // scheme too; Light has accent but no onTertiary, while Dark has the reverse.
        val primary = colorPrimary
        val primaryDark = colorPrimaryDark
        val accent = colorAccent
        val background = appBgColor
        val surface = white
        val onBackground = titleColor
        val onSurface = titleColor
        val onPrimary = white
        val onSecondary = white
        val error = homeRed
        val onError = white
    }

    /** Material 3 colour roles for the dark scheme. */
    object Dark {
        /**
         * Dark uses its own literals for primary, surface and error, and primaryDark repeats
         * colorPrimaryDark's literal without referencing it.
         */
        val primary = Color(0xFF62A9F0)
        val primaryDark = Color(0xFF6F8188)
        /**
         * background reads titleColor while surface repeats its literal, so a change to titleColor
         * moves background, onPrimary, onSecondary and onError but not surface.
         */
        val background = titleColor
        val surface = Color(0xFF141D24)
        /**
         * disabledText serves as the text colour on the dark background and surface, so changing
         * it also changes the light palette's disabled text.
         */
        val onBackground = disabledText
        val onSurface = disabledText
        val onPrimary = titleColor
        val onSecondary = titleColor
        val error = Color(0xFFFE7F5E)
        val onError = titleColor
        /**
         * References colorPrimaryDark, so this role follows any change to that palette entry.
         */
        val onTertiary = colorPrimaryDark
    }

    /**
     * These sit after the nested objects but are still direct members of AppColors;
     * activityFeedStart repeats colorPrimary's literal and flaggedStart repeats deletePauseRed's,
     * neither by reference.
     */
    val activityFeedStart = Color(0xFF0073E6)
    val flaggedStart      = Color(0xFFE11D00)
}
