package allo.ua.ui.widget.seekbar;

/**
 * Told when an IndicatorSeekBar moves, and when a touch on it starts and ends.
 */
public interface SeekChangeListener {
    void onSeeking(SeekParams seekParams);

    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    void onStopTrackingTouch(IndicatorSeekBar seekBar);
}
