/*
 * On confirm, shows the website dialog for the URL, then closes that item's link popup.
 */
package com.sollanor.pnphub.screens.fragments.stories

internal class GeneralWebsiteConfirm(
    private val storiesVM: StoriesViewModel,
    private val storyType: Int,
    private val index: Int
) : (String) -> Unit {
    override fun invoke(url: String) {
        storiesVM.showWebsiteDialog(url)
        storiesVM.closeOpenLinkPopup(storyType, index)
    }
}
