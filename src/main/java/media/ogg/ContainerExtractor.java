/*
 * Detects the codec from the first Ogg page and hands all further parsing to the matching
 * StreamReader. sniff and read share sniffFormat, which peeks a beginning-of-stream page header
 * and up to 8 payload bytes. It tests FLAC, then Vorbis, then Opus signatures and stores the
 * chosen reader. read requires init to have set the output; on first use it declares one track and
 * initializes the reader, and seek is forwarded only once a reader exists.
 */
package media.ogg;

import common.ByteReader;
import common.Conditions;

import extractor.ExtractorDefaults;
import extractor.ExtractorProvider;
import extractor.MediaExtractor;
import extractor.MediaInput;
import extractor.MediaOutput;
import extractor.ReadPosition;
import extractor.TrackSink;

import androidx.media3.common.ParserException;

import java.io.IOException;

/**
 * Extracts data from the Ogg container format.
 */
public class ContainerExtractor implements MediaExtractor {

    /**
     * Factory for {@link ContainerExtractor} instances.
     */
    public static final ExtractorProvider FACTORY = new ExtractorsFactory();

    private MediaOutput output;
    /**
     * Set by sniffFormat, so a successful sniff means a later read skips detection.
     */
    private StreamReader reader;
    /**
     * Never cleared, so track declaration and reader setup happen at most once per instance.
     */
    private boolean initialized;

    public static MediaExtractor[] createExtractorsArray() {
        return buildExtractors();
    }

    // Extractor implementation.

    @Override
    public void init(MediaOutput output) {
        this.output = output;
    }

    @Override
    public boolean sniff(MediaInput input) throws IOException {
        try {
            return sniffFormat(input);
        } catch (ParserException e) {
            // A ParserException during detection means the input is not supported Ogg and is
            // reported as false; IOExceptions still propagate.
            return false;
        }
    }

    @Override
    public int read(MediaInput input, ReadPosition seekPosition)
            throws IOException {
        Conditions.checkStateNotNull(output);
        if (reader == null) {
            if (!sniffFormat(input)) {
                throw ParserException.a("Failed to determine bitstream type", null);
            }
            // Detection only peeked data, so the peek position is rewound and the reader parses
            // from the page start.
            input.resetPeekPosition();
        }

        if (!initialized) {
            // Single audio track.
            TrackSink trackOutput = output.track(0, 1);
            output.endTracks();
            reader.init(output, trackOutput);
            initialized = true;
        }

        return reader.read(input, seekPosition);
    }

    @Override
    public void seek(long position, long timeUs) {
        if (reader != null) {
            reader.seek(position, timeUs);
        }
    }

    @Override
    public void release() {
    }

    @Override
    public MediaExtractor getUnderlyingImplementation() {
        return ExtractorDefaults.getUnderlyingImplementation(this);
    }

    // Internal methods.

    private static MediaExtractor[] buildExtractors() {
        return new MediaExtractor[]{new ContainerExtractor()};
    }

    private static ByteReader rewindBuffer(ByteReader x) {
        x.setPosition(0);
        return x;
    }

    /**
     * Returns whether the extractor input provides data in a supported Ogg bitstream type, and sets
     * {@link #reader} to a suitable payload reader for the bitstream type.
     */
    private boolean sniffFormat(MediaInput input) throws IOException {
        OggPageHeader header = new OggPageHeader();
        // With quiet set to true, a short or malformed header returns false instead of throwing.
        if (!header.populate(input, true)
                || (header.headerType & BITSTREAM_BOS_PAGE) != BITSTREAM_BOS_PAGE) {
            return false;
        }

        // At most 8 bytes are peeked; a 5-byte payload, for example, limits every signature check
        // to those 5 bytes.
        int length = Math.min(header.payloadSize, 8);
        ByteReader scratch = new ByteReader(length);
        input.peekFully(scratch.getData(), 0, length);

        // Each check advances the buffer position, so rewindBuffer resets it to 0 before every
        // test.
        if (FlacReader.isFlacHeader(rewindBuffer(scratch))) {
            reader = new FlacReader();
        } else if (VorbisReader.isVorbisHeader(rewindBuffer(scratch))) {
            reader = new VorbisReader();
        } else if (OpusReader.isOpusHeader(rewindBuffer(scratch))) {
            reader = new OpusReader();
        } else {
            return false;
        }

        return true;
    }

    /**
     * The BOS (begin of stream) flag in the header type.
     */
    private static final int BITSTREAM_BOS_PAGE = 0x02;
}
