/*
 * A single no-argument callback signalling that a web screen closed.
 */
package app.callbacks;

public interface WebCloseListener {
    void onWebClose();
}
