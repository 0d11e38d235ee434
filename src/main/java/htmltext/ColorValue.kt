/*
 * Holds a color as an Int and marks it as an HtmlValue.
 */
package htmltext

class ColorValue(
    val color: Int
) : HtmlValue
