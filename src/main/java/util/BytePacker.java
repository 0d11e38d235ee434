package util;

public abstract class BytePacker
{
    /**
     * Read a big endian {@code int} value from a byte array.
     *
     * @param bs the byte array to get the {@code int} value from.
     * @param off the offset into the byte array where the {@code int} value is located.
     * @return the {@code int} value.
     */
    public static int readIntBigEndian(byte[] bs, int off)
    {
        // The top byte needs no mask because shifting by 24 pushes its sign-extended bits out. The
        // lower bytes must be masked, or 0x80 would widen to 0xFFFFFF80. The ++off steps change
        // only the local copy, and fewer than four bytes from off throws
        // ArrayIndexOutOfBoundsException.
        return bs[  off] << 24
                | (bs[++off] & 0x00FF) << 16
                | (bs[++off] & 0x00FF) << 8
                | (bs[++off] & 0x00FF);
    }

    /**
     * Read a big endian {@code long} value from a byte array.
     *
     * @param bs the byte array to get the {@code long} value from.
     * @param off the offset into the byte array where the {@code long} value is located.
     * @return the {@code long} value.
     */
    public static long readLongBigEndian(byte[] bs, int off)
    {
        // Masking to 32 bits stops a negative int from sign-extending. Without it, a low word of
        // -1 would set all 64 bits.
        long high = readIntBigEndian(bs, off) & 0xFFFFFFFFL;
        long low = readIntBigEndian(bs, off + 4) & 0xFFFFFFFFL;
        return high << 32 | low;
    }

    /**
     * Write a big endian {@code int} value to a byte array.
     *
     * @param n the {@code int} value to write.
     * @param bs the byte array to write the {@code int} value to.
     * @param off the offset into the byte array where the {@code int} value should be written.
     */
    public static void writeIntBigEndian(int n, byte[] bs, int off)
    {
        bs[  off] = (byte)(n >>> 24);
        bs[++off] = (byte)(n >>> 16);
        bs[++off] = (byte)(n >>> 8);
        bs[++off] = (byte)(n       );
    }

    /**
     * Write a little endian {@code int} value to a byte array.
     *
     * @param n  the {@code int} value to write.
     * @param bs the byte array to write the {@code int} value to.
     * @param off the offset into the byte array where the {@code int} value should be written.
     */
    public static void writeIntLittleEndian(int n, byte[] bs, int off)
    {
        bs[  off] = (byte)(n      );
        bs[++off] = (byte)(n >>> 8);
        bs[++off] = (byte)(n >>> 16);
        bs[++off] = (byte)(n >>> 24);
    }

    /**
     * Read a little endian {@code int} value from a byte array.
     *
     * @param bs the byte array to get the {@code int} value from.
     * @param off the offset into the byte array where the {@code int} value is located.
     * @return the {@code int} value.
     */
    public static int readIntLittleEndian(byte[] bs, int off)
    {
        // The last byte is left unmasked because << 24 discards its sign-extended bits, so the
        // result's sign is that byte's high bit.
        return bs[  off] & 0x00FF
                | (bs[++off] & 0x00FF) << 8
                | (bs[++off] & 0x00FF) << 16
                | bs[++off] << 24;
    }

    /**
     * Read a little endian {@code long} value from a byte array.
     *
     * @param bs the byte array to get the {@code long} value from.
     * @param off the offset into the byte array where the {@code long} value is located.
     * @return the {@code long} value.
     */
    public static long readLongLittleEndian(byte[] bs, int off)
    {
        long low = readIntLittleEndian(bs, off) & 0xFFFFFFFFL;
        long high = readIntLittleEndian(bs, off + 4) & 0xFFFFFFFFL;
        return high << 32 | low;
    }

    /**
     * Read a little endian {@code short} value from a byte array.
     *
     * @param bs the byte array to get the {@code short} value from.
     * @param off the offset into the byte array where the {@code short} value is located.
     * @return the {@code short} value.
     */
    public static short readShortLittleEndian(byte[] bs, int off)
    {
        // The cast keeps 16 bits: bytes 0xFF, 0xFF give -1, and 0x34, 0x12 give 0x1234.
        return (short)(
                (bs[off] & 0x00FF)
                        | (bs[++off] & 0x00FF) << 8);
    }

    /**
     * Write a big endian {@code long} value to a byte array.
     *
     * @param n  the {@code long} value to write.
     * @param bs the byte array to write the {@code long} value to.
     * @param off the offset into the byte array where the {@code long} value should be written.
     */
    public static void writeLongBigEndian(long n, byte[] bs, int off)
    {
        // The high word is written first at off and the low word at off + 4, as big endian
        // requires.
        writeIntBigEndian((int)(n >>> 32), bs, off);
        writeIntBigEndian((int)(n & 0xFFFFFFFFL), bs, off + 4);
    }

    /**
     * Write a little endian {@code long} value to a byte array.
     *
     * @param n  the {@code long} value to write.
     * @param bs the byte array to write the {@code long} value to.
     * @param off the offset into the byte array where the {@code long} value should be written.
     */
    public static void writeLongLittleEndian(long n, byte[] bs, int off)
    {
        int low = (int)(n & 0xFFFFFFFFL);
        int high = (int)(n >>> 32);
        writeIntLittleEndian(low, bs, off);
        writeIntLittleEndian(high, bs, off + 4);
    }

    /**
     * Write a little endian array of {@code long} values to a byte array.
     *
     * @param ns  the source array to copy the {@code long} values from.
     * @param nsOff the offset into the source array where copying should start from.
     * @param nsLen the number of {@code long} values to copy from the source array.
     * @param bs the target byte array to copy the {@code long} values to.
     * @param off the offset into the byte array {@code bs} where writing should start.
     */
    public static void writeLongsLittleEndian(long[] ns, int nsOff, int nsLen, byte[] bs, int off)
    {
        // Writes nsLen * 8 bytes starting at off. Nothing is written when nsLen is 0.
        for (int i = 0; i < nsLen; i++)
        {
            writeLongLittleEndian(ns[nsOff + i], bs, off);
            off += 8;
        }
    }

    /**
     * Write a big endian {@code short} value to a byte array.
     *
     * @param n the {@code short} value to write.
     * @param bs the byte array to write the {@code short} value to.
     * @param off the offset into the byte array where the {@code short} value should be written.
     */
    public static void writeShortBigEndian(short n, byte[] bs, int off)
    {
        // n is promoted to int with sign extension, but the byte cast keeps only the low 8 bits.
        bs[  off] = (byte)(n >>> 8);
        bs[++off] = (byte)(n);
    }

    /**
     * Write a little endian {@code short} value to a byte array.
     *
     * @param n  the {@code short} value to write.
     * @param bs the byte array to write the {@code short} value to.
     * @param off the offset into the byte array where the {@code short} value should be written.
     */
    public static void writeShortLittleEndian(short n, byte[] bs, int off)
    {
        bs[  off] = (byte)(n);
        bs[++off] = (byte)(n >>> 8);
    }
}
