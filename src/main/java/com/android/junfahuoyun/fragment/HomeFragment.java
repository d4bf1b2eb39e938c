/*
 * Shows a driver's task list with pull-to-refresh and paging, checks whether the driver and the
 * vehicle are verified, and lets the driver upload a receipt photo for a task still in transit.
 * Each resume fetches the user profile and the first page of tasks through the base class post
 * method, and every reply comes back through httpCallBack, which routes it by request id to
 * setUserInfo or refreshData. The receipt flow runs from a row's upload button through a
 * permission check, chooseImage and onActivityResult to uploadImg, with the task id carried
 * between those calls in the id field. The page field is shared by resume, swipe refresh,
 * load-more and a successful upload, and getlistPost sends whatever value it holds at that moment.
 * View fields are bound in onCreateView and released in onDestroyView.
 */
package com.android.junfahuoyun.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.junfahuoyun.R;
import com.android.junfahuoyun.activity.CarInfoActivity;
import com.android.junfahuoyun.activity.DriverInfoActivity;
import com.android.junfahuoyun.activity.TaskDetailActivity;
import com.android.junfahuoyun.adapter.CommonRecyclerViewAdapter;
import com.android.junfahuoyun.adapter.CommonRecyclerViewHolder;
import com.android.junfahuoyun.base.BaseFragment;
import com.android.junfahuoyun.bean.TaskBean;
import com.android.junfahuoyun.bean.UserInfoBean;
import com.android.junfahuoyun.utils.jsckson.JsonUtil;
import com.android.junfahuoyun.view.SwipeRefreshView;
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

