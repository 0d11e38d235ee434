/*
 * Decoder output buffer whose public fields hold flags, sizes, a count, a presentation time and
 * data buffers; its owner gets it back through the release listener.
 */
package media.decoder;

import java.nio.ByteBuffer;

public class CryptoOutputBuffer extends DecoderOutputBuffer {

    public int flags;
    public int[] sizes;
    public int count;
    public int presentationTimeUs;
    public ByteBuffer[] data;
    private final ReleaseListener<CryptoOutputBuffer> releaseListener;

    public CryptoOutputBuffer(ReleaseListener<CryptoOutputBuffer> releaseListener) {
        this.releaseListener = releaseListener;
    }

    /**
     * Hands the buffer to the listener given at construction.
     */
    @Override
    public void release() {
        releaseListener.onRelease(this);
    }
}
