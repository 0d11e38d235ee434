/*
 * Binds a ScrollingPagerIndicator to a ViewPager2 and, when enabled, advances the pager every five
 * seconds. attachToPager reads the adapter's item count, registers an adapter observer that
 * reattaches the indicator on data changes, and registers a page callback that forwards scroll
 * offsets to the dots. While auto-scroll is on, every scroll event also reschedules the
 * auto-scroll task. The handler and the pending task are shared, and each reschedule cancels the
 * pending task before posting a new one. detachFromPager uses the adapter and pager stored by
 * attachToPager, so it must be called after it.
 */
package app.home;

import android.os.Handler;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public class PagerIndicatorBinder implements ScrollingPagerIndicator.PagerAttacher<ViewPager2> {

    private RecyclerView.Adapter adapter;
    private RecyclerView.AdapterDataObserver adapterObserver;
    private ViewPager2 viewPager;
    private ViewPager2.OnPageChangeCallback pageChangeCallback;
    boolean autoScroll;
    private Handler handler;
    private AutoScrollTask autoScrollTask;
    private int pageCount;

    public PagerIndicatorBinder(boolean autoScroll) {
        this.autoScroll = autoScroll;

        // The no-argument Handler binds to the calling thread's Looper, so the binder must be
        // built on a thread that has one, normally the main thread.
        handler = new Handler();
    }

    @Override
    public void detachFromPager() {
        // These fields are set only in attachToPager, so calling this first fails on null.
        adapter.unregisterAdapterDataObserver(adapterObserver);
        viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
        if (autoScrollTask != null) {
            // The flag covers a task that has already been dequeued, and removeCallbacks drops one
            // that is still queued.
            autoScrollTask.cancel();
            handler.removeCallbacks(autoScrollTask);
        }
    }

    private void scheduleNextAutoScroll() {
        // Does nothing when auto-scroll was off at construction.
        if (!autoScroll || handler == null) return;

        if (autoScrollTask != null) {
            autoScrollTask.cancel();
            handler.removeCallbacks(autoScrollTask);
        }

        autoScrollTask = new AutoScrollTask();
        // Because onPageScrolled reschedules, any movement, including the smooth scroll this task
        // itself starts, restarts the five-second countdown, so pages advance five seconds after
        // the last scroll.
        handler.postDelayed(autoScrollTask, 5000);
    }

    @Override
    public void attachToPager(final ScrollingPagerIndicator indicator, ViewPager2 viewPager) {
        this.adapter = viewPager.getAdapter();
        if (adapter == null) {
            throw new IllegalStateException("Set adapter before call attachToPager() method");
        }

        this.viewPager = viewPager;
        // This count is taken once, and the auto-scroll task uses it to wrap back to the first
        // page.
        this.pageCount = adapter.getItemCount();
        indicator.setDotCount(this.adapter.getItemCount());
        indicator.setCurrentPosition(viewPager.getCurrentItem());

        this.adapterObserver = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Only a full onChanged triggers a reattach; the finer item-range notifications
                // are not overridden here.
                indicator.reattach();
            }
        };
        this.adapter.registerAdapterDataObserver(this.adapterObserver);

        this.pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            // Treated as idle until the first scroll-state change arrives.
            boolean isIdle = true;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Keep the offset within [0, 1]
                if (positionOffset < 0) {
                    positionOffset = 0;
                } else if (positionOffset > 1) {
                    positionOffset = 1;
                }
                indicator.onPageScrolled(position, positionOffset);
                scheduleNextAutoScroll();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // A drag or settle makes this false until the pager settles.
                isIdle = state == ViewPager2.SCROLL_STATE_IDLE;
            }

            @Override
            public void onPageSelected(int position) {
                // Don't change indicator position if pager scrolling
                    if (isIdle) {
                        // Dot count and position are re-read only when idle; during a drag or
                        // settle the indicator follows the offsets from onPageScrolled instead.
                        indicator.setDotCount(adapter.getItemCount());
                        indicator.setCurrentPosition(viewPager.getCurrentItem());
                    }
            }
        };
        viewPager.registerOnPageChangeCallback(pageChangeCallback);

        scheduleNextAutoScroll();
    }

    private final class AutoScrollTask implements Runnable {
        private boolean cancelled = false;

        public void cancel() {
            cancelled = true;
        }

        @Override
        public void run() {
            // A cancelled run also clears the shared pager field, and any later run then returns
            // here.
            if (cancelled || viewPager == null) {
                viewPager = null;
                return;
            }
            // With pageCount 3, current item 2 gives next 3, which equals the count and wraps to
            // 0; item 0 gives 1.
            int next = viewPager.getCurrentItem() + 1;
            if (next == pageCount) {
                next = 0;
            }
            // The smooth scroll fires onPageScrolled, which schedules the following step.
            viewPager.setCurrentItem(next, true);
        }
    }
}
