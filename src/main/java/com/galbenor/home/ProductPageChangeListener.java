/*
 * Keeps ProductActivity's pager and tab radio buttons in step. When a page is selected, the pager
 * takes that page's measured height and the matching radio button is checked. A product_views
 * analytics event is logged for any page other than the first.
 */
package com.galbenor.home;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

import com.galbenor.R;
import com.umeng.analytics.MobclickAgent;

class ProductPageChangeListener implements ViewPager.OnPageChangeListener {
    final ProductActivity activity;

    ProductPageChangeListener(ProductActivity productActivity) {
        this.activity = productActivity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Fit the pager's height to the selected page
        int h = this.activity.pager.getChildAt(position).getMeasuredHeight();
        this.activity.pager.getLayoutParams().height = h;
        if (position == 0) {
            ((RadioButton) this.activity.findViewById(R.id.radio1)).setChecked(true);
            return;
        }
        ((RadioButton) this.activity.findViewById(R.id.radio2)).setChecked(true);
        MobclickAgent.onEvent(this.activity, "product_views");
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
