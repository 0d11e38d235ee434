/*
 * Buffer-exchange contract for a decoder: borrow and queue input, take output, flush, release.
 */
package media.decoder;

import androidx.media3.decoder.DecoderException;

public interface Decoder<I, O, E extends DecoderException> {
    I dequeueInputBuffer() throws E;

    void queueInputBuffer(I inputBuffer) throws E;

    O dequeueOutputBuffer() throws E;

    void flush();

    void release();
}
