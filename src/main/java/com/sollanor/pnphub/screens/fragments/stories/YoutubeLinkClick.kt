/*
 * Toggles the YouTube item's link popup by story type and index, then logs a content click.
 */
package com.sollanor.pnphub.screens.fragments.stories

internal class YoutubeLinkClick(
    private val storiesVM: StoriesViewModel,
    private val storyType: Int,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        storiesVM.toggleOpenLinkPopup(storyType, index)
        storiesVM.logStoriesContentClick(storyType)
    }
}
