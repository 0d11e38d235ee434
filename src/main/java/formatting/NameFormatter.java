package formatting;

/**
 * Tidies a typed name: no spaces around it, one space between its words, and each word starting
 * with a capital letter.
 */
public class NameFormatter {

    public String format(String name) {
        if (name == null) {
            return "";
        }
        StringBuilder formatted = new StringBuilder();
        for (String word : name.trim().split("\\s+")) {
            if (word.isEmpty()) {
                continue;
            }
            if (formatted.length() > 0) {
                formatted.append(' ');
            }
            formatted.appendCodePoint(Character.toUpperCase(word.codePointAt(0))).append(word.substring(Character.charCount(word.codePointAt(0))));
        }
        return formatted.toString();
    }
}
