package media.decoder;

/**
 * Output buffer with a timestamp and skip bookkeeping; subclasses decide what release does.
 */
public abstract class DecoderOutputBuffer extends Buffer {

    /**
     * Set by SimpleDecoder from the input buffer before decoding.
     */
    public long timeUs;
    /**
     * Number of output buffers that were skipped since the previous buffer was queued.
     */
    public int skippedOutputBufferCount;
    /**
     * Whether the decoder should release this buffer instead of queuing it.
     */
    public boolean shouldBeSkipped;

    /**
     * Resets per-sample fields so a recycled buffer carries nothing from its previous use.
     */
    @Override
    public void clear() {
        super.clear();
        timeUs = 0;
        skippedOutputBufferCount = 0;
        shouldBeSkipped = false;
    }

    /**
     * Called when the buffer is no longer in use.
     */
    public abstract void release();

    /**
     * Listener that is called when the buffer should be {@link #release() released}.
     *
     * @param <S> A type of {@link DecoderOutputBuffer} that listener accepts.
     */
    public interface ReleaseListener<S extends DecoderOutputBuffer> {
        /**
         * Called when the buffer should be {@link #release() released}.
         *
         * @param outputBuffer Buffer to be released.
         */
        void onRelease(S outputBuffer);
    }
}
