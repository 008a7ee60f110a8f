/*
 * Declares a callback taking a final minimum and maximum Number.
 */
package com.sollanor.pnphub.screens.customRangeBar.interfaces;

public interface OnRangeSeekbarFinalValueListener {
    void finalValue(Number minValue, Number maxValue);
}
