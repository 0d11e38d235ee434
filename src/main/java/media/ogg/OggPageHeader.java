package media.ogg;

import common.ByteReader;
import common.Conditions;

import extractor.InputUtils;
import extractor.MediaInput;

import androidx.media3.common.ParserException;

import java.io.IOException;

/**
 * Header of an Ogg page.
 */
/* package */ final class OggPageHeader {
    public int version;
    public int headerType;
    public long granulePosition;
    public long streamSerialNumber;
    public long pageSequenceNumber;
    public long pageChecksum;
    public int segmentCount;
    public int headerSize;
    public int payloadSize;
    /**
     * At most 255 entries, because the segment count is a single byte.
     */
    public final int[] segmentTable;

    private final ByteReader buffer;

    public OggPageHeader() {
        segmentTable = new int[255];
        // 255 bytes hold both the 27-byte fixed header and up to 255 segment lengths.
        buffer = new ByteReader(255);
    }

    /**
     * Peeks an Ogg page header and updates this {@link OggPageHeader}.
     *
     * @param input The input to read from.
     * @param quiet Whether to return {@code false} rather than throwing an exception if the data
     *              cannot be peeked or has an unsupported version.
     * @return Whether a valid page header was read.
     * @throws IOException If reading data fails or the stream is invalid.
     */
    public boolean populate(MediaInput input, boolean quiet) throws IOException {
        // Reset first so payloadSize sums from zero and a failed read leaves zeroed fields.
        reset();

        buffer.reset(PAGE_HEADER_SIZE);
        // Peeks only. The input position is unchanged, so callers skip headerSize + payloadSize
        // themselves.
        if (!InputUtils.peekFullyQuietly(
                input,
                buffer.getData(),
                0,
                PAGE_HEADER_SIZE,
                quiet) || buffer.readUnsignedInt() != PAGE_HEADER_PATTERN) {
            return false;
        }

        version = buffer.readUnsignedByte();
        // Only version 0 is accepted.
        if (version != 0) {
            if (quiet) {
                return false;
            }
            throw ParserException.c("unsupported bit stream revision");
        }

        headerType = buffer.readUnsignedByte();
        // The following fields are little-endian; the granule is read as a signed long.
        granulePosition = buffer.readLittleEndianLong();
        streamSerialNumber = buffer.readLittleEndianUnsignedInt();
        pageSequenceNumber = buffer.readLittleEndianUnsignedInt();
        pageChecksum = buffer.readLittleEndianUnsignedInt();
        segmentCount = buffer.readUnsignedByte();
        // Fixed part plus one byte per segment. For example, 3 segments give 30.
        headerSize = PAGE_HEADER_SIZE + segmentCount;

        // Read the segment table.
        buffer.reset(segmentCount);
        if (!InputUtils.peekFullyQuietly(
                input,
                buffer.getData(),
                0,
                segmentCount,
                quiet)) {
            return false;
        }

        for (int i = 0; i < segmentCount; i++) {
            segmentTable[i] = buffer.readUnsignedByte();
            // For example, segment lengths 255, 255 and 10 give a payload of 520 bytes.
            payloadSize += segmentTable[i];
        }

        return true;
    }

    public void reset() {
        version = 0;
        headerType = 0;
        granulePosition = 0;
        streamSerialNumber = 0;
        pageSequenceNumber = 0;
        pageChecksum = 0;
        segmentCount = 0;
        headerSize = 0;
        payloadSize = 0;
    }

    /**
     * Skips to the start of the next Ogg page in the input.
     * <p>
     * If no next page is found, false is returned and the input is skipped to its end.
     *
     * @param input The input to read from.
     * @return Whether a page was found.
     * @throws IOException If peeking/reading from the input fails.
     */
    public boolean skipToNextPage(MediaInput input) throws IOException {
        return skipToPageOfStream(input, -1);
    }

    /**
     * Skips to the start of the next Ogg page that begins before the media end position.
     * <p>
     * If no next page is found, false is returned and the input is skipped to the media end
     * position or to its end.
     *
     * @param input            The input to read from.
     * @param mediaEndPosition The media end position in bytes, or -1 if there is no known media end.
     * @return Whether a page was found.
     * @throws IOException If peeking/reading from the input fails.
     */
    public boolean skipToPageOfStream(MediaInput input, long mediaEndPosition)
            throws IOException {
        // Requires no outstanding peek, since the search peeks and skips from the current
        // position.
        Conditions.checkArgument(input.getPosition() == input.getPeekPosition());

        // Search forwards.
        buffer.reset(4);
        // A pattern needs 4 bytes that start before mediaEndPosition; -1 means no limit.
        while ((mediaEndPosition == -1 || input.getPosition() + 4 < mediaEndPosition)
                && InputUtils.peekFullyQuietly(input, buffer.getData(), 0, 4, true)) {
            buffer.setPosition(0);
            if (buffer.readUnsignedInt() == PAGE_HEADER_PATTERN) {
                // Leaves the input at the page start with no peek pending.
                input.resetPeekPosition();
                return true;
            }
            // Moves one byte at a time, so a page is found at any alignment.
            input.skipFully(1);
        }

        // No page found: drain to mediaEndPosition or to the end of input.
        while ((mediaEndPosition == -1 || input.getPosition() < mediaEndPosition)
                && input.skip(1) != -1) {
            // Do nothing.
        }

        return false;
    }

    /** Size of the fixed part of a page header. */
    private static final int PAGE_HEADER_SIZE = 27;
    /** The "OggS" capture pattern. */
    private static final long PAGE_HEADER_PATTERN = 1332176723L;
}
