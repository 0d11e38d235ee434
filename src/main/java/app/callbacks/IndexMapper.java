/*
 * Converts one integer index, the parameter named httpIndex, into another.
 */
package app.callbacks;

public interface IndexMapper {
    int mapIndex(int httpIndex);
}
