package allo.ua.ui.widget.seekbar;

/**
 * What a seek bar reports while it moves: the bar, its progress and whether the user moved it.
 */
public class SeekParams {
    public IndicatorSeekBar seekBar;
    public int progress;
    public boolean fromUser;

    SeekParams(IndicatorSeekBar seekBar) {
        this.seekBar = seekBar;
    }
}
