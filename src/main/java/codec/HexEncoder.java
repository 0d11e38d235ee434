/*
 * Encodes bytes as lowercase hexadecimal ASCII, two output bytes per input byte, and builds
 * decodeTable for the reverse mapping. encode splits the input into runs of at most 36 bytes,
 * converts each run with encodeChunk into one 72-byte buffer and writes that buffer to the stream;
 * the constructor fills the table through initTables.
 */
package codec;

import java.io.IOException;
import java.io.OutputStream;

public class HexEncoder {

    protected final byte hexDigits[] =
            {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    // Maps ASCII hex digits of either case back to their values, -1 for any other character
    protected final byte decodeTable[] = new byte[128];

    public HexEncoder() {
        initTables();
    }

    /**
     * Returns length * 2 as the count written. A negative length writes nothing and returns 0, and
     * a zero length skips the loop. 36 input bytes fill the 72-byte buffer exactly.
     */
    public int encode(byte[] data, int offset, int length, OutputStream outputStream) throws IOException {
        if (length < 0) {
            return 0;
        }
        byte[] buffer = new byte[72];
        int remaining = length;
        while (remaining > 0) {
            int min = Math.min(36, remaining);
            outputStream.write(buffer, 0, encodeChunk(data, offset, min, buffer, 0));
            offset += min;
            remaining -= min;
        }
        return length * 2;
    }

    public int encodeChunk(byte[] data, int offset, int length, byte[] out, int outOffset) throws IOException {
        int end = length + offset;
        int outPos = outOffset;
        while (offset < end) {
            int value = data[offset];
            int next = outPos + 1;
            // The byte is masked to 0–255 before shifting, so -1 (0xff) gives index 15 and writes
            // 'f' rather than using a sign-extended index.
            out[outPos] = this.hexDigits[(value & 255) >>> 4];
            outPos = next + 1;
            out[next] = this.hexDigits[value & 15];
            offset++;
        }
        return outPos - outOffset;
    }

    protected void initTables() {
        int i = 0;
        while (true) {
            byte[] table = this.decodeTable;
            if (i >= table.length) {
                break;
            }
            table[i] = -1;
            i++;
        }
        int j = 0;
        while (true) {
            byte[] digits = this.hexDigits;
            if (j >= digits.length) {
                break;
            }
            this.decodeTable[digits[j]] = (byte) j;
            j++;
        }
        byte[] table = this.decodeTable;
        // Uppercase A–F reuse the values stored for lowercase a–f, so either case decodes to
        // 10–15.
        table[65] = table[97];
        table[66] = table[98];
        table[67] = table[99];
        table[68] = table[100];
        table[69] = table[101];
        table[70] = table[102];
    }
}
