/*
 * Declares a callback taking a single final Number value.
 */
package com.sollanor.pnphub.screens.customRangeBar.interfaces;

public interface OnSeekbarFinalValueListener {
    void finalValue(Number value);
}
