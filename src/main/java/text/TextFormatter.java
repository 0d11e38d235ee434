package text;

/**
 * Shortens text for headers.
 */
public final class TextFormatter {

    private TextFormatter() {
    }

    /** Cuts text longer than maxLength to maxLength characters followed by "..."; null stays null. */
    public static String truncate(String text, int maxLength) {
        if (text == null || text.length() <= maxLength) {
            return text;
        }
        return text.substring(0, maxLength) + "...";
    }
}
