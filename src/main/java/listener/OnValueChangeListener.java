package listener;

/**
 * Told of a value committed in a range field, already clamped to the range.
 */
public interface OnValueChangeListener {
    void onValueChanged(float value);
}
