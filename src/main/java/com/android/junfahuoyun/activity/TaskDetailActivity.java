/*
 * Shows one transport task's details, fetched by the id passed in the launching Intent, and lets
 * the user submit a receipt photo for it. initData reads the id and calls getDetailPost, and
 * httpCallBack fills the text views from the parsed TaskBean. The confirm button is shown only
 * while the task status is "0". Tapping it opens a single-image picker; onActivityResult hands the
 * chosen path to uploadImg, which posts it with the id and, on a "1" status, requests the details
 * again so the screen shows the new state. The two contact views dial the stored phone numbers.
 */
package com.android.junfahuoyun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.junfahuoyun.R;
import com.android.junfahuoyun.base.BaseActivity;
import com.android.junfahuoyun.bean.TaskBean;
import com.android.junfahuoyun.utils.AtyUtils;
import com.android.junfahuoyun.utils.jsckson.JsonUtil;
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
import com.garvalio.baseframe.view.BaseTitle;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONObject;

public class TaskDetailActivity extends BaseActivity {

    @BindView(R.id.base_title)
    BaseTitle baseTitle;
    @BindView(R.id.start_address_view)
    TextView startAddressView;
    @BindView(R.id.start_person_view)
    TextView startPersonView;
    @BindView(R.id.end_address_view)
    TextView endAddressView;
    @BindView(R.id.end_person_view)
    TextView endPersonView;
    @BindView(R.id.no_view)
    TextView noView;
    @BindView(R.id.receive_time_view)
    TextView receiveTimeView;
    @BindView(R.id.name_view)
    TextView nameView;
    @BindView(R.id.weight_view)
    TextView weightView;
    @BindView(R.id.price_view)
    TextView priceView;
    @BindView(R.id.arrive_view)
    TextView arriveView;
    @BindView(R.id.recyclerview)
    ScrollView recyclerview;
    @BindView(R.id.sure_view)
    TextView sureView;
    /**
     * Task id from the Intent extra "id". Every detail request and receipt upload is keyed by it,
     * so it must be set before getDetailPost runs.
     */
    private String id;
    /**
     * Path of the last picked image: the compressed copy when the picker made one, otherwise the
     * original path.
     */
    private String imageUrl="";
    /**
     * Last successfully parsed detail response. It stays null until the first 900 response, which
     * is why the click handler checks it before dialing.
     */
    private  TaskBean mTaskBean;
    @Override
    protected void initView() {
        setContentView(R.layout.activity_task_detail);
        ButterKnife.bind(this);

    }

    @Override
    protected void initData() {
        mBaseTitle.setTitle("任务详情");
        mBaseTitle.setLeftIcon(R.mipmap.black_back);
        mBaseTitle.setTitleColor(R.color.black_normal);
        mBaseTitle.setBgColor(R.color.transparent);
        // The id is read before the request because getDetailPost puts this value into the post
        // body.
        id=getIntent().getStringExtra("id");
       getDetailPost();
    }

    @Override
    protected void initEvent() {

    }

    /**
     * Shows a progress dialog and posts the id. The result arrives in httpCallBack under
     * TASK_DETAIL_REQUEST, which dismisses the dialog.
     */
    public void getDetailPost() {
        showProgressDialog("");
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        post(Constant.TASK_DETAIL_REQUEST, "http://203.0.113.10/index.php/index/user/work_show", map);
    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr, String msg) {
        super.httpCallBack(requestId, responseCode, returnStr, msg);
        // Dismissing before the switch means every response, successful or not, clears the dialog
        // opened by getDetailPost.
        cancelProgressDialog();
        switch (requestId) {
            case Constant.TASK_DETAIL_REQUEST:
                // Only a response code of 900 is treated as success; any other code shows
                // returnStr as a toast instead.
                if (responseCode == 900) {
                    mTaskBean = JsonUtil.fromJson(returnStr, new TypeReference<TaskBean>() {
                    });
                    // A body that fails to parse returns early and leaves the previously shown
                    // values untouched; the dialog is already dismissed by then.
                    if (mTaskBean==null){
                        return;
                    }
                    startAddressView.setText(mTaskBean.getFrom_address());
                    // Name and phone are joined, so a name N and mobile M show as "N(M)". A null
                    // part is printed as "null" by string concatenation.
                    startPersonView.setText(mTaskBean.getFrom_user()+"("+mTaskBean.getFrom_mobile()+")");
                    endAddressView.setText(mTaskBean.getTo_address());
                    endPersonView.setText(mTaskBean.getTo_user()+"("+mTaskBean.getTo_mobile()+")");
                    noView.setText(mTaskBean.getWorks_no());
                    receiveTimeView.setText(mTaskBean.getApply_at());
                    nameView.setText(mTaskBean.getGoods());
                    weightView.setText(mTaskBean.getWeight());
                    priceView.setText(mTaskBean.getMoney());
                    arriveView.setText(mTaskBean.getTo_at());

                    // Putting the literal first avoids a NullPointerException when status is null.
                    // Any status other than "0", including null, hides the confirm button.
                    if ("0".equals(mTaskBean.getStatus())){
                        sureView.setVisibility(View.VISIBLE);
                    }else {
                        sureView.setVisibility(View.GONE);
                    }
                } else {
                    showToast(returnStr);
                }
                break;
            // A successful receipt response reloads the details, so the status, and with it the
            // button visibility, is refreshed.
            case Constant.RECEIPT_REQUEST:
                if (responseCode == 900) {
                    getDetailPost();
                } else {
                    showToast(returnStr);
                }
                break;
        }
    }


