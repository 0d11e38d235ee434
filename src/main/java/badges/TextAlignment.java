/*
 * Text alignment options, left, right or center, with no extra data.
 */
package badges;

public enum TextAlignment
{
    LEFT,
    RIGHT,
    CENTER
}
