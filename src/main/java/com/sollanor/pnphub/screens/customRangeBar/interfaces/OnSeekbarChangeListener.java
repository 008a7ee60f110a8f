/*
 * Declares a callback taking a single Number value on change.
 */
package com.sollanor.pnphub.screens.customRangeBar.interfaces;

public interface OnSeekbarChangeListener {
    void valueChanged(Number value);
}
