/*
 * Generic callback that turns one input, given with its list position, into one output.
 */
package checkout2;

public interface Mapper<INPUT, OUTPUT> {
    OUTPUT map(INPUT d, int index);
}
