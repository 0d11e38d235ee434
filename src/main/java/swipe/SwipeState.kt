/*
 * Two states the controller reports while a row is dragged or at rest.
 */
package swipe

enum class SwipeState { SWIPE, NONE }
