package media.decoder;

import java.nio.ByteBuffer;

public class CryptoOutputBuffer extends DecoderOutputBuffer {

    public int flags;
    public int[] sizes;
    public int count;
    public int presentationTimeUs;
    public ByteBuffer[] data;
    private ReleaseListener<CryptoOutputBuffer> releaseListener;

    /**
     * Hands the buffer to its listener; releaseListener must be set before release is called.
     */
    @Override
    public void release() {
        releaseListener.onRelease(this);
    }
}
