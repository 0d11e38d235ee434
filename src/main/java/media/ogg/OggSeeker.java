/*
 * Runs seeking in an Ogg stream as a state machine driven by repeated read calls. A non-negative
 * result is a byte position to continue from, -1 means nothing is pending, and values below -1
 * carry a granule. If the first page does not span the whole range, a first pass jumps near the
 * end to find the last granule, which gives the total used for duration and seek maps. startSeek
 * starts a bisection over a byte window using page granules, and once close it skips pages one by
 * one.
 */
package media.ogg;

import common.Conditions;
import common.MediaUtils;

import extractor.InputUtils;
import extractor.MediaInput;
import extractor.SeekLookup;
import extractor.SeekTarget;

import java.io.EOFException;
import java.io.IOException;
import java.math.BigInteger;

/**
 * {@link Seeker} implementation that supports seeking within an ogg stream.
 */
/* package */ final class OggSeeker implements Seeker {

    private final OggPageHeader pageHeader;
    private final StreamReader streamReader;

    private final long startPosition;
    private final long endPosition;
    private long totalGranules;
    private long targetGranule;

    private int state;
    private long lastGranuleSeen;
    private long lastEndGranule;
    /**
     * searchStart and searchEnd bound the byte window still holding the target; lastGranuleSeen
     * and lastEndGranule are the granules at those bounds and drive the interpolation.
     */
    private long searchStart;
    private long searchEnd;
    /**
     * The position reading had reached before the jump to the end, returned once the last page has
     * been read.
     */
    private long firstPagePosition;

    public OggSeeker(
            StreamReader streamReader,
            long startPosition,
            long endPosition,
            long firstPageSize,
            long firstPageGranule,
            boolean firstPageIsLastPage) {
        Conditions.checkArgument(startPosition >= 0 && endPosition > startPosition);
        this.streamReader = streamReader;
        this.startPosition = startPosition;
        this.endPosition = endPosition;

        // When the first page covers the whole range or is flagged as last, its granule is already
        // the total and no scan to the end is needed.
        if (firstPageSize != endPosition - startPosition && !firstPageIsLastPage) {
            state = STATE_SEEK_TO_END;
        } else {
            this.totalGranules = firstPageGranule;
            state = STATE_END_OF_INPUT;
        }
        pageHeader = new OggPageHeader();
    }

    @Override
    public long read(MediaInput input) throws IOException {
        switch (state) {
            case STATE_SEEK_TO_END:
                firstPagePosition = input.getPosition();
                state = STATE_READ_LAST_PAGE;
                // Starts one maximal page before the end so the last page falls inside the scan;
                // for example, end 1,000,000 gives 934,693. If that is not past the first page,
                // the scan runs from the current position instead.
                long lastPageSearchPosition = endPosition - MAX_PAGE_SIZE;
                if (lastPageSearchPosition > firstPagePosition) {
                    return lastPageSearchPosition;
                }
                // Fall through.
            case STATE_READ_LAST_PAGE:
                totalGranules = findLastGranulePosition(input);
                state = STATE_END_OF_INPUT;
                return firstPagePosition;
            case STATE_SEEK:
                long position = seekToTarget(input);
                if (position != -1) {
                    return position;
                }
                state = STATE_SKIP_TO_TARGET;
                // Fall through.
            case STATE_SKIP_TO_TARGET:
                skipPagesPastTarget(input);
                state = STATE_END_OF_INPUT;
                // A negative result carries the granule, offset by 2 so it stays below -1.
                return -(lastGranuleSeen + 2);
            case STATE_END_OF_INPUT:
                return -1;
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public void startSeek(long targetGranule) {
        // The target is clamped into 0..totalGranules-1, and each new seek resets the window to
        // the full byte range with granule bounds 0 and totalGranules.
        this.targetGranule = MediaUtils.constrainValue(targetGranule, 0, totalGranules - 1);
        state = STATE_SEEK;
        searchStart = startPosition;
        searchEnd = endPosition;
        lastGranuleSeen = 0L;
        lastEndGranule = totalGranules;
    }

    @Override
    public OggSeekMap createSeekMap() {
        return totalGranules != 0 ? new OggSeekMap() : null;
    }

    // Internal methods.

    private long seekToTarget(MediaInput input) throws IOException {
        if (searchStart == searchEnd) {
            // A collapsed window means the bisection is done; -1 hands over to the page-by-page
            // skip.
            return -1;
        }
        long currentPosition = input.getPosition();
        if (!pageHeader.skipToPageOfStream(input, searchEnd)) {
            // No page lies before searchEnd: if the search already began at the window start the
            // stream holds no page, otherwise the caller is sent back to searchStart.
            if (searchStart == currentPosition) {
                throw new IOException("No ogg page can be found.");
            }
            return searchStart;
        }
        pageHeader.populate(input, false);
        input.resetPeekPosition();
        long granuleDistance = targetGranule - pageHeader.granulePosition;
        int pageSize = pageHeader.headerSize + pageHeader.payloadSize;
        // A page whose granule is at or below the target by less than MATCH_RANGE counts as close
        // enough to finish by skipping pages.
        if (0 <= granuleDistance && granuleDistance < MATCH_RANGE) {
            return -1;
        }
        if (granuleDistance < 0) {
            // The page is past the target, so the position the search began from becomes the
            // window end.
            searchEnd = currentPosition;
            lastEndGranule = pageHeader.granulePosition;
        } else {
            // seek forward
            searchStart = input.getPosition() + pageSize;
            lastGranuleSeen = pageHeader.granulePosition;
        }
        // With under 100,000 bytes left the window collapses; the next read finds it empty and
        // switches to skipping pages.
        if (searchEnd - searchStart < MATCH_BYTE_RANGE) {
            searchEnd = searchStart;
            return searchStart;
        }
        long offset =
                pageSize * (granuleDistance <= 0 ? OVERFLOW_PAGE_MULTIPLIER : ONE_PAGE_MULTIPLIER);
        // Interpolates granule distance over the byte window, minus one page, or two when at or
        // past the target. For example, a 4,000-byte page at 500,000, a distance of 200,000, a
        // 2,000,000-byte window and a 4,000,000-granule span give 500,000 - 4,000 + 100,000 =
        // 596,000, then clamped into the window.
        long nextPosition = input.getPosition() - offset + (granuleDistance * (searchEnd - searchStart) / (lastEndGranule - lastGranuleSeen));
        return MediaUtils.constrainValue(nextPosition, searchStart, searchEnd - 1);
    }

    private void skipPagesPastTarget(MediaInput input) throws IOException {
        while (true) {
            // Refresh the page.
            pageHeader.skipToNextPage(input);
            pageHeader.populate(input, false);
            // Stops at the first page whose granule passes the target, with only its header
            // peeked.
            if (pageHeader.granulePosition > targetGranule) {
                break;
            }
            input.skipFully(pageHeader.headerSize + pageHeader.payloadSize);
            // Save in case we need to rewind.
            searchStart = input.getPosition();
            lastGranuleSeen = pageHeader.granulePosition;
        }
        // Rewind to before the last page.
        input.resetPeekPosition();
    }

    /**
     * Walks forward page by page from the current position and returns the granule of the last
     * page fully skipped; throws EOFException if no page is found at all.
     */
    long findLastGranulePosition(MediaInput input) throws IOException {
        pageHeader.reset();
        if (!pageHeader.skipToNextPage(input)) {
            throw new EOFException();
        }
        pageHeader.populate(input, false);
        input.skipFully(pageHeader.headerSize + pageHeader.payloadSize);
        long granulePosition = pageHeader.granulePosition;
        // Stop at the end-of-stream page, the end of the payload or an unreadable page.
        while ((pageHeader.headerType & 0x04) != 0x04
                && pageHeader.skipToNextPage(input)
                && input.getPosition() < endPosition
                && pageHeader.populate(input, true)) {
            // A truncated final page stops the scan, keeping the previous page's granule.
            if (!InputUtils.skipFullyQuietly(input, pageHeader.headerSize + pageHeader.payloadSize)) {
                break;
            }
            granulePosition = pageHeader.granulePosition;
        }
        return granulePosition;
    }

    /** Seek map that estimates byte positions from the total granule count. */
    private final class OggSeekMap implements SeekLookup {

        @Override
        public boolean isSeekable() {
            return true;
        }

        @Override
        public SeekLookup.Points getSeekPoints(long timeUs) {
            long granule = streamReader.convertTimeToGranule(timeUs);
            // Estimates the byte position as start + granule * byteSpan / totalGranules, using
            // BigInteger so the product cannot overflow, then moves back 30000 bytes and clamps
            // into range. For example, granule 48,000 of 480,000 over 1,000,000 bytes from 0 gives
            // 100,000 - 30,000 = 70,000.
            long approxBytePosition = startPosition
                    + BigInteger.valueOf(granule)
                            .multiply(BigInteger.valueOf(endPosition - startPosition))
                            .divide(BigInteger.valueOf(totalGranules))
                            .longValue()
                    - 30000L;
            approxBytePosition = MediaUtils.constrainValue(approxBytePosition, startPosition, endPosition - 1);
            return new SeekLookup.Points(new SeekTarget(timeUs, approxBytePosition));
        }

        @Override
        public long getDurationUs() {
            // Duration comes from the total found either by the end scan or from the first page
            // alone.
            return streamReader.convertGranuleToTime(totalGranules);
        }
    }

    private static final int STATE_SEEK_TO_END = 0;
    private static final int STATE_READ_LAST_PAGE = 1;
    private static final int STATE_SEEK = 2;
    private static final int STATE_SKIP_TO_TARGET = 3;
    private static final int STATE_END_OF_INPUT = 4;

    /** Largest possible Ogg page: 27 header bytes, 255 lacing values and 255 * 255 payload bytes. */
    private static final int MAX_PAGE_SIZE = 65307;
    private static final int MATCH_RANGE = 72000;
    private static final int MATCH_BYTE_RANGE = 100000; // 100kB
    /**
     * One page is subtracted from the interpolated position when seeking forward, and two when the
     * target is at or behind the current page.
     */
    private static final int ONE_PAGE_MULTIPLIER = 1;
    private static final int OVERFLOW_PAGE_MULTIPLIER = 2;
}
