/*
 * Counts work in progress for an IdleCheck. Callers increment when work starts and decrement when
 * it ends, and isIdle is true only at zero. Each change is logged at error level. A decrement
 * below zero throws, but the counter is already negative by then.
 */
package allo.ua.utils;

import android.util.Log;

import androidx.core.util.Preconditions;
import idling.IdleCheck;

import java.util.concurrent.atomic.AtomicInteger;

public class SimpleCountingIdlingResource implements IdleCheck {
    private final String name;
    private final AtomicInteger counter = new AtomicInteger(0);

    public SimpleCountingIdlingResource(String name) {
        this.name = Preconditions.checkNotNull(name);
    }

    @Override
    public boolean isIdle() {
        return counter.get() == 0;
    }

    public void increment() {
        int value = counter.incrementAndGet();
        Log.e("SimpleCounting", "increment: " + value);
    }

    public void decrement() {
        int value = counter.decrementAndGet();
        Log.e("SimpleCounting", "decrement: " + value);
        if (value < 0) throw new IllegalArgumentException("Counter has been corrupted!");
    }
}
