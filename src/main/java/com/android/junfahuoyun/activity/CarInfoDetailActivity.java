/*
 * Shows the stored vehicle certification details without allowing edits. initData sets the title
 * bar and then calls setInfo, which fills the four text fields and four images from strings read
 * through SPHelper. The keys it reads are the same names that CarInfoActivity uses as form fields
 * when it submits.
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

public class CarInfoDetailActivity extends BaseActivity {

    @BindView(R.id.name_view)
    TextView nameView;
    @BindView(R.id.phone_view)
    TextView phoneView;
    @BindView(R.id.plate_view)
    TextView plateView;
    @BindView(R.id.type_view)
    TextView typeView;
    @BindView(R.id.imageview1)
    ImageView imageview1;
    @BindView(R.id.imageview2)
    ImageView imageview2;
    @BindView(R.id.imageview3)
    ImageView imageview3;
    @BindView(R.id.imageview4)
    ImageView imageview4;
    @BindView(R.id.sure_view)
    TextView sureView;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_car_info_detail);
        // Binding follows setContentView, so the fields are set before initData uses them.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        mBaseTitle.setLeftIcon(R.mipmap.black_back);
        mBaseTitle.setTitle("车辆认证");
        mBaseTitle.setBgColor(R.color.transparent);
        mBaseTitle.setTitleColor(R.color.black_normal);

        setInfo();
    }

    private void setInfo() {
        nameView.setText(SPHelper.getString(this, "car_true_name"));
        phoneView.setText(SPHelper.getString(this, "car_mobile"));
        plateView.setText(SPHelper.getString(this, "car_no"));
        typeView.setText(SPHelper.getString(this, "car_type"));

        // Each stored string is passed to loadLocalImage as the image source, in the same slot
        // order as on the submission screen.
        GlideUtils.loadLocalImage(this, SPHelper.getString(this, "car_xingchezheng"), imageview1);
        GlideUtils.loadLocalImage(this, SPHelper.getString(this, "car_daolu"), imageview2);
        GlideUtils.loadLocalImage(this, SPHelper.getString(this, "car_run"), imageview3);
        GlideUtils.loadLocalImage(this, SPHelper.getString(this, "car_zige"), imageview4);
    }

    @Override
    protected void initEvent() {

    }
}
