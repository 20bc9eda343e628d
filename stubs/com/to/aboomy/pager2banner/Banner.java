// Stand-in for pager2banner (not served on Maven Central): a ViewPager2 banner that turns pages by itself and drives an indicator.
package com.to.aboomy.pager2banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

public class Banner extends FrameLayout {

    private final ViewPager2 viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Indicator indicator;
    private ViewPager2.OnPageChangeCallback outerListener;
    private boolean autoPlay = true;
    private long autoTurningTime = 3000L;
    private long pagerScrollDuration = 800L;
    private boolean attached;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            RecyclerView.Adapter<?> adapter = viewPager.getAdapter();
            int count = adapter == null ? 0 : adapter.getItemCount();
            if (count > 1) {
                // The last page wraps to the first by a smooth scroll back across all pages,
                // whereas pager2banner by default loops forward through extra pages added at both
                // ends.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count, true);
            }
            scheduleTurn();
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (outerListener != null) {
                    outerListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (indicator != null) {
                    indicator.onPageSelected(position);
                }
                if (outerListener != null) {
                    outerListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (outerListener != null) {
                    outerListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    public Banner setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        scheduleTurn();
        return this;
    }

    public Banner setAutoTurningTime(long autoTurningTime) {
        this.autoTurningTime = autoTurningTime;
        return this;
    }

    public Banner setIndicator(Indicator indicator) {
        if (this.indicator != null) {
            removeView(this.indicator.getView());
        }
        this.indicator = indicator;
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = (int) (10 * getResources().getDisplayMetrics().density);
        addView(indicator.getView(), params);
        RecyclerView.Adapter<?> adapter = viewPager.getAdapter();
        indicator.initIndicatorCount(adapter == null ? 0 : adapter.getItemCount());
        return this;
    }

    public Banner setOrientation(int orientation) {
        viewPager.setOrientation(orientation);
        return this;
    }

    /**
     * Only stored and returned: page turns keep ViewPager2's own smooth-scroll speed, whereas
     * pager2banner uses this duration for its scrolls.
     */
    public Banner setPagerScrollDuration(long duration) {
        pagerScrollDuration = duration;
        return this;
    }

    public long getPagerScrollDuration() {
        return pagerScrollDuration;
    }

    /** A gap of pageMargin px between pages; tlWidth is how far neighbouring pages show at each side. */
    public Banner setPageMargin(int tlWidth, int pageMargin) {
        if (pageMargin > 0) {
            viewPager.setPageTransformer(new MarginPageTransformer(pageMargin));
        }
        if (tlWidth > 0) {
            RecyclerView inner = (RecyclerView) viewPager.getChildAt(0);
            int padding = tlWidth + pageMargin;
            if (viewPager.getOrientation() == ViewPager2.ORIENTATION_HORIZONTAL) {
                inner.setPadding(padding, 0, padding, 0);
            } else {
                inner.setPadding(0, padding, 0, padding);
            }
            inner.setClipToPadding(false);
        }
        return this;
    }

    public Banner setOuterPageChangeListener(ViewPager2.OnPageChangeCallback listener) {
        outerListener = listener;
        return this;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        viewPager.setAdapter(adapter);
        if (indicator != null) {
            indicator.initIndicatorCount(adapter == null ? 0 : adapter.getItemCount());
        }
        scheduleTurn();
    }

    public RecyclerView.Adapter getAdapter() {
        return viewPager.getAdapter();
    }

    public void setCurrentItem(int position) {
        viewPager.setCurrentItem(position, false);
        if (indicator != null) {
            indicator.onPageSelected(viewPager.getCurrentItem());
        }
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    public ViewPager2 getViewPager2() {
        return viewPager;
    }

    public void startTurning() {
        autoPlay = true;
        scheduleTurn();
    }

    public void stopTurning() {
        handler.removeCallbacks(turnPage);
    }

    private void scheduleTurn() {
        handler.removeCallbacks(turnPage);
        if (autoPlay && attached) {
            handler.postDelayed(turnPage, autoTurningTime);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        scheduleTurn();
    }

    @Override
    protected void onDetachedFromWindow() {
        attached = false;
        handler.removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }
}
