/*
 * Runs a three-page swipe guide whose confirm button appears only on the last page. initData
 * inflates one page view per placeholder Banner, loads a local image into each and hands the views
 * to BannerAdapter on the ViewPager. The page listener toggles the confirm button as pages change.
 * Tapping the button records the guide as seen in shared preferences, opens LoginActivity and
 * closes this screen.
 */
package com.android.junfahuoyun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.junfahuoyun.R;
import com.android.junfahuoyun.adapter.BannerAdapter;
import com.android.junfahuoyun.base.BaseActivity;
import com.android.junfahuoyun.bean.Banner;
import com.android.junfahuoyun.utils.GlideUtils;
import com.garvalio.baseframe.utils.SPHelper;

import java.util.ArrayList;
import java.util.List;

public class FirstGuideActivity extends BaseActivity {

    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.sure_view)
    TextView sureView;
    private List<View> mBannerViews = new ArrayList<View>();
    private List<Banner> mBannerList = new ArrayList<Banner>();
    /**
     * One image resource per page, read by page index, so it must hold at least as many entries as
     * mBannerList.
     */
    private int[] guideImageStr = {R.mipmap.app_logo,R.mipmap.app_logo,R.mipmap.app_logo};
    @Override
    protected void initView() {
        setContentView(R.layout.activity_first_guide);
        ButterKnife.bind(this);

    }

    @Override
    protected void initData() {
        initAdData();
    }
    private void initAdData(){
        // The loop count fixes the page count at three; a larger count would overrun guideImageStr
        // when images are loaded below.
        for (int j = 0; j <3; j++) {
            Banner mBanner = new Banner();
            mBannerList.add(mBanner);
        }
        mBannerViews.clear();
        for (int i = 0; i < mBannerList.size(); i++) {
            // Each page is inflated with no parent; the adapter places it in the ViewPager.
            View mView = LayoutInflater.from(this).inflate(R.layout.banner_son_view, null);
            ImageView mNiceImageView = mView.findViewById(R.id.iv_image);
            GlideUtils.loadLocalImage(this,guideImageStr[i],mNiceImageView);
            mBannerViews.add(mView);
        }
        BannerAdapter mBannerAdapter = new BannerAdapter(this, mBannerViews);
        mViewPager.setAdapter(mBannerAdapter);
        mViewPager.setOnPageChangeListener(new MyPageChangeListener());

    }
    private class MyPageChangeListener implements ViewPager.OnPageChangeListener {

        private int oldPosition = 0;// 表示上一个界面的标志位
        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int currentPosition) {
            oldPosition = currentPosition;
                // Index 2 is the last of the three pages, so the button shows only there and hides
                // again if the user swipes back.
                if (currentPosition == 2) {
                    sureView.setVisibility(View.VISIBLE);
                }else {
                    sureView.setVisibility(View.GONE);
                }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    protected void initEvent() {

        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "first" key is set to "true" before leaving; finish() keeps the guide off
                // the back stack.
                SPHelper.setString(FirstGuideActivity.this, "first", "true");
                startActivity(new Intent(FirstGuideActivity.this, LoginActivity.class));
                finish();
            }
        });
    }
}
