/*
 * Wraps an i1_2 given at construction and forwards each call to it with the arguments unchanged,
 * returning its results directly; setUserProperty adds a fixed true as the fourth argument.
 */
package measurement;

import measurementcore.BaseEventListener;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.i1_2;

import java.util.List;
import java.util.Map;

public class MeasurementBridge {
    /**
     * Set once and never checked for null, so a null bridge fails with NullPointerException on the
     * first call.
     */
    private final i1_2 bridge;

    public MeasurementBridge(i1_2 bridge) {
        this.bridge = bridge;
    }

    /**
     * Adds no methods to BaseEventListener; it is the type that addListener accepts.
     */
    public interface MeasurementListener extends BaseEventListener {
    }

    public final void setDataCollectionEnabled(boolean enabled) {
        bridge.h(enabled);
    }

    public void addListener(MeasurementListener measurementListener) {
        bridge.c(measurementListener);
    }

    public void logEvent(
            String origin,
            String name,
            Bundle value
    ) {
        bridge.Q(origin, name, value);
    }

    public List<Bundle> getUserEvents(
            String origin,
            String name
    ) {
        return bridge.K(origin, name);
    }

    public void setUserProperty(
            String origin,
            String name,
            Object value
    ) {
        // Only this method adds an argument of its own, a fixed true.
        bridge.n(origin, name, value, true);
    }

    public Map<String, Object> getUserProperties(
            String origin,
            String name,
            boolean includeInternal
    ) {
        // The map comes straight from the delegate, with includeInternal passed through.
        return bridge.L(origin, name, includeInternal);
    }

    public int getEventCount(String origin) {
        return bridge.w(origin);
    }

    public void setConditionalUserProperty(Bundle conditionalUserProperty) {
        bridge.e(conditionalUserProperty);
    }

    public void clearConditionalUserProperty(
            String origin,
            String name,
            Bundle value
    ) {
        bridge.T(origin, name, value);
    }
}
