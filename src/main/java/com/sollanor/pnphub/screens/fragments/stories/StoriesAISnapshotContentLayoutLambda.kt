/*
 * A single shared no-argument callback that does nothing when invoked.
 */
package com.sollanor.pnphub.screens.fragments.stories

private object StoriesAISnapshotContentLayoutLambda : (() -> Unit) {
    override fun invoke() = Unit
}
