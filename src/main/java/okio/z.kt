/*
 * Implements a byte string whose bytes lie across several byte arrays rather than one. directory
 * holds two runs of segments.size ints: first the cumulative end offset of each segment within the
 * string, then each segment's start position inside its own array. For example, slices of 3 and 5
 * bytes starting at 10 and 0 give directory [3, 8, 10, 0]. Every method walks segments with that
 * layout; methods that need one contiguous array build it with C() and delegate to a plain
 * ByteString.
 */
package okio

import util.bytes.SegmentIndex
import java.security.MessageDigest

internal class z(
  @Transient val segments: Array<ByteArray>,
  @Transient val directory: IntArray,
) : ByteString(ByteString.q.g()) {

  override fun E(
    buffer: Buffer,
    offset: Int,
    byteCount: Int,
  ) {
    // Splits [offset, end) into per-segment slices and appends a segment over each slice to the
    // buffer's chain instead of copying bytes.
    val end = offset + byteCount
    var segmentIndex = SegmentIndex.segmentForOffset(this, offset)
    var byteOffset = offset

    while (byteOffset < end) {
      val segmentStart = if (segmentIndex == 0) 0 else directory[segmentIndex - 1]
      val segmentLength = directory[segmentIndex] - segmentStart
      val dataOffset = directory[segments.size + segmentIndex]
      // Stops at whichever comes first, the requested end or the end of the current segment. With
      // the example directory, offset 1 and byteCount 5 give a 2-byte slice from the first array,
      // starting at 11, then a 3-byte slice from the second array, starting at 0.
      val copyLength = minOf(end, segmentStart + segmentLength) - byteOffset
      val destStart = dataOffset + (byteOffset - segmentStart)

      // Shared, non-owning view onto this segment's bytes.
      val copy =
        Segment(
          this.segments[segmentIndex],
          destStart,
          destStart + copyLength,
          true,
          false,
        )
      val head = buffer.a
      // An empty buffer gets the new segment as its sole element, linked to itself on both sides.
      if (head == null) {
        copy.g = copy
        copy.f = copy
        buffer.a = copy
      } else {
        head.g!!.c(copy)
      }

      byteOffset += copyLength
      segmentIndex++
    }
    // Advances the buffer's recorded value by byteCount once, after all slices have been linked.
    buffer.T(buffer.U() + byteCount)
  }

  private val byteString: ByteString
    get() = ByteString(C())

  // Serializes as a plain contiguous byte string.
  private fun writeReplace(): Any = byteString

  override fun a(): String = byteString.a()

  override fun B(): ByteString = byteString.B()

  override fun c(algorithm: String): ByteString {
    val messageDigest = MessageDigest.getInstance(algorithm)

    val segmentCount = segments.size
    var s = 0
    var pos = 0
    // Feeds each segment's slice to the digest in order, so the result equals hashing the
    // flattened bytes without building them.
    while (s < segmentCount) {
      val segmentPos = directory[segmentCount + s]
      val nextSegmentOffset = directory[s]
      messageDigest.update(segments[s], segmentPos, nextSegmentOffset - pos)
      pos = nextSegmentOffset
      s++
    }

    return ByteString(messageDigest.digest())
  }

  override fun equals(other: Any?) =
    when {
      other === this -> true
      // Compares the z() values first, then the contents slice by slice through r.
      other is ByteString && other.z() == z() && r(0, other, 0, z()) -> true
      else -> false
    }

  override fun hashCode(): Int {
    var result = i()
    if (result != 0) return result // Return cached hash code if present.

    result = 1
    val segmentCount = segments.size
    var s = 0
    var pos = 0
    while (s < segmentCount) {
      val segmentPos = directory[segmentCount + s]
      val nextSegmentOffset = directory[s]
      val data = segments[s]
      val byteCount = nextSegmentOffset - pos
      for (i in segmentPos until segmentPos + byteCount) {
        // Uses the same 31-based polynomial as a contiguous array of the same bytes, so equal
        // contents give equal hashes whatever the segmentation.
        result = 31 * result + data[i]
      }
      pos = nextSegmentOffset
      s++
    }

    t(result)
    return result
  }

  /**
   * The last cumulative end offset; for [3, 8, 10, 0] this is 8.
   */
  override fun j() = directory[segments.size - 1]

  override fun C(): ByteArray {
    val result = ByteArray(z())
    var resultPos = 0
    val segmentCount = segments.size
    var s = 0
    var pos = 0
    while (s < segmentCount) {
      val segmentPos = directory[segmentCount + s]
      val nextSegmentOffset = directory[s]
      val data = segments[s]
      val byteCount = nextSegmentOffset - pos
      // Each segment contributes nextSegmentOffset - pos bytes, its length taken from the
      // difference of consecutive cumulative ends.
      data.copyInto(result, resultPos, segmentPos, segmentPos + byteCount)
      resultPos += byteCount
      pos = nextSegmentOffset
      s++
    }

    return result
  }

  override fun l(): String = byteString.l()

  override fun n() = C()

  override fun o(pos: Int): Byte {
    b_2.b(directory[segments.size - 1].toLong(), pos.toLong(), 1L)

    val segment = SegmentIndex.segmentForOffset(this, pos)
    // Turns the string position into an index within the segment's array. With [3, 8, 10, 0], if
    // pos 4 falls in segment 1, segmentOffset is 3 and segmentPos is 0, so the byte read is
    // segments[1][1].
    val segmentOffset = if (segment == 0) 0 else directory[segment - 1]
    val segmentPos = directory[segments.size + segment]
    return segments[segment][pos - segmentOffset + segmentPos]
  }

  override fun r(
    offset: Int,
    other: ByteString,
    otherOffset: Int,
    byteCount: Int,
  ): Boolean {
    // Only this side's range is checked here; the other side's bounds are left to other.s for each
    // slice.
    if (offset < 0 || offset > z() - byteCount) return false
    var otherOffset1 = otherOffset
    var olfOffset = offset
    val end = offset + byteCount
    var segment = SegmentIndex.segmentForOffset(this, offset)
    while (olfOffset < end) {
      val segmentOffset = if (segment == 0) 0 else directory[segment - 1]
      val segmentSize = directory[segment] - segmentOffset
      val dataPos = directory[segments.size + segment]
      val count = minOf(end, segmentOffset + segmentSize) - olfOffset
      val segmentPos = dataPos + (olfOffset - segmentOffset)
      // Each slice of this string is compared against the matching range of other, so other is
      // never flattened.
      if (!other.s(otherOffset1, segments[segment], segmentPos, count)) {
        return false
      }
      otherOffset1 += count
      olfOffset += count
      segment++
    }
    return true
  }

  override fun s(
    offset: Int,
    other: ByteArray,
    otherOffset: Int,
    byteCount: Int,
  ): Boolean {
    // Both ranges must lie fully within their owners, otherwise the result is false rather than an
    // exception.
    if (offset < 0 || offset > z() - byteCount ||
      otherOffset < 0 || otherOffset > other.size - byteCount
    ) {
      return false
    }
    var otherOffset1 = otherOffset
    var olfOffset = offset
    val end = offset + byteCount
    var segment = SegmentIndex.segmentForOffset(this, offset)
    while (olfOffset < end) {
      val segmentOffset = if (segment == 0) 0 else directory[segment - 1]
      val segmentSize = directory[segment] - segmentOffset
      val dataPos = directory[segments.size + segment]
      val count = minOf(end, segmentOffset + segmentSize) - olfOffset
      val segmentPos = dataPos + (olfOffset - segmentOffset)
      if (!b_2.a(segments[segment], segmentPos, other, otherOffset1, count)) {
        return false
      }
      otherOffset1 += count
      olfOffset += count
      segment++
    }
    return true
  }

  override fun toString() = byteString.toString()
}
