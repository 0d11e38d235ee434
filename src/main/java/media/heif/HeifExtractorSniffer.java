/*
 * Recognises a file by two 4-byte values that follow its first 4 bytes, then hands the whole input
 * to a SingleSampleExtractor set up with the image/heif MIME type. init, read and seek delegate to
 * that extractor; release does nothing. sniff only peeks, using one reused 4-byte buffer.
 */
package media.heif;

import extractor.Extractor;
import extractor.ExtractorDefaults;
import extractor.ExtractorInput;
import extractor.ExtractorOutput;
import extractor.PositionHolder;
import extractor.SingleSampleExtractor;

import mediautil.ParsableByteArray;

import java.io.IOException;

public final class HeifExtractorSniffer implements Extractor {
    private final SingleSampleExtractor extractor = new SingleSampleExtractor(-1, -1, "image/heif");
    private final ParsableByteArray header = new ParsableByteArray(4);

    @Override
    public void release() {
    }

    @Override
    public int read(ExtractorInput input, PositionHolder output) throws IOException {
        return this.extractor.read(input, output);
    }

    @Override
    public boolean sniff(ExtractorInput input) throws IOException {
        // The first 4 bytes are skipped without being compared.
        input.advancePeekPosition(4);
        // The && short-circuits, so the second value is peeked only when the first one matched;
        // both constants must match, in this order.
        return matchBrand(input, 1718909296) && matchBrand(input, 1751476579);
    }

    @Override
    public void init(ExtractorOutput output) {
        this.extractor.init(output);
    }

    @Override
    public void seek(long position, long timeUs) {
        this.extractor.seek(position, timeUs);
    }

    @Override
    public Extractor getUnderlyingImplementation() {
        return ExtractorDefaults.getUnderlyingImplementation(this);
    }

    private boolean matchBrand(ExtractorInput input, int brand) throws IOException {
        // The buffer is reset before each peek, so readInt starts at its first byte on every call.
        this.header.reset(4);
        input.peekFully(this.header.getData(), 0, 4);
        return this.header.readInt() == brand;
    }
}
