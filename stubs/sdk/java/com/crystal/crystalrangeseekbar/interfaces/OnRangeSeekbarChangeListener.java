// Stand-in for the crystal range seek bar's change listener (crystalrangeseekbar, not served by
// Maven Central).
package com.crystal.crystalrangeseekbar.interfaces;

public interface OnRangeSeekbarChangeListener {
    void valueChanged(Number minValue, Number maxValue);
}
