// Stand-in for the auto image slider library, which no registry here serves: written from this app's
// callers, with only the members they use. It shows one slide at a time and, with auto-cycle on and
// started, moves to the next every scroll-time seconds.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

public class SliderView extends FrameLayout {
    private SliderViewAdapter<SliderViewAdapter.ViewHolder> adapter;
    private int position, direction = LAYOUT_DIRECTION_LTR, scrollTimeInSec = 2;
    private boolean autoCycle;
    // Each slide is created and bound once per adapter, then shown again as it comes round.
    private final SparseArray<View> slides = new SparseArray<>();
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            int count = adapter.getCount();
            if (count > 0) {
                show((position + (direction == LAYOUT_DIRECTION_LTR ? 1 : count - 1)) % count);
            }
            postDelayed(this, scrollTimeInSec * 1000L);
        }
    };

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public void setSliderAdapter(SliderViewAdapter<?> adapter) {
        this.adapter = (SliderViewAdapter<SliderViewAdapter.ViewHolder>) adapter;
        slides.clear();
        show(0);
    }

    public void setAutoCycleDirection(int direction) {
        this.direction = direction;
    }

    public void setScrollTimeInSec(int scrollTimeInSec) {
        this.scrollTimeInSec = scrollTimeInSec;
    }

    public void setAutoCycle(boolean autoCycle) {
        this.autoCycle = autoCycle;
    }

    public void startAutoCycle() {
        removeCallbacks(next);
        if (autoCycle && adapter != null) {
            postDelayed(next, scrollTimeInSec * 1000L);
        }
    }

    private void show(int index) {
        position = index;
        removeAllViews();
        if (index < adapter.getCount()) {
            if (slides.get(index) == null) {
                SliderViewAdapter.ViewHolder holder = adapter.onCreateViewHolder(this);
                adapter.onBindViewHolder(holder, index);
                slides.put(index, holder.itemView);
            }
            addView(slides.get(index));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
