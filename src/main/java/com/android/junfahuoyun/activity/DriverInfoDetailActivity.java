/*
 * Read-only display of a driver's certification. The name, ID number, validity dates and four
 * photos are read from SPHelper under the same keys the upload form uses as request parameters.
 */
package com.android.junfahuoyun.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.junfahuoyun.R;
import com.android.junfahuoyun.base.BaseActivity;
import com.android.junfahuoyun.utils.GlideUtils;
import com.garvalio.baseframe.utils.SPHelper;

public class DriverInfoDetailActivity extends BaseActivity {

    @BindView(R.id.name_view)
    TextView nameView;
    @BindView(R.id.card_view)
    TextView cardView;
    @BindView(R.id.date_view1)
    TextView dateView1;
    @BindView(R.id.date_view2)
    TextView dateView2;
    @BindView(R.id.imageview1)
    ImageView imageview1;
    @BindView(R.id.imageview2)
    ImageView imageview2;
    @BindView(R.id.imageview3)
    ImageView imageview3;
    @BindView(R.id.imageview4)
    ImageView imageview4;


    @Override
    protected void initView() {
        setContentView(R.layout.activity_driver_info_detail);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        mBaseTitle.setLeftIcon(R.mipmap.black_back);
        mBaseTitle.setTitle("司机认证");
        mBaseTitle.setBgColor(R.color.transparent);
        mBaseTitle.setTitleColor(R.color.black_normal);
        // setInfo writes into the views that initView binds with ButterKnife.
        setInfo();
    }

    private void setInfo(){
        nameView.setText(SPHelper.getString(this, "true_name"));
        cardView.setText(SPHelper.getString(this,"card_no"));
        dateView1.setText(SPHelper.getString(this,"card_start"));
        dateView2.setText(SPHelper.getString(this,"card_end"));
        // The four stored photo values are shown in the same slot order as the upload form: ID
        // front, ID back, licence front, licence back.
        GlideUtils.loadLocalImage(this,SPHelper.getString(this,"card_z"),imageview1);
        GlideUtils.loadLocalImage(this,SPHelper.getString(this,"card_f"),imageview2);
        GlideUtils.loadLocalImage(this,SPHelper.getString(this,"driver_z"),imageview3);
        GlideUtils.loadLocalImage(this,SPHelper.getString(this,"driver_f"),imageview4);
    }

    @Override
    protected void initEvent() {
    }
}
