/*
 * Collects a vehicle owner's name, phone, plate number, vehicle type and four document photos,
 * then submits them in one multipart POST. At start it requests the list of vehicle types under
 * the id CAR_TYPE_REQUEST. The reply arrives in httpCallBack and is kept in carTypeList, which
 * feeds the type-chooser dialog. Tapping an image slot stores its number in imageType before the
 * photo picker opens, and onActivityResult uses that number to pick which filePath field and
 * ImageView receive the result. The submit button checks the fields in a fixed order, and only
 * when every check passes does uploadImg send the form with the stored token as a header.
 */
package com.android.junfahuoyun.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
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
import com.android.junfahuoyun.utils.jsckson.JsonUtil;
import com.android.junfahuoyun.view.ChooseCarTypeDialog;
import com.fasterxml.jackson.core.type.TypeReference;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.garvalio.baseframe.Constant;
import com.garvalio.baseframe.utils.JSONTools;
import com.garvalio.baseframe.utils.SPHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 车辆认证
 */

public class CarInfoActivity extends BaseActivity {

    /**
     * These views are null until ButterKnife.bind runs in initView, so nothing may touch them
     * before then.
     */
    @BindView(R.id.name_view)
    EditText nameView;
    @BindView(R.id.phone_view)
    EditText phoneView;
    @BindView(R.id.plate_view)
    EditText plateView;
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

    /**
     * Holds the image slot (1 to 4) that the next picker result belongs to. It stays 0 until a
     * slot is tapped, and a result that arrives while it is 0 falls to the default branch and is
     * dropped.
     */
    private int imageType = 0;
    private final List<String> permissionsList = new ArrayList<>();
    /**
     * Stays empty until the type request returns code 900. While it is empty, a tap on the type
     * field requests the list again instead of filling the dialog.
     */
    private List<String> carTypeList = new ArrayList<>();
    private ChooseCarTypeDialog mChooseCarTypeDialog;

