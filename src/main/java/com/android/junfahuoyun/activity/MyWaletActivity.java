/*
 * Shows the user's wallet from values held in shared preferences. initData styles the title bar,
 * shows the withdrawable amount and, when an "income" value is stored, scrolls it into the number
 * view. Clicks open either the withdraw screen or the withdrawal detail list.
 */
package com.android.junfahuoyun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.junfahuoyun.R;
import com.android.junfahuoyun.base.BaseActivity;
import com.garvalio.baseframe.utils.SPHelper;
import com.garvalio.baseframe.view.BaseTitle;
import com.garvalio.baseframe.view.MultiScrollNumber;

public class MyWaletActivity extends BaseActivity {

    @BindView(R.id.base_title)
    BaseTitle baseTitle;
    @BindView(R.id.price_view)
    MultiScrollNumber priceView;
    @BindView(R.id.drawwith_price_view)
    TextView drawwithPriceView;
    @BindView(R.id.drawwith_view)
    RelativeLayout drawwithView;
    @BindView(R.id.list_view)
    RelativeLayout listView;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_price_detail);
        ButterKnife.bind(this);

    }

    @Override
    protected void initData() {
        // The title bar is styled through mBaseTitle, which is not declared here and so comes from
        // BaseActivity.
        mBaseTitle.setLeftIcon(R.mipmap.black_back);
        mBaseTitle.setTitle("我的钱包");
        mBaseTitle.setTitleColor(R.color.black_normal);
        mBaseTitle.setBgColor(R.color.transparent);

        // The stored text is appended as is after the label, so a missing value shows whatever
        // SPHelper returns.
        drawwithPriceView.setText("可提现金额 ¥"+SPHelper.getString(this,"can_withdraw_price"));
        //设置金额自增长
        if(!TextUtils.isEmpty(SPHelper.getString(this,"income"))){
            // Five digit colours, all white, used by the scrolling number view.
            priceView.setTextColors(new int[]{
                    R.color.white, R.color.white, R.color.white, R.color.white, R.color.white
            });
            priceView.setInterpolator(new DecelerateInterpolator());
            priceView.setTextSize(30);
            priceView.setScrollVelocity(5000);
            // The stored text must parse as a number; for example "128.50" scrolls to 128.5, while
            // non-numeric text makes parseDouble throw NumberFormatException.
            priceView.setNumber(Double.parseDouble(SPHelper.getString(this,"income")));
        }
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @OnClick({R.id.drawwith_view, R.id.list_view})
    public void onViewClicked(View view) {
        // Each row opens its own screen; this activity stays on the back stack beneath it.
        switch (view.getId()) {
            case R.id.drawwith_view:
                startActivity(new Intent(this,TiXianActivity.class));
                break;
            case R.id.list_view:
                startActivity(new Intent(this,TiXianMingXiActivity.class));
                break;
        }
    }
}
