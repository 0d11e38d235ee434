/*
 * Keeps one sample's decryption parameters both in public fields and in a MediaCodec.CryptoInfo
 * handed to the codec. set() writes every value into both places, and on API 24 and later it also
 * writes the block pattern through an inner holder that reuses one Pattern object. addClearBytes()
 * grows the clear byte count of the first subsample.
 */
package media.decoder;

import util.Assertions;
import util.Util;

import android.media.MediaCodec;

public final class CryptoInfoHolder {
    private final MediaCodec.CryptoInfo cryptoInfo;
    private final PatternHolder patternHolder;
    public int numSubSamples;
    public int[] numBytesOfClearData;
    public int[] numBytesOfEncryptedData;
    public byte[] key;
    public byte[] iv;
    public int mode;
    public int encryptedBlocks;
    public int clearBlocks;

    public CryptoInfoHolder() {
        this.cryptoInfo = new MediaCodec.CryptoInfo();
        // The pattern holder exists only from API 24; below that it stays null and set() skips the
        // pattern.
        this.patternHolder = Util.SDK_INT >= 24 ? new PatternHolder(cryptoInfo) : null;
    }

    public MediaCodec.CryptoInfo getCryptoInfo() {
        return cryptoInfo;
    }

    public void addClearBytes(int count) {
        if (count == 0) {
            return;
        }
        if (numBytesOfClearData == null) {
            // With no clear-data array yet, a one-element array is created and shared with
            // cryptoInfo, so later additions show up there as well.
            numBytesOfClearData = new int[1];
            cryptoInfo.numBytesOfClearData = numBytesOfClearData;
        }
        // Only entry 0 grows: on a fresh holder, addClearBytes(3) then addClearBytes(5) leave it
        // at 8.
        numBytesOfClearData[0] += count;
    }

    public void set(
            int numSubSamples,
            int[] numBytesOfClearData,
            int[] numBytesOfEncryptedData,
            byte[] key,
            byte[] iv,
            int mode,
            int encryptedBlocks,
            int clearBlocks
    ) {
        this.numSubSamples = numSubSamples;
        this.numBytesOfClearData = numBytesOfClearData;
        this.numBytesOfEncryptedData = numBytesOfEncryptedData;
        this.key = key;
        this.iv = iv;
        this.mode = mode;
        this.encryptedBlocks = encryptedBlocks;
        this.clearBlocks = clearBlocks;
        cryptoInfo.numSubSamples = numSubSamples;
        // The caller's arrays are stored by reference in both places, not copied.
        cryptoInfo.numBytesOfClearData = numBytesOfClearData;
        cryptoInfo.numBytesOfEncryptedData = numBytesOfEncryptedData;
        cryptoInfo.key = key;
        cryptoInfo.iv = iv;
        cryptoInfo.mode = mode;
        if (Util.SDK_INT >= 24) {
            Assertions.checkNotNull(patternHolder).setPattern(encryptedBlocks, clearBlocks);
        }
    }

    private static final class PatternHolder {
        private final MediaCodec.CryptoInfo cryptoInfo;
        private final MediaCodec.CryptoInfo.Pattern pattern;

        private PatternHolder(MediaCodec.CryptoInfo cryptoInfo) {
            this.cryptoInfo = cryptoInfo;
            // Starts at zero blocks and is overwritten on each setPattern call before being handed
            // to cryptoInfo.
            pattern = PatternFactory.createPattern(0, 0);
        }

        private void setPattern(int blocksToEncrypt, int blocksToSkip) {
            pattern.set(blocksToEncrypt, blocksToSkip);
            cryptoInfo.setPattern(pattern);
        }

    }

}
