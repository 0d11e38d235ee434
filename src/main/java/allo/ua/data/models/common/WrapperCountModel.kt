/*
 * Pairs any item with a mutable count that starts at zero.
 */
package allo.ua.data.models.common

class WrapperCountModel<T>(val item: T) {
    var count = 0
}
