/*
 * A mutable set whose elements are the keys of a PersistentMapBuilder. Size, lookup, iteration and
 * single adds and removes go straight to the builder. Bulk operations first call ensureMutable and
 * then fall back to AbstractMutableSet's element-by-element loops. build returns this set, or a
 * shared empty instance when it has no elements. Serialization goes through SetSerializationProxy
 * and is refused while the builder reports it is not ready.
 */
package app.immutable

import java.io.NotSerializableException
import java.io.Serializable

class PersistentSet<E>(private val backing: PersistentMapBuilder<E, *>) : AbstractMutableSet<E>(), Serializable {

    constructor() : this(PersistentMapBuilder<E, Any?>())

    constructor(initialCapacity: Int) : this(PersistentMapBuilder<E, Any?>(initialCapacity))

    private fun writeReplace(): Any {
        if (!backing.isReady)
            throw NotSerializableException("The set cannot be serialized while it is being built.")
        return SetSerializationProxy(this, 1)
    }

    override val size: Int get() = backing.size
    override fun isEmpty(): Boolean = backing.isEmpty()
    override fun contains(element: E): Boolean = backing.containsKey(element)
    override fun iterator(): MutableIterator<E> = backing.iterator()

    override fun add(element: E): Boolean {
        // A negative index from addIndexed counts as no change, so add returns false.
        return backing.addIndexed(element) >= 0
    }

    override fun remove(element: E): Boolean = backing.removeIndexed(element) >= 0

    override fun addAll(elements: Collection<E>): Boolean {
        backing.ensureMutable()
        return super.addAll(elements)
    }

    override fun removeAll(elements: Collection<E>): Boolean {
        backing.ensureMutable()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<E>): Boolean {
        backing.ensureMutable()
        return super.retainAll(elements)
    }

    override fun clear() {
        backing.clear()
    }

    fun build(): Set<E> {
        backing.checkNotBuilding()
        @Suppress("UNCHECKED_CAST")
        return if (size > 0) this else EMPTY as Set<E>
    }

    companion object {
        private val EMPTY = PersistentSet<Any?>(PersistentMapBuilder.empty())
    }
}
