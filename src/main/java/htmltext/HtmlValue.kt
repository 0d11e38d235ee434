package htmltext

/**
 * Marker for the values kept while formatting HTML text, such as ColorValue.
 */
interface HtmlValue
