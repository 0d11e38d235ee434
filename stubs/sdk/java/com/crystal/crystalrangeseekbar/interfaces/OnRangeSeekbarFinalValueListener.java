// Stand-in for the crystal range seek bar's final-value listener (crystalrangeseekbar, not served
// by Maven Central).
package com.crystal.crystalrangeseekbar.interfaces;

public interface OnRangeSeekbarFinalValueListener {
    void finalValue(Number minValue, Number maxValue);
}
