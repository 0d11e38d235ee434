package allo.ua.ui.widget.phone;

/**
 * Encapsulate a String object for allows replacement parts of the String.
 */
public class EditableText {

    /**
     * Never null; starts empty.
     */
    private String text;

    public EditableText() {
        this.text = "";
    }

    /**
     * Insert into this content the characters in text parameter
     * @param text The text to be inserted
     * @param start The position from where the the text must be inserted
     * @param max_length The maximum length of the resulting content
     * @return The length of text inserted, It's possible that the insertion is partially
     *          displaced by the max_length.
     */
    public int insertText(final String text, final int start, final int max_length) {
        // Null or empty text changes nothing and returns 0.
        if (text == null || text.equals("")) {
            return 0;
        }
        if (start < 0) {
            throw new IllegalArgumentException("Start position must be non-negative");
        }
        // start equal to the length is allowed and appends.
        if (start > this.text.length()) {
            throw new IllegalArgumentException(
                    "Start position must be less than the actual text length");
        }

        String auxStart = "";
        String auxEnd = "";

        if (start > 0) {
            auxStart = this.text.substring(0, start);
        }
        if (start >= 0 && start < this.text.length()) {
            auxEnd = this.text.substring(start, this.text.length());
        }

        // The caller must keep the current length at or below max_length, otherwise the substring
        // bound goes negative. Example: "12345" with "6789" at 5 and max 7 keeps "67" and returns
        // 2.
        if (this.text.length() + text.length() > max_length) {
            String s = text.substring(0, max_length - this.text.length());
            this.text = auxStart.concat(s).concat(auxEnd);
            return s.length();
        }

        this.text = auxStart.concat(text).concat(auxEnd);
        return text.length();
    }

    public char charAt(int position) {
        return this.text.charAt(position);
    }

    public String getText() {
        return this.text;
    }

    public int length() {
        return this.text.length();
    }

    /**
     * Delete the character in the specified range
     * @param range The range of characters to be deleted
     */
    public void deleteRange(final TextRange range) {
        String auxStart = "";
        String auxEnd = "";

        // end is exclusive: "abcdef" with start 2 and end 4 gives "abef". A start at or below 0
        // keeps no prefix and an end outside the text keeps no suffix, so the default -1, -1 range
        // deletes everything.
        if (range.getStart() > 0 && range.getStart() <= this.text.length())
            auxStart = this.text.substring(0, range.getStart());
        if (range.getEnd() >= 0 && range.getEnd() < this.text.length())
            auxEnd = this.text.substring(range.getEnd(), this.text.length());

        this.text = auxStart.concat(auxEnd);
    }
}
