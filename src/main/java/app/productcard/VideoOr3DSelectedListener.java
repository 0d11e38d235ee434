package app.productcard;

/**
 * Hears that a video or 3D page of the gallery was chosen in IconPageIndicator. Its callers set it
 * and call no member of it yet.
 */
public interface VideoOr3DSelectedListener {
}
