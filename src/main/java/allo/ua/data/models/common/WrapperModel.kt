/*
 * Pairs any item with mutable selection and loader flags, both initially false.
 */
package allo.ua.data.models.common

class WrapperModel<T>(val item: T) {
    var isSelected = false
    var isLoader = false
}
