package listener;

/**
 * Told when a basket opened from checkout is closed.
 */
public interface BasketListener {
    void onClose();
}
