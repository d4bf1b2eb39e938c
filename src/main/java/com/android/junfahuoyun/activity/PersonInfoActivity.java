/*
 * Shows and edits the signed-in user's profile: avatar, nickname and phone, read from SPHelper
 * storage on every resume. Tapping the nickname opens a name dialog whose confirmed text goes
 * through updateName to a post request. Tapping the avatar row checks camera and storage
 * permissions and opens a dialog whose choice launches PictureSelector for the camera or the
 * gallery. The picked image comes back in onActivityResult and is uploaded by uploadImg. Both
 * requests end in httpCallBack, which keys on the request id and, on a 900 response, updates the
 * view and the stored value from the name and imageUrl fields saved before sending.
 */
package com.android.junfahuoyun.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.junfahuoyun.R;
import com.android.junfahuoyun.base.BaseActivity;
import com.android.junfahuoyun.utils.GlideUtils;
import com.android.junfahuoyun.view.UpdateHeadDialog;
import com.android.junfahuoyun.view.UpdateNameDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.garvalio.baseframe.Constant;
import com.garvalio.baseframe.utils.JSONTools;
import com.garvalio.baseframe.utils.SPHelper;
import com.garvalio.baseframe.view.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonInfoActivity extends BaseActivity implements UpdateHeadDialog.OnUpdateHeadItemClickListener {
    @BindView(R.id.head_view)
    CircleImageView headView;
    @BindView(R.id.nickname_view)
    TextView nicknameView;
    @BindView(R.id.phone_view)
    TextView phoneView;
    @BindView(R.id.update_head_view)
    RelativeLayout updateHeadView;

    /**
     * Filled once in initData and used only as the list to request when any of the three
     * permissions is missing.
     */
    private final List<String> permissionsList = new ArrayList<>();
    private UpdateHeadDialog mUpdateHeadDialog;
    private UpdateNameDialog mUpdateNameDialog;
    /**
     * Holds the nickname last sent by updateName, so httpCallBack can show and store it once the
     * server accepts it.
     */
    private String name = "";
    /**
     * Local path of the picked image, shown in headView after a successful upload; the stored
     * avatar key gets the server's avatar value instead.
     */
    private String imageUrl = "";

    @Override
    protected void initView() {
        setContentView(R.layout.activity_personinfo);
        ButterKnife.bind(this);

    }

    @Override
    protected void initData() {
        mBaseTitle.setLeftIcon(R.mipmap.black_back);
        mBaseTitle.setTitle("个人信息");
        mBaseTitle.setTitleColor(R.color.black_normal);
        mBaseTitle.setBgColor(R.color.white);
        mBaseTitle.setRightText("保存");

        permissionsList.add(Manifest.permission.CAMERA);
        permissionsList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissionsList.add(Manifest.permission.READ_EXTERNAL_STORAGE);

        mUpdateHeadDialog = new UpdateHeadDialog(this);
        mUpdateHeadDialog.setOnUpdateHeadItemClickListener(this);

        mUpdateNameDialog = new UpdateNameDialog(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reading in onResume refreshes the fields whenever the screen comes back to the front.
        setInfo();
    }

    private void setInfo() {
        GlideUtils.loadHeadImage(this, SPHelper.getString(this, "head_iamge"), headView);
        nicknameView.setText(SPHelper.getString(this, "nick_name"));
        phoneView.setText(SPHelper.getString(this, "phone"));
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr, String msg) {
        super.httpCallBack(requestId, responseCode, returnStr, msg);
        // The progress dialog is closed for every response, whichever request it belongs to,
        // before the branch on request id.
        cancelProgressDialog();
        switch (requestId) {
            case Constant.UPDATE_NAME_REQUEST:
                // 900 is the only code treated as success here; any other code shows the returned
                // text as a toast and leaves the view and storage unchanged.
                if (responseCode == 900) {
                    mUpdateNameDialog.dismiss();
                    nicknameView.setText(name);
                    SPHelper.setString(this, "nick_name", name);
                } else {
                    showToast(returnStr);
                }
                break;
            case Constant.UPDATE_HEAD_REQUEST:
                if (responseCode == 900) {
                    GlideUtils.loadHeadImage(this, imageUrl, headView);
                    // If returnStr holds an avatar field, that value, not the local imageUrl, is
                    // saved under "head_iamge" for the next setInfo; the selector's cache files
                    // are then deleted.
                    SPHelper.setString(this, "head_iamge", JSONTools.getString(JSONTools.parseJSON(returnStr), "avatar"));
                    PictureFileUtils.deleteCacheDirFile(this);
                } else {
                    showToast(returnStr);
                }
                break;
            default:
                break;
        }

    }


    @OnClick({R.id.nickname_view, R.id.update_head_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.nickname_view:
                // A new dialog is made on each tap, so mUpdateNameDialog refers to the one
                // httpCallBack will dismiss.
                mUpdateNameDialog = new UpdateNameDialog(this);
                mUpdateNameDialog.show();
                mUpdateNameDialog.setInfo(nicknameView.getText().toString());
                mUpdateNameDialog.setOnUpdateNameItemClickListener(new UpdateNameDialog.OnUpdateNameItemClickListener() {
                    @Override
                    public void onUpdateNameItemClick(String name) {
                        // Empty input and a name equal to the current text are rejected locally,
                        // so only a changed, non-empty name reaches updateName.
                        if (TextUtils.isEmpty(name)) {
                            showToast("请输入昵称");
                        } else if (name.equals(nicknameView.getText().toString())) {
                            showToast("修改昵称和原昵称相同，无需修改");
                        } else {
                            updateName(name);
                        }
                    }
                });
                break;
            case R.id.update_head_view:
                // Below Android M, permissions are granted at install time, so the dialog opens
                // straight away.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    mUpdateHeadDialog.show();
                } else {
                    if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        mUpdateHeadDialog.show();
                    } else {
                        // All three permissions are requested together with code 1001 even if only
                        // one is missing; the dialog is not opened on this path.
                        requestPermissions(permissionsList.toArray(new String[permissionsList.size()]), 1001);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onUpdateHeadItemClick(boolean isTake) {
        // isTake selects the camera; otherwise the gallery opens limited to exactly one image,
        // shown four per row. Both compress the result and return with CHOOSE_REQUEST.
        if (isTake) {
            PictureSelector.create(this)
                    .openCamera(PictureMimeType.ofImage())
                    .compress(true)
                    .selectionMode(PictureConfig.SINGLE)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        } else {
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(1)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .compress(true)
                    .selectionMode(PictureConfig.SINGLE)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored, so imageUrl keeps its previous value.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    // Only the first item is read, matching single selection mode; the compressed
                    // path is preferred when compression produced one.
                    boolean isCompressed = images.get(0).isCompressed();
                    if (isCompressed) {
                        imageUrl = images.get(0).getCompressPath();
                        uploadImg(images.get(0).getCompressPath());
                    } else {
                        imageUrl = images.get(0).getPath();
                        uploadImg(images.get(0).getPath());
                    }
                    break;
            }
        }
    }

    private void uploadImg(String filePath) {
        showProgressDialog("");

        Map<String, String> map = new HashMap<>();

        Map<String, File> files = new HashMap<>();
        // The file is sent under the part name "image", with an empty map of text fields.
        files.put("image", new File(filePath));

        postImage(Constant.UPDATE_HEAD_REQUEST, "http://203.0.113.10/index.php/index/user/edit_avatar", map, files);
    }

    private void updateName(String name) {
        // Saved before the request so the success branch in httpCallBack can use it.
        this.name = name;
        showProgressDialog("");

        Map<String, String> map = new HashMap<>();
        map.put("nick", name);

        post(Constant.UPDATE_NAME_REQUEST, "http://203.0.113.10/index.php/index/user/edit_nick", map);
    }
}
