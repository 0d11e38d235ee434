package app.callbacks;

/**
 * A listener handed along with a link to open; DeepLinkHandler.openUrlWithCallback accepts one
 * and calls nothing on it.
 */
public interface AdditionalInfoDialog {
}
