/*
 * Writes a map as a zero flag byte, an entry count, then each key followed by its value, and reads
 * that layout back into a new map. The no-argument constructor lets Externalizable create an empty
 * proxy before readExternal fills it, and readResolve then returns the rebuilt map instead of the
 * proxy.
 */
package app.immutable

import java.io.Externalizable
import java.io.InvalidObjectException
import java.io.ObjectInput
import java.io.ObjectOutput

internal class MapSerializationProxy(private var map: Map<*, *>) : Externalizable {

    constructor() : this(emptyMap<Any?, Any?>())

    // Deserialization yields the read map instead of the proxy
    private fun readResolve(): Any = map

    override fun writeExternal(output: ObjectOutput) {
        output.writeByte(0)
        output.writeInt(map.size)
        map.forEach { (key, value) ->
            output.writeObject(key)
            output.writeObject(value)
        }
    }

    override fun readExternal(input: ObjectInput) {
        val flags = input.readByte().toInt()
        // Any nonzero flag byte is rejected, because writeExternal only ever writes zero.
        if (flags != 0) throw InvalidObjectException("Unsupported flags value: $flags")

        val size = input.readInt()
        if (size < 0) throw InvalidObjectException("Illegal size value: $size.")

        map = buildMap<Any?, Any?>(size) {
            repeat(size) {
                val key = input.readObject()
                val value = input.readObject()
                put(key, value)
            }
        }
    }

    companion object {
        private const val serialVersionUID: Long = 0
    }
}
