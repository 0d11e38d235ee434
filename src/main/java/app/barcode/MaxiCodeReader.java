/*
 * Decodes a MaxiCode symbol from an image that holds only the code. All dark pixels are boxed, and
 * that box is resampled into a 30-by-33 module grid with odd rows offset by half a module.
 * CodeDecoder then turns the grid into text, raw bytes and an optional error-correction level,
 * which are wrapped in a ZXing Result with no result points. The reader keeps no per-image state,
 * so reset has nothing to clear.
 */
package app.barcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;

import java.util.Map;

import decoder.CodeDecoder;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;

public final class MaxiCodeReader implements Reader {
    private static final ResultPoint[] EMPTY_POINTS = new ResultPoint[0];
    private final CodeDecoder decoder = new CodeDecoder();

    @Override // Reader
    public void reset() {
    }

    /**
     * Samples the centre of each module cell inside the enclosing rectangle, so the bitmap must
     * contain the symbol and nothing else dark.
     */
    private static BitMatrix sampleGrid(BitMatrix bitMatrix) throws NotFoundException {
        // The array holds left, top, width and height of the set bits; it is null when the bitmap
        // has no set bit at all.
        int[] enclosingRectangle = bitMatrix.getEnclosingRectangle();
        if (enclosingRectangle == null) {
            throw NotFoundException.getNotFoundInstance();
        }
        int i = enclosingRectangle[0];
        int i2 = enclosingRectangle[1];
        int i3 = enclosingRectangle[2];
        int i4 = enclosingRectangle[3];
        BitMatrix bitMatrix2 = new BitMatrix(30, 33);
        for (int i5 = 0; i5 < 33; i5++) {
            // Row centre: with a height of 330 and row 0, (0 + 165) / 33 = 5, so sampling starts 5
            // pixels below the top.
            int i6 = (((i5 * i4) + (i4 / 2)) / 33) + i2;
            for (int i7 = 0; i7 < 30; i7++) {
                // Column centre, with odd rows shifted half a module: at a width of 300 and column
                // 0, an even row samples (0 + 150) / 30 = 5 pixels from the left edge and an odd
                // row samples (0 + 150 + 150) / 30 = 10.
                if (bitMatrix.get(((((i7 * i3) + (i3 / 2) + (((i5 & 1) * i3) / 2)) / 30) + i), i6)) {
                    bitMatrix2.set(i7, i5);
                }
            }
        }
        return bitMatrix2;
    }

    @Override // Reader
    public Result decode(BinaryBitmap binaryImage) throws NotFoundException, ChecksumException, FormatException {
        // With null hints, the check in the other overload fails, so this call always throws
        // NotFoundException.
        return decode(binaryImage, null);
    }

    @Override // Reader
    public Result decode(BinaryBitmap binaryImage, Map<DecodeHintType, ?> map) throws NotFoundException, ChecksumException, FormatException {
        // Only pure barcodes are handled: without the PURE_BARCODE hint, no search is attempted
        // and the call fails even if the image contains a symbol.
        if (map == null || !map.containsKey(DecodeHintType.PURE_BARCODE)) {
            throw NotFoundException.getNotFoundInstance();
        }
        BitMatrix sampleGrid = sampleGrid(binaryImage.getBlackMatrix());
        DecoderResult decode = this.decoder.decode(sampleGrid, map);
        // No corner or finder positions are computed, so the shared empty array is used for result
        // points.
        Result decodeResult = new Result(decode.getText(), decode.getRawBytes(), EMPTY_POINTS, BarcodeFormat.MAXICODE);
        String errorCorrectionLevel = decode.getECLevel();
        // The metadata entry is added only when the decoder reported a level.
        if (errorCorrectionLevel != null) {
            decodeResult.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, errorCorrectionLevel);
        }
        return decodeResult;
    }
}