public class HomeFragment extends BaseFragment {

    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.sw_view)
    SwipeRefreshView swView;
    @BindView(R.id.data_textview)
    TextView dataTextview;
    @BindView(R.id.renzheng_view)
    TextView renzhengView;
    @BindView(R.id.no_renzheng_view)
    RelativeLayout noRenzhengView;
    /**
     * A 1-based page index sent with every list request. Resume, swipe refresh and a successful
     * upload reset it to 1, and load-more increments it. refreshData uses it to tell a first page
     * from a following one.
     */
    private int page = 1;
    private int totalPage = 0;
    private CommonRecyclerViewAdapter<TaskBean> mAdapter;
    private List<TaskBean> mList = new ArrayList<>();
    /**
     * initData fills this list, and the row button requests all three permissions together with
     * request code 1001 when any of them is missing.
     */
    private final List<String> permissionsList = new ArrayList<>();
    /**
     * The local path of the last picked image: the compressed path when the picker produced one,
     * otherwise the original path.
     */
    private String imageUrl = "";
    /**
     * The profile parsed from the last user info reply. Its driver_check and car_check codes
     * decide the verification prompt, the dialog's target screen and the verify button's target
     * screen.
     */
    private UserInfoBean mBean = null;
    /**
     * The task id of the row whose upload button was tapped last. uploadImg reads it only after
     * the picker returns, so a later tap before the upload starts replaces it.
     */
    private String id;

    @Override
    protected View initView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_home, null);
    }

    Unbinder unbinder;

    @Override
    protected void initData() {
        permissionsList.add(Manifest.permission.CAMERA);
        permissionsList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissionsList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        mBaseTitle.setTitle("任务中心");
        mBaseTitle.setBgColor(R.color.transparent);
        // A one-column grid, so the rows stack like a vertical list.
        rvView.setLayoutManager(new GridLayoutManager(mContext, 1));
        // The adapter works over mList. convert binds a task row and sets up its upload, detail
        // and row click handlers.
        mAdapter = new CommonRecyclerViewAdapter<TaskBean>(mContext, mList) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, final TaskBean entity, int position) {
                if (entity != null) {
                    holder.setText(R.id.address_view, entity.getFrom_address() + " -> " + entity.getTo_address());
                    holder.setText(R.id.yunfei_view, entity.getMoney());
                    holder.setText(R.id.huowumingcheng_view, entity.getGoods());
                    holder.setText(R.id.huowuzhongliang_view, entity.getWeight());
                    holder.setText(R.id.riqi_view, entity.getApply_at());
                    TextView shangChuanHuiZhiView = holder.getView(R.id.shangchuanhuizhi_view);
                    TextView zhuangTaiView = holder.getView(R.id.zhuangtai_view);
                    // A status of "0" gets the in-transit badge and a visible upload button. Any
                    // other status is shown as finished with the button hidden. Rows are recycled,
                    // so both branches set the button's visibility explicitly.
                    if ("0".equals(entity.getStatus())) {//运输中
                        zhuangTaiView.setBackgroundResource(R.drawable.circle_bg_blue2);
                        zhuangTaiView.setText("运输中");
                        shangChuanHuiZhiView.setVisibility(View.VISIBLE);
                        shangChuanHuiZhiView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The id is stored before the permission check so it is already
                                // set when the picker result arrives.
                                id = entity.getId();
                                // Below Android 6.0 (API 23), permissions are granted at install,
                                // so the picker opens directly. From 6.0 on, camera, write storage
                                // and read storage must all be granted already.
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                                    chooseImage();
                                } else {
                                    if (ContextCompat.checkSelfPermission(getActivity().getApplicationContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                                            ContextCompat.checkSelfPermission(getActivity().getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                                            ContextCompat.checkSelfPermission(getActivity().getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                        chooseImage();
                                    } else {
                                        requestPermissions(permissionsList.toArray(new String[permissionsList.size()]), 1001);
                                    }
                                }
                            }
                        });
                    } else {//已完成
                        zhuangTaiView.setText("已完成");
                        zhuangTaiView.setBackgroundResource(R.drawable.circle_bg);
                        shangChuanHuiZhiView.setVisibility(View.GONE);
                    }
                    // Both the detail link and the whole row open TaskDetailActivity with the task
                    // id under the key "id".
                    TextView renWuXiangQingView = holder.getView(R.id.renwuxiangqing_view);
                    renWuXiangQingView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(getActivity(), TaskDetailActivity.class)
                                    .putExtra("id", entity.getId()));
                        }
                    });
                    RelativeLayout baseView = holder.getView(R.id.base_view);
                    baseView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(getActivity(), TaskDetailActivity.class)
                                    .putExtra("id", entity.getId()));
                        }
                    });
                }
            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_view;
            }
        };

        // Turns on load-more so the adapter calls the onloadmore listener registered in initEvent.
        mAdapter.setLoadMore(true);
        rvView.setAdapter(mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, including a return from the verification or detail screens.
        // The profile is therefore re-checked and the list restarts at page 1.
        getUserInfoPost();
        page = 1;
        getlistPost();
    }

    private void getUserInfoPost() {
        Map<String, String> map = new HashMap<>();
        // Sends no parameters. USER_INFO_REQUEST makes httpCallBack pass the reply to setUserInfo.
        post(Constant.USER_INFO_REQUEST, "http://203.0.113.1/index.php/index/user/get_user_info", map);
    }

    private void chooseImage() {
        // Opens the gallery for exactly one image with compression on. The result arrives in
        // onActivityResult under CHOOSE_REQUEST.
        PictureSelector.create(getActivity())
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .compress(true)//是否压缩
                .selectionMode(PictureConfig.SINGLE)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled picker leaves imageUrl and id unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    // Only the first selected item is used, since the picker allows a single
                    // image.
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
        // Posts a multipart request with the stored "token" header, the task id and the image
        // under "receipt". If the file does not exist, the request still goes out with only the
        // id.
        showProgressDialog("");
        File file = new File(filePath);
        AsyncHttpClient client = null;
        try {
            client = new AsyncHttpClient();
            client.addHeader("token", SPHelper.getString(getActivity(), "token"));
            RequestParams params = new RequestParams();
            params.put("id", id);
            if (file.exists()) {
                params.put("receipt", file);
            }
            client.post("http://203.0.113.1/index.php/index/user/receipt", params, new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    // The progress dialog is closed on both success and failure.
                    cancelProgressDialog();
                    String response = new String(responseBody);
                    // A non-empty body is read as JSON. A status of "1" reloads page 1 so the row
                    // shows its new state, and msg is shown whatever the status.
                    if (!"".equals(response)) {
                        JSONObject obj = JSONTools.parseJSON(response);
                        String status = JSONTools.getString(obj, "status");
                        String msg = JSONTools.getString(obj, "msg");
                        if ("1".equals(status)) {
                            page = 1;
                            getlistPost();
                        }
                        showToast(msg);
                    }
                    // Clears the picker's cache directory after every success callback, including
                    // one with an empty body.
                    PictureFileUtils.deleteCacheDirFile(getActivity());
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    cancelProgressDialog();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * USER_INFO_REQUEST is not this request's id; WORK_LIST_REQUEST routes the reply to
     * refreshData, and the current page value is sent.
     */
    public void getlistPost() {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        post(Constant.WORK_LIST_REQUEST, "http://203.0.113.1/index.php/index/user/work_list", map);

    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr, String msg) {
        super.httpCallBack(requestId, responseCode, returnStr, msg);
        swView.setRefreshing(false);
        switch (requestId) {
            case Constant.USER_INFO_REQUEST:
                if (responseCode == 900) {
                    setUserInfo(returnStr);
                } else {
                    showToast(returnStr);
                }
                break;
            case Constant.WORK_LIST_REQUEST://任务列表
                if (responseCode == 900) {
                    // Parses the reply as a JSON array of TaskBean.
                    List<TaskBean> mInfoList = JsonUtil.fromJson(returnStr, new TypeReference<List<TaskBean>>() {
                    });
                    refreshData(mInfoList);
                } else {
                    showToast(returnStr);
                }
                break;
            case Constant.RECEIPT_REQUEST:
                if (responseCode == 900) {
                    getlistPost();
                } else {
                    showToast(returnStr);
                }
                break;
        }
    }

    /**
     * Copies the profile fields into SPHelper preferences under fixed keys, used as they stand
     * (including "head_iamge"), and then sets the verification notice.
     */
    private void setUserInfo(String returnStr) {
        mBean = JsonUtil.fromJson(returnStr, new TypeReference<UserInfoBean>() {
        });
        SPHelper.setString(getActivity(), "nick_name", mBean.getNick());
        SPHelper.setString(getActivity(), "head_iamge", mBean.getAvatar());
        SPHelper.setString(getActivity(), "phone", mBean.getUsername());
        SPHelper.setString(getActivity(), "income", mBean.getIncome());
        SPHelper.setString(getActivity(), "can_withdraw_price", mBean.getCan_withdraw());
        SPHelper.setString(getActivity(), "band_bank", mBean.getBank_name());
        SPHelper.setString(getActivity(), "true_name", mBean.getTrue_name());
        SPHelper.setString(getActivity(), "card_no", mBean.getCard_no());
        SPHelper.setString(getActivity(), "card_start", mBean.getCard_start());
        SPHelper.setString(getActivity(), "card_end", mBean.getCard_end());
        SPHelper.setString(getActivity(), "card_z", mBean.getCard_z());
        SPHelper.setString(getActivity(), "card_f", mBean.getCard_f());
        SPHelper.setString(getActivity(), "driver_z", mBean.getDriver_z());
        SPHelper.setString(getActivity(), "driver_f", mBean.getDriver_f());
        SPHelper.setString(getActivity(), "car_true_name", mBean.getCar_true_name());
        SPHelper.setString(getActivity(), "car_mobile", mBean.getCar_mobile());
        SPHelper.setString(getActivity(), "car_no", mBean.getCar_no());
        SPHelper.setString(getActivity(), "car_type", mBean.getCar_type());
        SPHelper.setString(getActivity(), "car_xingchezheng", mBean.getCar_xingchezheng());
        SPHelper.setString(getActivity(), "car_daolu", mBean.getCar_daolu());
        SPHelper.setString(getActivity(), "car_run", mBean.getCar_run());
        SPHelper.setString(getActivity(), "car_zige", mBean.getCar_zige());
        // The notice starts visible, and only the fully verified branch hides it again.
        noRenzhengView.setVisibility(View.VISIBLE);
        // A driver_check of 0 or 3 is tested before car_check. For example, driver_check 1 with
        // car_check 3 takes the second branch, shows the prompt, and the dialog's confirm button
        // then opens CarInfoActivity.
        if (mBean.getDriver_check() == 0 || mBean.getDriver_check() == 3) {
            dataTextview.setText("完成认证，才可以指派任务哦");
            renzhengView.setVisibility(View.VISIBLE);
            // The dialog appears on every profile reply that fails the check, which means on every
            // resume until verification passes.
            renzhengDialog();
        } else if (mBean.getCar_check() == 0 || mBean.getCar_check() == 3) {
            dataTextview.setText("完成认证，才可以指派任务哦");
            renzhengView.setVisibility(View.VISIBLE);
            renzhengDialog();
        } else {
            noRenzhengView.setVisibility(View.GONE);
            renzhengView.setVisibility(View.GONE);
            dataTextview.setText("暂无数据");
        }
    }

    /**
     * Builds the verification dialog from layout_renzheng. Cancel only dismisses it. Confirm
     * dismisses it and repeats the same driver-then-car check as setUserInfo to choose the screen
     * to open.
     */
    private void renzhengDialog() {
        View popupView = getLayoutInflater().inflate(R.layout.layout_renzheng, null);
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.dialog_style);
        final AlertDialog dialog = builder.setView(popupView).create();
        TextView mTitleTextView = popupView.findViewById(R.id.title_view);
        TextView mCancelTextView = popupView.findViewById(R.id.cancle_view);
        TextView mSureTextView = popupView.findViewById(R.id.sure_view);

        mCancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        mSureTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (mBean.getDriver_check() == 0 || mBean.getDriver_check() == 3) {
                    startActivity(new Intent(getActivity(), DriverInfoActivity.class));
                } else if (mBean.getCar_check() == 0 || mBean.getCar_check() == 3) {
                    startActivity(new Intent(getActivity(), CarInfoActivity.class));

                }
            }
        });
        dialog.show();
    }


    /**
     * Page 1 passes true to refreshDatas and later pages pass false. Only page 1 decides the empty
     * state: a null or empty list shows noRenzhengView, which is the same view used for the
     * verification notice.
     */
    private void refreshData(List<TaskBean> mInfoList) {
        if (page == 1) {
            if (mInfoList == null || mInfoList.size() == 0) {
                noRenzhengView.setVisibility(View.VISIBLE);
            } else {
                noRenzhengView.setVisibility(View.GONE);
            }
            mAdapter.refreshDatas(mInfoList, true);
        } else {
            mAdapter.refreshDatas(mInfoList, false);
        }
    }

    @Override
    protected void initEvent() {
        // A swipe resets the page to 1, passes null with true to the adapter, and then requests
        // page 1 again.
        swView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mAdapter.refreshDatas(null, true);
                getlistPost();
            }
        });
        mAdapter.setOnLoadMoreListener(new CommonRecyclerViewAdapter.OnLoadMoreListener() {
            @Override
            public void onloadmore() {
                // The page is incremented before the request, so getlistPost sends the next page
                // number.
                page++;
                getlistPost();
            }
        });
    }


    /**
     * Both views are wired to this method, but only renzheng_view acts. It routes to
     * DriverInfoActivity or CarInfoActivity with the same check as the dialog.
     */
    @OnClick({R.id.renzheng_view, R.id.no_renzheng_view})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.renzheng_view) {
            if (mBean.getDriver_check() == 0 || mBean.getDriver_check() == 3) {
                startActivity(new Intent(getActivity(), DriverInfoActivity.class));
            } else if (mBean.getCar_check() == 0 || mBean.getCar_check() == 3) {
                startActivity(new Intent(getActivity(), CarInfoActivity.class));

            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The binding runs after the base class has created the root view. The returned Unbinder
        // is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields so the fragment does not keep the destroyed view
        // hierarchy.
        unbinder.unbind();
    }
}
