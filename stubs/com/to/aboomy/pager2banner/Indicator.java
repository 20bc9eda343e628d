// Stand-in for pager2banner (not served on Maven Central): what a Banner tells its page indicator.
package com.to.aboomy.pager2banner;

import android.view.View;

public interface Indicator {
    void initIndicatorCount(int pagerCount);

    void onPageSelected(int position);

    View getView();
}
