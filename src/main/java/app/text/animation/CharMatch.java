package app.text.animation;

/**
 * One character found in both the old and new text, with its index in each.
 */
public class CharMatch {
    public char character;
    public int sourceIndex; // Позиція у попередньому тексті
    public int targetIndex; // Позиція у новому тексті
}
