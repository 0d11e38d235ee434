/*
 * Decodes UTF-8 bytes into UTF-16 chars with a table-driven state machine, writing into an array
 * the caller supplies. The static block builds stateTable from a class per lead byte and fills
 * transitionTable from fixed ranges. decode then walks the input once, copying ASCII directly. For
 * any other lead byte it folds six bits of each continuation byte into the code point until the
 * transition table signals finish or reject. It returns the number of chars written, or -1 when
 * the input is malformed or truncated or the output array is too short.
 */
package codec;

public class Utf8Decoder {

    // For each lead byte (low 7 bits): payload bits in the high byte, first decoder state in the low byte
    private static final short[] stateTable = new short[128];
    // Next state for a state plus the high nibble of a continuation byte; -1 finishes, -2 rejects
    private static final byte[] transitionTable = new byte[112];

    public static int decode(byte[] input, char[] output) {
        int pos = 0;
        int outPos = 0;
        while (pos < input.length) {
            int next = pos + 1;
            byte lead = input[pos];
            if (lead >= 0) {
                if (outPos < output.length) {
                    output[outPos] = (char) lead;
                    outPos++;
                    pos = next;
                } else {
                    return -1;
                }
            } else {
                int index = lead & Byte.MAX_VALUE;
                short entry = stateTable[index];
                int codePoint = entry >>> 8;
                byte state = (byte) entry;
                // Non-negative states are offsets into transitionTable, and the continuation
                // byte's high nibble (0–15) is added to them. A lead byte whose first state is
                // already negative consumes no continuation bytes.
                while (state >= 0) {
                    if (next < input.length) {
                        byte continuation = input[next];
                        codePoint = (codePoint << 6) | (continuation & 63);
                        state = transitionTable[state + ((continuation & 255) >>> 4)];
                        next++;
                    } else {
                        // A sequence cut off at the end of the input fails the whole call; no
                        // replacement char is written.
                        return -1;
                    }
                }
                if (state == -2) {
                    return -1;
                }
                if (codePoint > 65535) {
                    // Outside the BMP: write a surrogate pair
                    if (outPos < output.length - 1) {
                        int low = outPos + 1;
                        output[outPos] = (char) ((codePoint >>> 10) + 55232);
                        outPos += 2;
                        // The low surrogate carries the bottom 10 bits of the code point.
                        output[low] = (char) (56320 | (codePoint & 1023));
                    } else {
                        return -1;
                    }
                } else if (outPos < output.length) {
                    output[outPos] = (char) codePoint;
                    outPos++;
                } else {
                    return -1;
                }
                pos = next;
            }
        }
        return outPos;
    }

    private static void fillRange(byte[] table, int from, int to, byte value) {
        while (from <= to) {
            table[from] = value;
            from++;
        }
    }

    static {
        byte[] charClass = new byte[128];
        fillRange(charClass, 0, 15, (byte) 1);
        fillRange(charClass, 16, 31, (byte) 2);
        int i = 0;
        fillRange(charClass, 32, 63, (byte) 3);
        fillRange(charClass, 64, 65, (byte) 0);
        fillRange(charClass, 66, 95, (byte) 4);
        fillRange(charClass, 96, 96, (byte) 5);
        fillRange(charClass, 97, 108, (byte) 6);
        fillRange(charClass, 109, 109, (byte) 7);
        fillRange(charClass, 110, 111, (byte) 6);
        fillRange(charClass, 112, 112, (byte) 8);
        fillRange(charClass, 113, 115, (byte) 9);
        fillRange(charClass, 116, 116, (byte) 10);
        fillRange(charClass, 117, 127, (byte) 0);
        fillRange(transitionTable, 0, 111, (byte) -2);
        fillRange(transitionTable, 8, 11, (byte) -1);
        fillRange(transitionTable, 24, 27, (byte) 0);
        fillRange(transitionTable, 40, 43, (byte) 16);
        fillRange(transitionTable, 58, 59, (byte) 0);
        fillRange(transitionTable, 72, 73, (byte) 0);
        fillRange(transitionTable, 89, 91, (byte) 16);
        fillRange(transitionTable, 104, 104, (byte) 16);
        byte[] payloadMasks = {0, 0, 0, 0, 31, 15, 15, 15, 7, 7, 7};
        byte[] initialStates = {-2, -2, -2, -2, 0, 48, 16, 64, 80, 32, 96};
        while (i < 128) {
            byte cls = charClass[i];
            // The lead byte's payload bits, masked by its class, go into the high byte and the
            // class's first state into the low byte. A negative state sign-extends through the OR,
            // but the cast to short and the later (byte) cast in decode still recover it.
            stateTable[i] = (short) (((payloadMasks[cls] & i) << 8) | initialStates[cls]);
            i++;
        }
    }
}
