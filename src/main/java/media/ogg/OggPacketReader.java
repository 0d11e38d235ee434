package media.ogg;

import common.ByteReader;
import common.Conditions;

import extractor.InputUtils;
import extractor.MediaInput;

import java.io.IOException;
import java.util.Arrays;

/**
 * Reads a logical stream of packets from a physical stream of Ogg pages.
 */
/* package */ final class OggPacketReader {
    private final OggPageHeader pageHeader = new OggPageHeader();
    /**
     * 65025 is 255 * 255, the largest page payload. The buffer grows for packets that span pages.
     */
    private final ByteReader payloadBuffer = new ByteReader(new byte[65025], 0);

    /**
     * -1 means the next step is reading a page header.
     */
    private int currentSegmentIndex = -1;
    private int segmentCursor;
    /**
     * True once the buffered payload holds a whole packet.
     */
    private boolean packetComplete;

    public OggPageHeader getPageHeader() {
        return pageHeader;
    }

    public ByteReader getPayload() {
        return payloadBuffer;
    }

    /**
     * Appends segments across pages until one shorter than 255 ends the packet. Returns false at
     * end of input or on truncated data. The payload is cleared only on the next call, so callers
     * read it after a true result.
     */
    public boolean readPacket(MediaInput input) throws IOException {
        Conditions.checkState(input != null);

        if (packetComplete) {
            // The previous packet was complete; start a new one.
            packetComplete = false;
            payloadBuffer.reset(0);
        }

        while (!packetComplete) {
            if (currentSegmentIndex < 0) {
                // We're at the start of a page.
                if (!pageHeader.skipToNextPage(input) || !pageHeader.populate(input, true)) {
                    return false;
                }

                int segmentIndex = 0;
                int bytesToSkip = pageHeader.headerSize;

                // A continued first packet with nothing buffered, as after a seek, cannot be
                // completed, so its segments are skipped.
                if ((pageHeader.headerType & 0x01) == 0x01 && payloadBuffer.limit() == 0) {
                    // The first packet on the page is continued from the previous page. We need to skip the
                    // segments that contain/contained its start.
                    bytesToSkip += readSegmentTable(segmentIndex);
                    segmentIndex += segmentCursor;
                }

                // Skips the header plus any segments of the continued packet.
                if (!InputUtils.skipFullyQuietly(input, bytesToSkip)) {
                    return false;
                }

                currentSegmentIndex = segmentIndex;
            }

            // Read the packet.
            int packetSize = readSegmentTable(currentSegmentIndex);
            int segmentIndex = currentSegmentIndex + segmentCursor;
            if (packetSize > 0) {
                // Grows the buffer so the new bytes fit after the existing ones.
                payloadBuffer.ensureCapacity(payloadBuffer.limit() + packetSize);
                if (!InputUtils.readFullyQuietly(
                        input,
                        payloadBuffer.getData(),
                        payloadBuffer.limit(),
                        packetSize)) {
                    return false;
                }
                payloadBuffer.setLimit(payloadBuffer.limit() + packetSize);
                // A final segment of exactly 255 means the packet continues. For example, 255,
                // 255, 10 makes a complete 520-byte packet.
                packetComplete = pageHeader.segmentTable[segmentIndex - 1] != 255;
            }

            // End of page.
            if (segmentIndex == pageHeader.segmentCount) {
                // -1 so the next loop pass reads the next page header.
                segmentIndex = -1;
            }
            currentSegmentIndex = segmentIndex;
        }

        return true;
    }

    /**
     * Resets the state of the packet reader.
     */
    public void reset() {
        pageHeader.reset();
        payloadBuffer.reset(0);
        currentSegmentIndex = -1;
        packetComplete = false;
    }

    /**
     * Shrinks the payload buffer back to its default size if it has grown.
     */
    public void trimPayload() {
        // Already at the default size: nothing to do. Otherwise the buffer shrinks to the larger
        // of 65025 and the limit, keeping the buffered bytes.
        if (payloadBuffer.getData().length == 65025) {
            return;
        }

        payloadBuffer.setData(
                Arrays.copyOf(payloadBuffer.getData(), Math.max(65025, payloadBuffer.limit())),
                payloadBuffer.limit());
    }

    /**
     * Returns the size of the packet starting at {@code startSegmentIndex}: the sum of segment
     * lengths up to and including the first segment shorter than 255 bytes, or up to the end of the
     * page. {@link #segmentCursor} is set to the number of segments read.
     */
    private int readSegmentTable(int startSegmentIndex) {
        int size = 0;
        segmentCursor = 0;
        int segmentLength;
        do {
            // Stops at the end of the page, so a packet can continue on the next one.
            if (startSegmentIndex + segmentCursor >= pageHeader.segmentCount) {
                break;
            }
            segmentLength = pageHeader.segmentTable[startSegmentIndex + segmentCursor++];
            size += segmentLength;
        } while (segmentLength == 0xFF);
        return size;
    }
}
