package o;

/**
 * A host that opens the app's deep links.
 */
public interface ActivityHost {
}
