/*
 * Recognises WebP input for a media3 extraction pipeline by peeking at its header. All seeking,
 * reading and output setup is then forwarded to a SingleSampleExtractor set up for the image/webp
 * MIME type, and release has nothing to free.
 */
package app.image.webp;

import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.PositionHolder;
import androidx.media3.extractor.SingleSampleExtractor;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.ExtractorOutput;

import java.io.IOException;

/**
 * A simple extractor for WebP files.
 */
public final class WebpExtractor implements Extractor {

  /**
   * Four-byte buffer reused for each header word and reset before every peek.
   */
  private final ParsableByteArray scratch;
  private final SingleSampleExtractor webpReader;

  public WebpExtractor() {
    scratch = new ParsableByteArray(4);
    webpReader = new SingleSampleExtractor(-1, -1,
            "image/webp");
  }

  @Override
  public boolean sniff(ExtractorInput input) throws IOException {
    scratch.reset(4);
    // peekFully leaves the read position where it was, so a failed sniff leaves the input
    // untouched for other extractors.
    input.peekFully(scratch.getData(), 0, 4);
    // "RIFF" signature
    if (scratch.readUnsignedInt() != 1380533830L) {
      return false;
    }
    // Skip the file size field, which we don't care about.
    input.advancePeekPosition(4);
    // The second peek starts after the four skipped bytes, so it reads bytes eight to eleven,
    // compared as a big-endian unsigned int.
    scratch.reset(4);
    input.peekFully(scratch.getData(), 0, 4);
    // "WEBP" signature
    return scratch.readUnsignedInt() == 1464156752L;
  }

    @Override
    public void seek(long position, long timeUs) {
        webpReader.seek(position, timeUs);
    }

    @Override
    public void release() {
        // nothing to do
    }

    @Override
    public int read(ExtractorInput input, PositionHolder seekPosition) throws IOException {
        return webpReader.read(input, seekPosition);
    }

    @Override
    public void init(ExtractorOutput output) {
        webpReader.init(output);
    }

    @Override
    public Extractor getUnderlyingImplementation() {
        // Returns itself because the inner reader is kept private.
        return this;
    }
}
