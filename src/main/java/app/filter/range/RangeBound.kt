/*
 * Names the two ends of a numeric range that an input can edit.
 */
package app.filter.range

enum class RangeBound {
    FROM,
    TO
}