    /**
     * Each of these holds the local path of the picture chosen for one slot, using the compressed
     * path when the picker made one. They stay null until a picture is chosen, and submission is
     * refused while any of the four is empty.
     */
    private String filePath1;
    private String filePath2;
    private String filePath3;
    private String filePath4;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_car_info);
        // Binding must follow setContentView, because the views are looked up in the layout that
        // call installs.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        mBaseTitle.setLeftIcon(R.mipmap.black_back);
        mBaseTitle.setTitle("车辆认证");
        mBaseTitle.setBgColor(R.color.transparent);
        mBaseTitle.setTitleColor(R.color.black_normal);

        permissionsList.add(Manifest.permission.CAMERA);
        permissionsList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissionsList.add(Manifest.permission.READ_EXTERNAL_STORAGE);

        // The dialog is created before the type request goes out, so httpCallBack can fill it if
        // it is already open when the reply arrives.
        mChooseCarTypeDialog = new ChooseCarTypeDialog(this);
        mChooseCarTypeDialog.setOnItemClickListener(new ChooseCarTypeDialog.OnItemClickListener() {
            @Override
            public void onItemClick(String string) {
                typeView.setText(string);
            }
        });

        // The types are fetched up front so the list is usually ready by the time the user taps
        // the type field.
        getCarTypePost();
    }

    private void getCarTypePost() {
        Map<String, String> map = new HashMap<>();

        // The parameter map is empty, so the request carries no fields. Its reply is told apart
        // from other replies only by the CAR_TYPE_REQUEST id.
        post(Constant.CAR_TYPE_REQUEST, "http://203.0.113.10/index.php/index/user/get_car_type", map);
    }

    @Override
    public void httpCallBack(int requestId, int resultCode, String json, String msg) {
        // The base handling runs first, and then only the reply for the type request is processed
        // here.
        super.httpCallBack(requestId, resultCode, json, msg);

        if (requestId == Constant.CAR_TYPE_REQUEST) {
            // Only code 900 counts as success. Any other code leaves carTypeList as it was.
            if (resultCode == 900) {
                // The JSON is read as an array of strings, so for example ["A","B"] becomes a
                // two-element list.
                carTypeList = JsonUtil.fromJson(json, new TypeReference<List<String>>() {
                });

                if (mChooseCarTypeDialog != null) {
                    // The dialog is refreshed only while it is visible. Otherwise the list is just
                    // stored and handed to the dialog on the next tap, which covers a reply that
                    // arrives after a refetch was started from an open dialog.
                    if (mChooseCarTypeDialog.isShowing()) {
                        mChooseCarTypeDialog.setInfo(carTypeList);
                    }
                }
            }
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

    @OnClick({R.id.imageview1, R.id.imageview2, R.id.imageview3, R.id.imageview4, R.id.type_view, R.id.sure_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageview1:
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
            case R.id.type_view:
                // With no types loaded, the dialog opens empty and a new request is sent. When the
                // reply arrives, the isShowing branch in httpCallBack fills the open dialog.
                if (carTypeList.size() == 0) {
                    mChooseCarTypeDialog.show();
                    getCarTypePost();
                } else {
                    mChooseCarTypeDialog.show();
                    mChooseCarTypeDialog.setInfo(carTypeList);
                }
                break;
            case R.id.sure_view:
                // The checks run in order and only the first failure shows a toast. For example,
                // with the name and phone filled but the plate blank, only the plate message
                // appears and the photos are not checked. The text checks test only for empty
                // input.
                if (TextUtils.isEmpty(nameView.getText().toString())) {
                    showToast("请输入车主姓名");
                } else if (TextUtils.isEmpty(phoneView.getText().toString())) {
                    showToast("请输入格式正确的手机号号");
                } else if (TextUtils.isEmpty(plateView.getText().toString())) {
                    showToast("请输入车牌号");
                } else if ("请选择车型".equals(typeView.getText().toString())) {
                    showToast("请选择车型");
                } else if (TextUtils.isEmpty(filePath1)) {
                    showToast("请上传行驶证照片");
                } else if (TextUtils.isEmpty(filePath2)) {
                    showToast("请上传道路运输许可证照片");
                } else if (TextUtils.isEmpty(filePath3)) {
                    showToast("请上传营运证照片");
                } else if (TextUtils.isEmpty(filePath4)) {
                    showToast("请上传从业资格照片");
                } else {
                    uploadImg();
                }
                break;
            default:
                break;
        }
    }

    //上传图片弹框
    private void uploadImgDialog() {
        // A new dialog and view are inflated on each call, so no listener carries over from one
        // call to the next.
        View view = getLayoutInflater().inflate(R.layout.update_head_view, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dialog_style);
        final AlertDialog dialog = builder.setView(view).create();

        TextView mCancelView;
        TextView mTakePictureView;
        TextView mChoosePhotoView;

        // A view keeps only one click listener, so this one is replaced by the listener set on the
        // same view further down. That later listener is the one that opens the camera.
        view.findViewById(R.id.take_picture_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        mCancelView = view.findViewById(R.id.cancel_view);
        mCancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        mTakePictureView = view.findViewById(R.id.take_picture_view);
        mChoosePhotoView = view.findViewById(R.id.choose_photo_view);

        mChoosePhotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // The gallery allows exactly one compressed image. Both the gallery and the camera
                // return under CHOOSE_REQUEST, so onActivityResult treats their results the same
                // way.
                PictureSelector.create(CarInfoActivity.this)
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

                PictureSelector.create(CarInfoActivity.this)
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
        // A cancelled pick fails this check, so every stored path and preview stays unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // 图片选择结果回调，已压缩时取压缩后的路径
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                boolean compressed = selectList.get(0).isCompressed();

                switch (imageType) {
                    case 1:
                        if (compressed) {
                            filePath1 = selectList.get(0).getCompressPath();
                        } else {
                            filePath1 = selectList.get(0).getPath();
                        }

                        // The preview shows the same path that will be uploaded, so what the user
                        // sees matches what is sent.
                        GlideUtils.loadImage(this, filePath1, imageview1);
                        break;
                    case 2:
                        if (compressed) {
                            filePath2 = selectList.get(0).getCompressPath();
                        } else {
                            filePath2 = selectList.get(0).getPath();
                        }
                        GlideUtils.loadImage(this, filePath2, imageview2);
                        break;
                    case 3:
                        if (compressed) {
                            filePath3 = selectList.get(0).getCompressPath();
                        } else {
                            filePath3 = selectList.get(0).getPath();
                        }
                        GlideUtils.loadImage(this, filePath3, imageview3);
                        break;
                    case 4:
                        if (compressed) {
                            filePath4 = selectList.get(0).getCompressPath();
                        } else {
                            filePath4 = selectList.get(0).getPath();
                        }
                        GlideUtils.loadImage(this, filePath4, imageview4);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    //上传图片
    private void uploadImg() {
        // The progress dialog is closed in both the success and failure callbacks of the request.
        showProgressDialog("");

        try {
            AsyncHttpClient client = new AsyncHttpClient();
            // The login token is read from stored preferences and sent as a header on the request.
            client.addHeader("token", SPHelper.getString(this, "token"));

            RequestParams params = new RequestParams();
            params.put("car_true_name", nameView.getText().toString());
            params.put("car_mobile", phoneView.getText().toString());
            params.put("car_no", plateView.getText().toString());
            params.put("car_type", typeView.getText().toString());
            // A file is attached only when its path is non-empty and the file still exists on
            // disk. A path whose file has been removed is left out without any message.
            if (!TextUtils.isEmpty(filePath1)) {
                File file1 = new File(filePath1);

                if (file1.exists()) {
                    params.put("car_xingchezheng", file1);
                }
            }

            if (!TextUtils.isEmpty(filePath2)) {
                File file2 = new File(filePath2);

                if (file2.exists()) {
                    params.put("car_daolu", file2);
                }
            }

            if (!TextUtils.isEmpty(filePath3)) {
                File file3 = new File(filePath3);

                if (file3.exists()) {
                    params.put("car_run", file3);
                }
            }

            if (!TextUtils.isEmpty(filePath4)) {
                File file4 = new File(filePath4);

                if (file4.exists()) {
                    params.put("car_zige", file4);
                }
            }

            // The text fields and files go in one multipart POST. Its callbacks close the progress
            // dialog and report the outcome.
            client.post("http://203.0.113.10/index.php/index/user/car_certify",
                    params, new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            cancelProgressDialog();
                            // The response bytes are decoded with the platform's default charset.
                            // An empty body is treated as a failed submission.
                            String result = new String(responseBody);

                            if (!"".equals(result)) {
                                JSONObject obj = JSONTools.parseJSON(result);

                                String msg = JSONTools.getString(obj, "msg");
                                String state = JSONTools.getString(obj, "status");

                                // A status of "1" means success, so the picker's cache files are
                                // deleted and the screen closes. The server's msg is shown as a
                                // toast in either case.
                                if ("1".equals(state)) {
                                    PictureFileUtils.deleteCacheDirFile(CarInfoActivity.this);
                                    finish();
                                }

                                showToast(msg);
                            } else {
                                showToast("提交失败，请重试");
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                            showToast("提交失败，请重试");
                            cancelProgressDialog();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to MainActivity and closes this screen, instead of returning to whatever
        // screen opened it. Returning true consumes the key so the default back handling does not
        // also run.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
