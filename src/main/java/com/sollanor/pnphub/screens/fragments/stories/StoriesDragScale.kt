/*
 * Scales a value to 35 percent; for 200f it returns 70f.
 */
package com.sollanor.pnphub.screens.fragments.stories

internal object StoriesDragScale : (Float) -> Float {
    override fun invoke(value: Float) = value * 0.35f
}
