/*
 * Two-state flag marking an item as active or disabled.
 */
package app.category

enum class Status2 { Active, Disabled }
