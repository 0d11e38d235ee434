/*
 * Reads FLAC data carried in Ogg. Header packets are handled in order: the first builds
 * FlacStreamInfo and the output format, and a seek-table block creates a seeker. The first audio
 * frame ends header reading and attaches that seeker with the frame's byte offset. Audio packets
 * are sized by decoding the block size from each frame header, and the nested seeker turns a
 * target granule into the nearest seek-table sample at or below it.
 */
package media.ogg;

import common.ByteReader;
import common.Conditions;
import common.MediaUtils;

import extractor.FlacFrameParser;
import extractor.FlacMetadataParser;
import extractor.FlacSeekTableMap;
import extractor.FlacStreamInfo;
import extractor.MediaInput;
import extractor.SeekLookup;

import java.util.Arrays;

/**
 * {@link StreamReader} to extract FLAC data out of Ogg byte stream.
 */
/* package */ final class FlacReader extends StreamReader {

    private FlacStreamInfo streamInfo;
    private FlacSeeker seeker;

    public static boolean isFlacHeader(ByteReader data) {
        // Needs at least 5 bytes, one marker byte and then a four-byte signature; a shorter buffer
        // is rejected before anything is read.
        return data.bytesLeft() >= 5
                && data.readUnsignedByte() == 0x7F
                && data.readUnsignedInt() == 0x464C4143;
    }

    @Override
    protected void reset(boolean headerData) {
        super.reset(headerData);
        // A reset with headerData false keeps the stream info and seeker.
        if (headerData) {
            streamInfo = null;
            seeker = null;
        }
    }

    @Override
    protected long preparePayload(ByteReader packet) {
        if (!isFrameSyncByte(packet.getData())) {
            // Packets that do not start with a frame sync byte report -1 instead of a sample
            // count.
            return -1;
        }

        return readBlockSize(packet);
    }

    @Override
    protected boolean readHeaders(ByteReader packet, long position, StreamReader.Output setupData) {
        byte[] data = packet.getData();
        if (streamInfo == null) {
            // Stream info is parsed from offset 17 of the first header packet, and bytes from
            // offset 9 up to the packet limit go to getFormat as metadata.
            streamInfo = new FlacStreamInfo(data, 17);
            byte[] metadata = Arrays.copyOfRange(data, 9, packet.limit());

            setupData.format = streamInfo.getFormat(metadata, null);
            return true;
        }

        int type = data[0] & 0x7F;
        // Metadata block type 3 is the seek table.
        if (type == 3) {
            FlacStreamInfo.SeekPointTable seekTable = FlacMetadataParser.readSeekTable(packet);
            streamInfo = streamInfo.copyWithSeekTable(seekTable);
            seeker = new FlacSeeker(streamInfo, seekTable);
            return true;
        } else if (isFrameSyncByte(data)) {
            if (seeker != null) {
                seeker.setFrameOffset(position);
                setupData.seeker = seeker;
            }
            // Returning false ends header reading, so by now the format must already have been set
            // from the first packet.
            Conditions.checkNotNull(setupData.format);
            return false;
        }

        return true;
    }

    // Internal methods.

    private static boolean isFrameSyncByte(byte[] data) {
        // The first byte of a frameSync is always 0xFF.
        return data[0] == (byte) 0xFF;
    }

    private int readBlockSize(ByteReader frameStartMarker) {
        // The upper four bits of the third frame-header byte select how the block size is coded.
        int blockSizeHeaderKey = (frameStartMarker.getData()[2] & 0xFF) >> 4;

        // For keys 6 and 7 the block size follows the coded frame number, so skip past it.
        if (blockSizeHeaderKey == 0x6 || blockSizeHeaderKey == 0x07) {
            frameStartMarker.skipBytes(4);
            frameStartMarker.readUtf8EncodedLong();
        }
        int blockSizeKey = FlacFrameParser.readBlockSizeSamples(frameStartMarker, blockSizeHeaderKey);
        frameStartMarker.setPosition(0);
        return blockSizeKey;
    }

    private static final class FlacSeeker implements Seeker {

        private FlacStreamInfo streamInfo;
        private FlacStreamInfo.SeekPointTable seekTable;
        private long pendingSeekPosition;
        private long pendingOffset;

        public FlacSeeker(FlacStreamInfo streamInfo,
                         FlacStreamInfo.SeekPointTable seekTable) {
            this.streamInfo = streamInfo;
            this.seekTable = seekTable;
            this.pendingOffset = -1;
            this.pendingSeekPosition = -1;
        }

        public void setFrameOffset(long offset) {
            pendingOffset = offset;
        }

        @Override
        public long read(MediaInput input) {
            if (pendingSeekPosition >= 0) {
                // The sample is offset by 2, so even sample 0 gives -2, below the -1 that means
                // nothing is pending; clearing the field makes it reported only once.
                long result = -(pendingSeekPosition + 2);
                pendingSeekPosition = -1;
                return result;
            } else {
                return -1;
            }
        }

        @Override
        public SeekLookup createSeekMap() {
            // Requires setFrameOffset to have run, which readHeaders does when it reaches the
            // first audio frame.
            Conditions.checkState(pendingOffset != -1);
            return new FlacSeekTableMap(streamInfo, pendingOffset);
        }

        @Override
        public void startSeek(long targetGranule) {
            long[] timePoints = seekTable.sampleNumbers;
            // Picks the largest seek point at or below the target, falling back to index 0 when
            // the target precedes every point; for example, points 0, 4096 and 8192 with target
            // 5000 give 4096.
            int index = MediaUtils.binarySearchFloor(timePoints, targetGranule, true, true);
            pendingSeekPosition = timePoints[index];
        }
    }
}
