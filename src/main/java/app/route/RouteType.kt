/*
 * Lists two route kinds, USUAL and ROUTE, with no data.
 */
package app.route

enum class RouteType {
    USUAL,
    ROUTE
}
