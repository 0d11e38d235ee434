package registry;

import adult.AdultListener;

/**
 * Process-wide registry of the adult-content listeners waiting for an answer. No screen here asks
 * the adult-content question, so no answer comes later: a listener is answered as it is added,
 * with its configurator as it stands, and is not kept.
 */
public final class ListenerRegistry {

    public static final ListenerRegistry instance = new ListenerRegistry();

    private ListenerRegistry() {
    }

    public synchronized void add(AdultListener listener) {
        listener.notifyComplete();
    }
}
