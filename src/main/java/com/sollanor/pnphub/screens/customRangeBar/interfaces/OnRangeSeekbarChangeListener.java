/*
 * Declares a callback taking a minimum and a maximum Number value.
 */
package com.sollanor.pnphub.screens.customRangeBar.interfaces;

public interface OnRangeSeekbarChangeListener {
    void valueChanged(Number minValue, Number maxValue);
}
