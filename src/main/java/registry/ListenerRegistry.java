package registry;

import adult.AdultListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide list of the adult-content listeners waiting for an answer.
 */
public final class ListenerRegistry {

    public static final ListenerRegistry instance = new ListenerRegistry();

    private final List<AdultListener> listeners = new ArrayList<>();

    private ListenerRegistry() {
    }

    public synchronized void add(AdultListener listener) {
        listeners.add(listener);
    }
}
