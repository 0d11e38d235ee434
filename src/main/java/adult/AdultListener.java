package adult;

/**
 * Told when the adult-content question the server raised has been answered.
 */
public interface AdultListener {
    void notifyComplete();
}
