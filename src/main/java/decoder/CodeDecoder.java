package decoder;

import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.common.reedsolomon.ReedSolomonException;

import java.util.Map;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.common.reedsolomon.GenericGF;
import com.google.zxing.common.reedsolomon.ReedSolomonDecoder;

/**
 * <p>
 * Decodes the codewords read from a symbol's bit matrix, correcting errors with Reed-Solomon.
 * </p>
 *
 */
public final class CodeDecoder {

  /**
   * Keeps one Reed-Solomon decoder for every call, built with GenericGF.o.
   */
  private final ReedSolomonDecoder rsDecoder;

  public CodeDecoder() {
    rsDecoder = new ReedSolomonDecoder(GenericGF.o);
  }

  /**
   * <p>
   * Performs Reed-Solomon error correction on a range of codewords: ndiv 0 takes all of them,
   * 1 only the even positions and 2 only the odd positions.
   * </p>
   *
   */
  private void correctInterleaved(byte[] bytes, int start, int dataSize, int ecSize, int ndiv)
      throws ChecksumException {
    // k is the whole block. With ndiv 1 or 2, each half holds k/2 codewords: 124 codewords give 62
    // per half and 40 EC give 20.
    int k = dataSize + ecSize;
    int factor = ndiv==0 ? 1 : 2;
    int[] data = new int[k/factor];
    // De-interleave
    for (int i = 0; i < k; i++) {
      // ndiv 1 keeps even offsets (0, 2, …) and ndiv 2 keeps odd offsets (1, 3, …). i/2 packs
      // either half densely from index 0.
      if (ndiv != 0 && i % 2 != ndiv -1) continue;
      data[i/factor] = bytes[i + start] & 0xFF;
    }
    try {
      rsDecoder.a(data, ecSize / factor);
    } catch (ReedSolomonException ignored) {
      // Any Reed-Solomon failure is reported as a checksum error, so callers see a single
      // exception type.
      throw ChecksumException.getChecksumInstance();
    }
    // Only data positions are written back. Error-correction codewords in the buffer are left as
    // read.
    for (int i = 0; i < dataSize; i++) {
      if (ndiv != 0 && i % 2 != ndiv -1) continue;
      bytes[i + start] = (byte) data[i/factor];
    }
  }

  /**
   * <p>
   * Decodes the symbol within the given bit matrix.
   * </p>
   *
   */
  public DecoderResult decode(BitMatrix matrix, Map<DecodeHintType,?> hints)
      throws FormatException, ChecksumException {
    byte[] rawCodewords = new BitMatrixParser(matrix).readCodewords();
    // Codewords 0..19 are 10 data and 10 EC, not interleaved, and must be corrected before the
    // mode bits can be trusted.
    correctInterleaved(rawCodewords, 0, 10, 10, 0);
    // The low four bits of the first codeword select the mode
    int first = rawCodewords[0] & 0xf;

    byte[] rawBytes;

    // Both branches cover codewords 20..143: 84+40 or 68+56, corrected as two interleaved halves.
    // Any other mode throws FormatException.
    if(first == 2 || first == 3 || first == 4) {
	    correctInterleaved(rawCodewords, 20, 84, 40, 1);
	    correctInterleaved(rawCodewords, 20, 84, 40, 2);
    	// 94 = 10 first-block data + 84 data. Mode 5 gives 10 + 68 = 78.
    	rawBytes = new byte[94];
    } else if (first == 5) {
	    correctInterleaved(rawCodewords, 20, 68, 56, 1);
	    correctInterleaved(rawCodewords, 20, 68, 56, 2);
    	rawBytes = new byte[78];
    } else throw FormatException.getFormatInstance();

    // Drops EC codewords 10..19 and all later EC, joining only the data ranges.
    System.arraycopy(rawCodewords, 0, rawBytes, 0, 10);
    System.arraycopy(rawCodewords, 20, rawBytes, 10, rawBytes.length - 10);
    return CodewordParser.decode(rawBytes, first);
  }
}
