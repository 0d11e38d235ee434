/*
 * Decodes on its own thread, started by the constructor. The caller borrows an input buffer, fills
 * and queues it, and later takes finished output buffers, while the thread pairs each queued input
 * with a free output buffer and calls decode(). The free-buffer stacks, both queues, the flush
 * flag and any stored failure are shared under one lock, and the thread waits on that lock until
 * there is work. A failure is kept and rethrown on the caller's next queue or dequeue, and the
 * thread ends on that failure or on release().
 */
package media.decoder;

import androidx.media3.decoder.DecoderException;
import androidx.media3.decoder.DecoderInputBuffer;

import java.util.ArrayDeque;

import util.Assertions;

public abstract class SimpleDecoder<I extends DecoderInputBuffer, O extends DecoderOutputBuffer, E extends DecoderException> implements Decoder<I, O, E> {
    private final Object lock = new Object();
    private final Thread decodeThread;
    /**
     * Free buffers form a stack: the first availableInputBufferCount slots hold the free buffers,
     * pushed and popped at that end.
     */
    private final I[] availableInputBuffers;
    private final O[] availableOutputBuffers;
    private final ArrayDeque<I> queuedInputBuffers = new ArrayDeque<>();
    private final ArrayDeque<O> queuedOutputBuffers = new ArrayDeque<>();
    private int availableInputBufferCount;
    private int availableOutputBufferCount;
    /**
     * The one input buffer lent out and not yet queued, or null.
     */
    private I dequeuedInputBuffer;
    private E exception;
    /**
     * Set by flush(); the next decode() is told to reset, and output from a decode already under
     * way is dropped.
     */
    private boolean flushed;
    private boolean released;
    private int skippedOutputBufferCount;
    // -9223372036854775807L marks an unset start time: every buffer is ready to output.
    private long outputStartTimeUs = -9223372036854775807L;

    /**
     * The arrays are filled in place and become the free stacks; the create methods run before any
     * subclass constructor body, so they cannot rely on subclass fields.
     */
    protected SimpleDecoder(I[] inputBuffers, O[] outputBuffers) {
        availableInputBuffers = inputBuffers;
        availableInputBufferCount = inputBuffers.length;
        for (int i = 0; i < availableInputBufferCount; i++) {
            availableInputBuffers[i] = createInputBuffer();
        }
        availableOutputBuffers = outputBuffers;
        availableOutputBufferCount = outputBuffers.length;
        for (int i = 0; i < availableOutputBufferCount; i++) {
            availableOutputBuffers[i] = createOutputBuffer();
        }
        decodeThread =
                new Thread("ExoPlayer:SimpleDecoder") {
                    @Override
                    public void run() {
                        runDecodeLoop();
                    }
                };
        decodeThread.start();
    }

    @Override
    public final void queueInputBuffer(I inputBuffer) throws E {
        synchronized (lock) {
            maybeThrowException();
            Assertions.checkArgument(inputBuffer == dequeuedInputBuffer);
            queuedInputBuffers.addLast(inputBuffer);
            maybeNotifyDecodeLoop();
            dequeuedInputBuffer = null;
        }
    }

    @Override
    public final void flush() {
        synchronized (lock) {
            flushed = true;
            skippedOutputBufferCount = 0;
            if (dequeuedInputBuffer != null) {
                // Unconsumed input, even a buffer lent out but not queued, goes back to the free
                // stack; queued output goes through its own release().
                recycleInputBuffer(dequeuedInputBuffer);
                dequeuedInputBuffer = null;
            }
            while (!queuedInputBuffers.isEmpty()) {
                recycleInputBuffer(queuedInputBuffers.removeFirst());
            }
            while (!queuedOutputBuffers.isEmpty()) {
                queuedOutputBuffers.removeFirst().release();
            }
        }
    }

