/*
 * Wraps a ViewPager2 that shows pages from a BaseBannerAdapter, maps adapter positions to real
 * positions for the indicator and the listeners, and turns the pages on a timer. When the adapter
 * loops, the code treats positions 0 and realCount + 1 as end copies and, once a scroll stops on
 * one, jumps without animation to realCount or 1, so the timer can always step forward. The timer
 * is loopTask: start() posts it and stop() removes it. Attach, detach, a lifecycle owner,
 * setAutoPlay and data changes call these two, and touches pause the timer. Data changes arrive
 * through dataObserver, which resets the position, the indicator and the timer.
 */
package com.lanlatix.weparty.commonui.widget.banner;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.lanlatix.weparty.commonui.widget.banner.indicator.Indicator;
import com.lanlatix.weparty.commonui.widget.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import app.pager.listener.PageChangeListener;

import commonui.recycler.base.BaseBannerAdapter;

/**
 * A horizontal pager of pages from a BaseBannerAdapter that loops without an end and turns by
 * itself every loop time while it is attached (and, with a lifecycle, while that is started).
 * A touch holds the turning until it ends. The indicator follows the selected real page.
 */
public class Banner<T, BA extends BaseBannerAdapter<T, ? extends RecyclerView.ViewHolder>> extends FrameLayout {
    private final ViewPager2 viewPager2;
    private BA adapter;
    private Indicator indicator;
    private final List<PageChangeListener> pageChangeListeners = new ArrayList<>();
    /**
     * Records whether the current indicator's view was added to this layout, so that the view is
     * removed again only in that case.
     */
    private boolean indicatorAttached;
    private OnBannerListener<T> onBannerListener;
    private long loopTime = 3000L;
    /**
     * True from start() with auto play on until stop(). A touch removes the pending task but
     * leaves this flag set, which is how the end of the touch knows to resume.
     */
    private boolean looping;
    private boolean autoPlay = true;
    private TouchDelegate bannerDelegate;
    /**
     * delegating is true while bannerDelegate handles an event. delivered records whether that
     * event came back into dispatchTouchEvent during that time.
     */
    private boolean delegating;
    private boolean delivered;

    /**
     * Steps one page forward and reposts itself. With one real page or none it stops reposting,
     * and only another start() restarts it.
     */
    private final Runnable loopTask = new Runnable() {
        @Override
        public void run() {
            if (getRealCount() > 1) {
                int next = viewPager2.getCurrentItem() + 1;
                // Without loop, for example 3 real pages at position 2, next is 3 and the pager
                // goes back to 0. With loop it moves on to 4, the end copy, which the scroll state
                // callback then turns into 1.
                viewPager2.setCurrentItem(adapter.getLoop() || next < getRealCount() ? next : 0);
                postDelayed(this, loopTime);
            }
        }
    };

