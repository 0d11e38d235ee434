package host;

/**
 * A host that can play a product's video.
 */
public interface VideoHost {
}
