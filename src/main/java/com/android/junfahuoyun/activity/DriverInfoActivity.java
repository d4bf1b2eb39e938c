/*
 * Collects a driver's name, ID card number, ID validity start and end dates, and four photos (ID
 * card front and back, driving licence front and back), then submits them in one multipart
 * request. The date fields are filled by a picker whose target is chosen by the shared count
 * field. The photo slots are filled from PictureSelector results whose target is chosen by the
 * shared imageType field, which is set just before the picker opens. The confirm tap checks every
 * input in screen order and only then calls uploadImg. uploadImg posts the form with the saved
 * token header and closes the screen when the response status is "1".
 */
package com.android.junfahuoyun.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.junfahuoyun.R;
import com.android.junfahuoyun.base.BaseActivity;
import com.android.junfahuoyun.utils.GlideUtils;
import com.bigkoo.pickerview.TimePickerView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.garvalio.baseframe.utils.JSONTools;
import com.garvalio.baseframe.utils.SPHelper;
import com.garvalio.baseframe.utils.TimeUtil;
import com.garvalio.baseframe.view.BaseTitle;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class DriverInfoActivity extends BaseActivity {

    @BindView(R.id.base_title)
    BaseTitle baseTitle;
    @BindView(R.id.name_view)
    EditText nameView;
    @BindView(R.id.card_view)
    EditText cardView;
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
    @BindView(R.id.sure_view)
    TextView sureView;

    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;

    private static boolean isLoaded = false;
    /**
     * Selects which photo slot the next picker result fills: 1 to 4 map to imageview1 to
     * imageview4 and filePath1 to filePath4. It stays 0 until a slot is tapped, and
     * onActivityResult stores nothing while it is 0.
     */
    private int imageType = 0;
    /**
     * Local paths of the chosen photos, using the compressed copy when there is one. Each is null
     * until a photo is picked, and all four must be non-empty before submit.
     */
    private String filePath1, filePath2, filePath3, filePath4;
    private Thread thread;
    private final List<String> permissionsList = new ArrayList<>();
    private String JsonData = null;
    /**
     * A value of 0 routes the next picked date to dateView1 (start date); any other value routes
     * it to dateView2 (end date).
     */
    private int count = 0;
    private String timeStr = "";

    @Override
    protected void initView() {
        setContentView(R.layout.activity_driver_info);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        mBaseTitle.setLeftIcon(R.mipmap.black_back);
        mBaseTitle.setTitle("司机认证");
        mBaseTitle.setBgColor(R.color.transparent);
        mBaseTitle.setTitleColor(R.color.black_normal);
        permissionsList.add(Manifest.permission.CAMERA);
        permissionsList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissionsList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /*选择时间日期对话框*/
    private void chooseDateDialog() {
        //时间选择器
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The picker is limited to year, month and day by setType below, so only the date
                // part is formatted.
                String time1 = TimeUtil.format(date, "yyyy-MM-dd");
                if (count == 0) dateView1.setText(time1);
                else dateView2.setText(time1);
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).build();
        // The picker opens on the current day each time, not on a previously chosen value.
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }

    @OnClick({R.id.date_view1, R.id.date_view2, R.id.imageview1, R.id.imageview2, R.id.imageview3,
            R.id.imageview4, R.id.sure_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.date_view1:
                // Recorded before the dialog opens so the shared listener knows which field to
                // fill.
                count = 0;
                chooseDateDialog();
                break;
            case R.id.date_view2:
                count = 1;
                chooseDateDialog();
                break;
            case R.id.imageview1:
                // Recorded before the chooser opens because onActivityResult gets no slot
                // information back from the picker and reads only this field.
                imageType = 1;
                uploadImgDialog();
                break;
            case R.id.imageview2:
                imageType = 2;
                uploadImgDialog();
                break;
            case R.id.imageview3:
                imageType = 3;
                uploadImgDialog();
                break;
            case R.id.imageview4:
                imageType = 4;
                uploadImgDialog();
                break;
            case R.id.sure_view:
                // The checks stop at the first empty input, so a tap shows at most one toast. The
                // ID number is checked only for emptiness, not for format.
                if (TextUtils.isEmpty(nameView.getText().toString())) {
                    showToast("请输入姓名");
                    return;
                }
                if (TextUtils.isEmpty(cardView.getText().toString())) {
                    showToast("请输入格式正确的身份证号");
                    return;
                }
                if (TextUtils.isEmpty(dateView1.getText().toString())) {
                    showToast("请填写身份证有效期开始时间");
                    return;
                }
                if (TextUtils.isEmpty(dateView2.getText().toString())) {
                    showToast("请填写身份证有效期结束时间");
                    return;
                }

                // The photos are checked in the same order as their slots: ID front, ID back,
                // licence front, licence back.
                if (TextUtils.isEmpty(filePath1)) {
                    showToast("请上传身份证正面照片");
                    return;
                }
                if (TextUtils.isEmpty(filePath2)) {
                    showToast("请上传身份证反面照片");
                    return;
                }
                if (TextUtils.isEmpty(filePath3)) {
                    showToast("请上传驾驶证正面照片");
                    return;
                }
                if (TextUtils.isEmpty(filePath4)) {
                    showToast("请上传驾驶证反面照片");
                    return;
                }
                // Reached only when all four text fields and all four photo paths are non-empty.
                uploadImg();
                break;

        }

    }

    /**
     * 选择图片弹框
     */
    private void uploadImgDialog() {
        View popupView = getLayoutInflater().inflate(R.layout.update_head_view, null);
        // The dialog reference is final so the click listeners below can dismiss it before
        // launching a picker.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dialog_style);
        final AlertDialog dialog = builder.setView(popupView).create();
        popupView.findViewById(R.id.take_picture_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView mCancelView = popupView.findViewById(R.id.cancel_view);
        mCancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        TextView mTakePictureView = popupView.findViewById(R.id.take_picture_view);
        TextView mChoosePhotoView = popupView.findViewById(R.id.choose_photo_view);
        mChoosePhotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Opens the gallery for exactly one compressed image. The result comes back
                // through onActivityResult under CHOOSE_REQUEST.
                PictureSelector.create(DriverInfoActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .minSelectNum(1)
                        .imageSpanCount(4)
                        .compress(true)
                        .selectionMode(PictureConfig.SINGLE)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }
        });

        mTakePictureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Camera capture reports back under the same CHOOSE_REQUEST code, so both sources
                // share one result path.
                PictureSelector.create(DriverInfoActivity.this)
                        .openCamera(PictureMimeType.ofImage())
                        .compress(true)
                        .selectionMode(PictureConfig.SINGLE)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }
        });
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker (any result other than RESULT_OK) leaves the current photo and path
        // unchanged.
        if (resultCode == RESULT_OK) {
            List<LocalMedia> images;
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // 图片选择
                images = PictureSelector.obtainMultipleResult(data);
                // Only the first item is read because both pickers return a single image. The
                // compressed path is used when compression succeeded, otherwise the original path.
                boolean isCompressed = images.get(0).isCompressed();
                // An imageType outside 1 to 4 matches no case, and the picked image is ignored.
                switch (imageType) {
                    case 1:
                        if (isCompressed) filePath1 = images.get(0).getCompressPath();
                        else filePath1 = images.get(0).getPath();
                        // Shows the picked file as a preview in the tapped slot. Picking again for
                        // the same slot replaces both the path and the preview.
                        GlideUtils.loadImage(this,filePath1,imageview1);
                        break;
                    case 2:
                        if (isCompressed) filePath2 = images.get(0).getCompressPath();
                        else filePath2 = images.get(0).getPath();
                        GlideUtils.loadImage(this,filePath2,imageview2);
                        break;
                    case 3:
                        if (isCompressed) filePath3 = images.get(0).getCompressPath();
                        else filePath3 = images.get(0).getPath();
                        GlideUtils.loadImage(this,filePath3,imageview3);
                        break;
                    case 4:
                        if (isCompressed) filePath4 = images.get(0).getCompressPath();
                        else filePath4 = images.get(0).getPath();
                        GlideUtils.loadImage(this,filePath4,imageview4);
                        break;
                }

            }
        }
    }

    private void uploadImg() {
        // Both response callbacks dismiss this dialog.
        showProgressDialog("");
        try {
            AsyncHttpClient client = new AsyncHttpClient();
            // Sends the token stored under the "token" key as a request header.
            client.addHeader("token", SPHelper.getString(this, "token"));
            RequestParams params = new RequestParams();
            // The text fields are sent as typed, without trimming.
            params.put("true_name", nameView.getText().toString());
            params.put("card_no", cardView.getText().toString());
            params.put("card_start", dateView1.getText().toString());
            params.put("card_end", dateView2.getText().toString());
            // Each photo is attached only if its path is set and the file still exists. A missing
            // file is left out of the request without an error toast.
            if (!TextUtils.isEmpty(filePath1)) {
                File file = new File(filePath1);
                if (file.exists())
                    params.put("card_z", file);
            }
            if (!TextUtils.isEmpty(filePath2)) {
                File file = new File(filePath2);
                if (file.exists())
                    params.put("card_f", file);
            }
            if (!TextUtils.isEmpty(filePath3)) {
                File file = new File(filePath3);
                if (file.exists())
                    params.put("driver_z", file);
            }
            if (!TextUtils.isEmpty(filePath4)) {
                File file = new File(filePath4);
                if (file.exists())
                    params.put("driver_f", file);
            }
            // Posts the multipart form. The outcome is handled in the two callbacks below.
            client.post("http://203.0.113.10/index.php/index/user/driver_certify", params, new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {
                    cancelProgressDialog();
                    // Decodes the body with the platform default charset.
                    String result = new String(binaryData);
                    // An empty body is treated as a failure and shows the generic retry toast.
                    if (!"".equals(result)) {
                        JSONObject obj = JSONTools.parseJSON(result);
                        String msg = JSONTools.getString(obj, "msg");
                        String code = JSONTools.getString(obj, "status");
                        // A status of "1" counts as success: the picker's cache directory is
                        // cleared and the screen closes. The server's msg is toasted whatever the
                        // status.
                        if ("1".equals(code)) {
                            PictureFileUtils.deleteCacheDirFile(DriverInfoActivity.this);
                            finish();
                        }
                        showToast(msg);
                    } else showToast("提交失败，请重试");
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] binaryData, Throwable error) {
                    // Runs on network errors and non-success HTTP statuses, and shows a generic
                    // retry message.
                    showToast("提交失败，请重试");
                    cancelProgressDialog();
                }
            });
        } catch (Exception e) {
            // Exceptions thrown while building or sending the request are only printed to the log.
            e.printStackTrace();
        }
    }

}
