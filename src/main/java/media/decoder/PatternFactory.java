/*
 * Builds a MediaCodec encryption pattern from counts of encrypted and skipped blocks.
 */
package media.decoder;

import android.media.MediaCodec;

public final class PatternFactory {
    public static MediaCodec.CryptoInfo.Pattern createPattern(int blocksToEncrypt, int blocksToSkip) {
        return new MediaCodec.CryptoInfo.Pattern(blocksToEncrypt, blocksToSkip);
    }
}