    @Override
    public void release() {
        synchronized (lock) {
            released = true;
            // Wakes a waiting decode thread so it sees the flag and exits; join then waits for
            // that to finish.
            lock.notify();
        }
        try {
            decodeThread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public final I dequeueInputBuffer() throws E {
        synchronized (lock) {
            maybeThrowException();
            Assertions.checkState(dequeuedInputBuffer == null);
            if (availableInputBufferCount == 0) {
                // Returns null rather than failing when every input buffer is lent out or queued.
                return null;
            }
            // Pops the top free slot: with 3 free buffers it takes index 2 and leaves a count of
            // 2.
            I inputBuffer = availableInputBuffers[--availableInputBufferCount];
            dequeuedInputBuffer = inputBuffer;
            return inputBuffer;
        }
    }

    @Override
    public final O dequeueOutputBuffer() throws E {
        synchronized (lock) {
            maybeThrowException();
            if (queuedOutputBuffers.isEmpty()) {
                return null;
            }
            return queuedOutputBuffers.removeFirst();
        }
    }

    protected final boolean isReadyToOutput(long timeUs) {
        synchronized (lock) {
            // For example, with a start time of 1000, a buffer at 999 is not ready and one at 1000
            // is.
            return outputStartTimeUs == -9223372036854775807L || timeUs >= outputStartTimeUs;
        }
    }

    protected void releaseOutputBuffer(O outputBuffer) {
        synchronized (lock) {
            recycleOutputBuffer(outputBuffer);
            maybeNotifyDecodeLoop();
        }
    }

    protected final void setInitialInputBufferSize(int size) {
        // Valid only while every input buffer is still free, before any has been lent out.
        Assertions.checkState(availableInputBufferCount == availableInputBuffers.length);
        for (I inputBuffer : availableInputBuffers) {
            inputBuffer.t(size);
        }
    }

    protected abstract I createInputBuffer();

    protected abstract O createOutputBuffer();

    protected abstract E createUnexpectedDecodeException(Throwable error);

    protected abstract E decode(I inputBuffer, O outputBuffer, boolean reset);

    private boolean decodeOnce() throws InterruptedException {
        I inputBuffer;
        O outputBuffer;
        boolean reset;

        synchronized (lock) {
            // The loop re-checks the condition after each wakeup, spurious or not.
            while (!released && !hasDecodableInput()) {
                lock.wait();
            }
            if (released) {
                return false;
            }
            inputBuffer = queuedInputBuffers.removeFirst();
            outputBuffer = availableOutputBuffers[--availableOutputBufferCount];
            // Reading and clearing the flag under the lock ties each flush to exactly one reset
            // decode.
            reset = flushed;
            flushed = false;
        }

        if (inputBuffer.n()) {
            // End of stream.
            outputBuffer.addFlag(4);
        } else {
            if (inputBuffer.o()) {
                // First sample.
                outputBuffer.addFlag(134217728);
            }
            outputBuffer.timeUs = inputBuffer.r;
            if (!isReadyToOutput(outputBuffer.timeUs) || inputBuffer.l()) {
                // Decode only.
                outputBuffer.addFlag(Integer.MIN_VALUE);
            }

            E exception;
            // Runtime errors and out-of-memory are turned into the decoder's exception type, so
            // they reach the caller instead of escaping on the decode thread.
            try {
                exception = decode(inputBuffer, outputBuffer, reset);
            } catch (RuntimeException e) {
                exception = createUnexpectedDecodeException(e);
            } catch (OutOfMemoryError e) {
                exception = createUnexpectedDecodeException(e);
            }

            if (exception != null) {
                synchronized (lock) {
                    this.exception = exception;
                }
                return false;
            }
        }

        synchronized (lock) {
            // A flush during decode() makes this output stale, so it is released, not queued.
            if (flushed) {
                outputBuffer.release();
            } else if ((outputBuffer.isEndOfStream() || isReadyToOutput(outputBuffer.timeUs))
                    && !outputBuffer.isDecodeOnly()
                    && !outputBuffer.shouldBeSkipped) {
                // Passes the running skip count to the consumer and restarts it: two dropped
                // outputs followed by a kept one give the kept one a count of 2.
                outputBuffer.skippedOutputBufferCount = skippedOutputBufferCount;
                skippedOutputBufferCount = 0;
                queuedOutputBuffers.addLast(outputBuffer);
            } else {
                skippedOutputBufferCount++;
                outputBuffer.release();
            }

            recycleInputBuffer(inputBuffer);
        }

        return true;
    }

    private boolean hasDecodableInput() {
        // Work needs both a queued input and a free output buffer.
        return !queuedInputBuffers.isEmpty() && availableOutputBufferCount > 0;
    }

    private void maybeNotifyDecodeLoop() {
        if (hasDecodableInput()) {
            lock.notify();
        }
    }

    private void maybeThrowException() throws E {
        // The field is never cleared here, so every later call throws the same exception.
        E decoderException = exception;
        if (decoderException != null) {
            throw decoderException;
        }
    }

    private void recycleInputBuffer(I inputBuffer) {
        inputBuffer.g();
        availableInputBuffers[availableInputBufferCount++] = inputBuffer;
    }

    private void recycleOutputBuffer(O outputBuffer) {
        outputBuffer.clear();
        availableOutputBuffers[availableOutputBufferCount++] = outputBuffer;
    }

    private void runDecodeLoop() {
        try {
            while (decodeOnce()) {
                // Keep decoding until released or failed.
            }
        } catch (InterruptedException e) {
            // An interrupt while waiting ends the decode thread with an unchecked exception.
            throw new IllegalStateException(e);
        }
    }
}
