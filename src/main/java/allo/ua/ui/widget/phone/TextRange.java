package allo.ua.ui.widget.phone;

/**
 * Encapsulate the start and end position of a phone text
 */
public class TextRange {

    private int start;
    private int end;

    /**
     * -1 at both ends means no position set yet. Only code in this package can create one.
     */
    TextRange() {
        start = -1;
        end = -1;
    }

    public int getEnd() {
        return end;
    }

    public int getStart() {
        return start;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public void setStart(int start) {
        this.start = start;
    }
}
