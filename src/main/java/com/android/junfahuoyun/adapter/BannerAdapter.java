/*
 * Pages a prepared list of views in a ViewPager. The key object for each page is the view itself,
 * so isViewFromObject is a plain identity check. A view is added to the container when its page is
 * created and removed when the page is destroyed.
 */
package com.android.junfahuoyun.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 引导页的页面适配器
 */
public class BannerAdapter extends PagerAdapter {
    private Context mContext;
    private List<View> mViews;

    public BannerAdapter(Context context, List<View> views) {
        this.mContext = context;
        this.mViews = views;
    }

    @Override
    public int getCount() {
        return mViews == null ? 0 : mViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The same view instance comes back each time the page returns and is never inflated
        // again.
        View view = mViews.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
