/*
 * Walks a string's dot-separated segments one nextSegment() call at a time, keeping only the scan
 * position as state.
 */
package asn1;

public class DotSplitter {
    private String input;
    private int position;

    public DotSplitter(String input) {
        this.input = input;
        position = 0;
    }

    public boolean hasMoreSegments() {
        return position != -1;
    }

    public String nextSegment() {
        if (position == -1) {
            return null;
        }
        int point = input.indexOf('.', position);
        String segment;
        if (point == -1) {
            segment = input.substring(position);
            // Position -1 marks the end: "1.2" yields "1", "2", then null, and an empty input
            // yields one empty segment.
            position = -1;
            return segment;
        }
        segment = input.substring(position, point);
        position = point + 1;
        return segment;
    }

}