    /**
     * Opens the gallery for exactly one image with compression on. The selection comes back
     * through onActivityResult with PictureConfig.CHOOSE_REQUEST.
     */
    private void chooseImage() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .compress(true)// 是否压缩
                .selectionMode(PictureConfig.SINGLE)// 单选
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results for other request codes are ignored. Only the first selected
        // item is used, since the picker allows just one.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
            boolean isCompressed = images.get(0).isCompressed();//是否压缩
            // The compressed copy is preferred when the picker produced one, so the smaller file
            // is uploaded.
            if (isCompressed) {
                imageUrl = images.get(0).getCompressPath();
                uploadImg(images.get(0).getCompressPath());
            } else {
                imageUrl = images.get(0).getPath();
                uploadImg(images.get(0).getPath());
            }
        }
    }

    /**
     * Sends the receipt as multipart form data with AsyncHttpClient directly rather than through
     * post. Because of that, the token header is added here by hand and the response is handled in
     * this callback, not in httpCallBack.
     */
    private void uploadImg(String filePath) {
        showProgressDialog("");
        File file = new File(filePath);
        try {
            AsyncHttpClient client = new AsyncHttpClient();
            client.addHeader("token", SPHelper.getString(this, "token"));
            RequestParams params = new RequestParams();
            params.put("id", id);
            // If the file no longer exists, only the id is posted, with no receipt part.
            if (file.exists()) {
                params.put("receipt", file);
            }
            client.post("http://203.0.113.10/index.php/index/user/receipt", params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                    cancelProgressDialog();
                    // The body is decoded with the platform default charset. An empty body skips
                    // both the parsing and the toast.
                    String response = new String(responseBody);
                    if (!"".equals(response)) {
                        JSONObject obj = JSONTools.parseJSON(response);
                        String status = JSONTools.getString(obj, "status");
                        String msg = JSONTools.getString(obj, "msg");
                        // Status "1" counts as success and triggers a detail refresh. The server
                        // message is shown as a toast in both cases.
                        if ("1".equals(status)) {
                            getDetailPost();
                        }
                        showToast(msg);
                    }
                    // The picker's cache is cleared after any successful HTTP response, even when
                    // the server rejected the receipt.
                    PictureFileUtils.deleteCacheDirFile(TaskDetailActivity.this);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    // On failure the dialog is dismissed and nothing else happens: no message is
                    // shown and the cache is kept.
                    cancelProgressDialog();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Contact taps dial only after the details have loaded and the number is non-empty, so taps
     * made earlier do nothing.
     */
    @OnClick({R.id.start_person_view, R.id.end_person_view, R.id.sure_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.start_person_view:
                if (mTaskBean!=null&&!TextUtils.isEmpty(mTaskBean.getFrom_mobile())){
                    AtyUtils.callPhone(this,mTaskBean.getFrom_mobile());
                }
                break;
            case R.id.end_person_view:
                if (mTaskBean!=null&&!TextUtils.isEmpty(mTaskBean.getTo_mobile())){
                    AtyUtils.callPhone(this,mTaskBean.getTo_mobile());
                }
                break;

            case R.id.sure_view:
                chooseImage();
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

}