    /**
     * Only onChanged is overridden, so item-range notifications leave the position and the timer
     * alone. A full notifyDataSetChanged resets both.
     */
    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            onDataChanged();
        }
    };

    public Banner(@NonNull Context context) {
        this(context, null);
    }

    public Banner(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager2 = new ViewPager2(context);
        addView(viewPager2, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (indicator != null && adapter != null) {
                    indicator.onPageSelected(adapter.getRealPosition(position));
                }
                int real = adapter == null ? position : adapter.getRealPosition(position);
                for (PageChangeListener listener : pageChangeListeners) {
                    listener.onPageSelected(real);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                int real = adapter == null ? position : adapter.getRealPosition(position);
                for (PageChangeListener listener : pageChangeListeners) {
                    listener.onPageScrolled(real, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                for (PageChangeListener listener : pageChangeListeners) {
                    listener.onPageScrollStateChanged(state);
                }
                // On the copies at either end the pager jumps, unseen, to the real page they copy.
                int count = getRealCount();
                // getRealCount() returns 0 without an adapter, so the count check keeps
                // adapter.getLoop() from being called when adapter is null. The jump waits until
                // the scroll is no longer settling, so it happens after the pager has landed on
                // the copy.
                if (count <= 1 || !adapter.getLoop() || state == ViewPager2.SCROLL_STATE_SETTLING) {
                    return;
                }
                int current = viewPager2.getCurrentItem();
                if (current == 0) {
                    // For example, with 3 real pages, position 0 becomes 3 and position 4 becomes
                    // 1.
                    viewPager2.setCurrentItem(count, false);
                } else if (current == count + 1) {
                    viewPager2.setCurrentItem(1, false);
                }
            }
        });
    }

    /** Told of the real page (loop copies left out) each time the pager moves. */
    public void addOnPageChangeListener(PageChangeListener listener) {
        pageChangeListeners.add(listener);
    }

    public ViewPager2 getViewPager2() {
        return viewPager2;
    }

    public BA getAdapter() {
        return adapter;
    }

    public void setAdapter(BA adapter) {
        // The old adapter's observer is removed first, so the old adapter's changes no longer
        // reset this banner.
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(dataObserver);
        }
        this.adapter = adapter;
        adapter.setOnBannerListener(onBannerListener);
        adapter.registerAdapterDataObserver(dataObserver);
        viewPager2.setAdapter(adapter);
        // Picks the start page, tells the indicator the count and starts the timer if the banner
        // is attached.
        onDataChanged();
    }

    /** loop: whether the pages go on without an end (see {@link #setLoop}). */
    public void setAdapter(BA adapter, boolean loop) {
        // The loop flag is set before setAdapter, so onDataChanged picks position 1 rather than 0.
        adapter.setLoop(loop);
        setAdapter(adapter);
    }

    public void setLoop(boolean loop) {
        if (adapter != null) {
            adapter.setLoop(loop);
        }
    }

    /** With false the pages turn only by hand. */
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        // start() itself returns early when autoPlay is false, so the field must be set before it
        // is called.
        if (autoPlay) {
            start();
        } else {
            stop();
        }
    }

    public void setLifecycleOwner(LifecycleOwner owner) {
        addBannerLifecycleObserver(owner);
    }

    public void setPageTransformer(ViewPager2.PageTransformer transformer) {
        viewPager2.setPageTransformer(transformer);
    }

    public void setOnBannerClickListener(OnBannerListener<T> listener) {
        setOnBannerListener(listener);
    }

    public void setDatas(List<T> datas) {
        if (adapter != null) {
            adapter.setData(datas);
        }
    }

    public int getRealCount() {
        return adapter == null ? 0 : adapter.getRealCount();
    }

    public int getCurrentItem() {
        return viewPager2.getCurrentItem();
    }

    /** Shows the page at an adapter position (1 is the first real page of a looping list). */
    public void setCurrentItem(int position) {
        viewPager2.setCurrentItem(position);
    }

    public long getLoopTime() {
        return loopTime;
    }

    public void setLoopTime(long loopTime) {
        this.loopTime = loopTime;
    }

    public Indicator getIndicator() {
        return indicator;
    }

    public void setIndicator(Indicator indicator) {
        setIndicator(indicator, true);
    }

    /**
     * With attachToBanner the indicator's view is placed at the banner's bottom centre; otherwise
     * it stays where its own layout has it and is only told of the pages.
     */
    public void setIndicator(Indicator indicator, boolean attachToBanner) {
        if (this.indicator != null && indicatorAttached) {
            removeView(this.indicator.getIndicatorView());
        }
        this.indicator = indicator;
        indicatorAttached = attachToBanner;
        if (attachToBanner) {
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            // The margin is twice the indicator spacing, for example 10 px for a spacing of 5.
            params.bottomMargin = indicator.getIndicatorConfig().getIndicatorSpace() * 2;
            addView(indicator.getIndicatorView(), params);
        }
        // The new indicator is brought to the current count and real page at once, whether or not
        // an adapter is set yet.
        indicator.onPageChanged(getRealCount(), adapter == null ? 0 : adapter.getRealPosition(viewPager2.getCurrentItem()));
    }

    public void setOnBannerListener(OnBannerListener<T> listener) {
        onBannerListener = listener;
        if (adapter != null) {
            adapter.setOnBannerListener(listener);
            // notifyDataSetChanged reaches dataObserver, so this also resets the pager to its
            // first page and restarts the timer when the banner is attached.
            adapter.notifyDataSetChanged();
        }
    }

    /** Rounds the banner's corners by radius pixels. */
    public void setBannerRound(final float radius) {
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        // Clipping to the outline makes the pages follow the rounded corners.
        setClipToOutline(true);
    }

    /** A delegate that sees every touch on the banner before the pages do. */
    public void setBannerDelegate(TouchDelegate delegate) {
        bannerDelegate = delegate;
    }

    /** Turns the pages while owner is started; stops for good when it is destroyed. */
    public void addBannerLifecycleObserver(LifecycleOwner owner) {
        owner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onStart(@NonNull LifecycleOwner owner) {
                start();
            }

            @Override
            public void onStop(@NonNull LifecycleOwner owner) {
                stop();
            }

            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                stop();
                // The observer removes itself, so a destroyed owner keeps no reference to this
                // banner.
                owner.getLifecycle().removeObserver(this);
            }
        });
    }

    public void start() {
        // stop() runs first, so calling start() twice never leaves two pending tasks.
        stop();
        if (!autoPlay) {
            return;
        }
        looping = true;
        // The first turn comes a full loopTime after start, not at once.
        postDelayed(loopTask, loopTime);
    }

    public void stop() {
        looping = false;
        removeCallbacks(loopTask);
    }

    private void onDataChanged() {
        int count = getRealCount();
        // count > 1 is false when there is no adapter, which keeps adapter.getLoop() from being
        // called on null. A looping list starts at 1, its first real page; any other list starts
        // at 0.
        viewPager2.setCurrentItem(count > 1 && adapter.getLoop() ? 1 : 0, false);
        if (indicator != null) {
            indicator.onPageChanged(count, 0);
        }
        // Before attachment, onAttachedToWindow starts the timer instead.
        if (isAttachedToWindow()) {
            start();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        start();
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // If the event does come back, the inner call does the real dispatch and this outer call
        // returns the delegate's result. If it does not, the event is dispatched below as usual.
        // The finally resets the flag even if the delegate throws.
        if (bannerDelegate != null && !delegating) {
            // The delegate may hand the event back to this view: that pass is the real dispatch.
            delegating = true;
            delivered = false;
            boolean handled;
            try {
                handled = bannerDelegate.onTouchEvent(ev);
            } finally {
                delegating = false;
            }
            if (delivered) {
                return handled;
            }
        } else if (delegating) {
            // Reached inside the delegate's call: it marks the event as delivered and falls
            // through to the normal dispatch.
            delivered = true;
        }
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // A touch down removes the pending turn but leaves looping set.
            removeCallbacks(loopTask);
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && looping) {
            // Resumes only if the timer was running before the touch, and start() restarts the
            // full delay.
            start();
        }
        return super.dispatchTouchEvent(ev);
    }
}
