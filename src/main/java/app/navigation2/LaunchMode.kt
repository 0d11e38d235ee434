/*
 * Two launch modes, STANDARD and ROUTE, with no added members.
 */
package app.navigation2

enum class LaunchMode {
    STANDARD,
    ROUTE,
}
