/*
 * Shows the user's message list: after the base class builds the view and title, it sets the
 * title, creates a one-column adapter and, on every resume, requests page 1 of messages. Replies
 * come back through httpCallBack, where a success code is parsed with Jackson into MessageBean
 * objects and passed to refresh, which replaces the list for page 1 and appends for later pages.
 * Pull-to-refresh resets to page 1 and load-more advances the page before requesting again.
 * Tapping a row opens a screen or posts an EventBus event chosen by the message type, some targets
 * picked by values read through SPHelper.
 */
package com.android.junfahuoyun.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.junfahuoyun.R;
import com.android.junfahuoyun.activity.CarInfoActivity;
import com.android.junfahuoyun.activity.CarInfoDetailActivity;
import com.android.junfahuoyun.activity.DriverInfoActivity;
import com.android.junfahuoyun.activity.DriverInfoDetailActivity;
import com.android.junfahuoyun.activity.TiXianMingXiActivity;
import com.android.junfahuoyun.adapter.CommonRecyclerViewAdapter;
import com.android.junfahuoyun.adapter.CommonRecyclerViewHolder;
import com.android.junfahuoyun.base.BaseFragment;
import com.android.junfahuoyun.bean.MessageBean;
import com.android.junfahuoyun.utils.jsckson.JsonUtil;
import com.android.junfahuoyun.view.SwipRefreshViewCommon;
import com.fasterxml.jackson.core.type.TypeReference;
import com.garvalio.baseframe.Constant;
import com.garvalio.baseframe.utils.SPHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * A simple {@link Fragment} subclass.
 */
public class CategoryFragment extends BaseFragment {
    /**
     * These views are bound by ButterKnife in onCreateView and are only usable between that call
     * and onDestroyView.
     */
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.no_data_view)
    RelativeLayout noDataView;
    @BindView(R.id.sw_view)
    SwipRefreshViewCommon swView;
    Unbinder unbinder;
    private CommonRecyclerViewAdapter<MessageBean> mAdapter;
    /**
     * The list handed to the adapter at construction; later updates go through refreshDatas.
     */
    private List<MessageBean> mList = new ArrayList<>();
    /**
     * The 1-based page sent with each request: reset to 1 on resume and on pull-to-refresh, and
     * raised by one on load-more.
     */
    private int page = 1;
    private int totalPage = 0;

    public CategoryFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The base onCreateView inflates the layout through initView, so binding has to follow it.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected View initView(LayoutInflater inflater) {
        // No parent is passed, so the inflated root is not attached here; the framework adds it to
        // the container.
        return inflater.inflate(R.layout.fragment_category, null);

    }

    @Override
    protected void initData() {
        // mBaseTitle is used without a null check, so fragment_category must contain base_title.
        mBaseTitle.setTitle("消息");
        mBaseTitle.setBgColor(R.color.transparent);
        // The adapter is created here, before initEvent, which attaches listeners to it.
        initAdapter();
    }

    private void initAdapter() {
        rvView.setLayoutManager(new GridLayoutManager(mContext, 1));
        mAdapter = new CommonRecyclerViewAdapter<MessageBean>(mContext, mList) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, MessageBean entity, int position) {
                // Null entries still get a row but keep no text or click handler from this call.
                if (entity != null) {
                    holder.setText(R.id.title_view, entity.getTitle());
                    holder.setText(R.id.content_view, entity.getMsg());
                    holder.setText(R.id.date_view, entity.getCreate_time());
                    RelativeLayout base_view = holder.getView(R.id.base_view);
                    base_view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //1--列表 2--发布任务 3--个人信息 4--添加或修改 5--车辆信息 6--添加或修改
                            switch (entity.getMsg_type()) {
                                case 1:
                                    startActivity(new Intent(getActivity(), TiXianMingXiActivity.class));
                                    break;
                                case 2:
                                    Bundle bundle = new Bundle();
                                    // Instead of opening an activity, this posts a Bundle on the
                                    // default EventBus, leaving the screen switch to a subscriber
                                    // of that event; the key and value must stay as that
                                    // subscriber expects.
                                    bundle.putString("switchActivityFragment1", "switchActivityFragment1");
                                    EventBus.getDefault().post(bundle);
                                    break;
                                case 3:
                                    startActivity(new Intent(getActivity(), DriverInfoDetailActivity.class));
                                    break;
                                case 4:
                                    // A non-empty stored card_no opens the detail screen,
                                    // otherwise the entry form; case 6 makes the same choice with
                                    // car_mobile.
                                    if (!TextUtils.isEmpty(SPHelper.getString(getActivity(), "card_no"))) {
                                        startActivity(new Intent(getActivity(), DriverInfoDetailActivity.class));
                                    } else {
                                        startActivity(new Intent(getActivity(), DriverInfoActivity.class));
                                    }

                                    break;
                                case 5:
                                    startActivity(new Intent(getActivity(), CarInfoDetailActivity.class));
                                    break;
                                case 6:
                                    if (!TextUtils.isEmpty(SPHelper.getString(getActivity(), "car_mobile"))) {
                                        startActivity(new Intent(getActivity(), CarInfoDetailActivity.class));
                                    } else {
                                        startActivity(new Intent(getActivity(), CarInfoActivity.class));
                                    }
                                    break;
                            }
                        }
                    });

                }
            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_message;
            }
        };
        // Enables the adapter's load-more callback, which initEvent later sets.
        mAdapter.setLoadMore(true);//是否加载下一页数据
        rvView.setAdapter(mAdapter);
    }

    private void getMessagePost() {
        Map<String, String> map = new HashMap<>();
        // The current page is sent as text, for example page 2 after one load-more becomes "2".
        map.put("page", String.valueOf(page));
        post(Constant.MESSAGE_REQUEST, "http://203.0.113.1/index.php/index/user/msg", map);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the fragment reloads from page 1, so the list shows the first page again
        // after leaving and coming back.
        page = 1;
        getMessagePost();

    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr, String msg) {
        // The base handler closes the progress dialog and handles code 99 before the
        // message-specific work below.
        super.httpCallBack(requestId, responseCode, returnStr, msg);
        // The refresh spinner is stopped for every reply, whatever its request id or code.
        swView.setRefreshing(false);
        if (requestId == Constant.MESSAGE_REQUEST) {
            // Only code 900 is parsed as a list; any other code shows returnStr as a toast.
            if (responseCode == 900) {
                List<MessageBean> mInfoList = JsonUtil.fromJson(returnStr, new TypeReference<List<MessageBean>>() {
                });
                refresh(mInfoList);
            } else {
                showToast(returnStr);
            }
        }
    }

    private void refresh(List<MessageBean> mInfoList) {
        // For page 1 the no-data view follows the result size, and the adapter's data is replaced
        // (second argument true).
        if (page == 1) {
            if (mInfoList == null || mInfoList.size() == 0) {
                noDataView.setVisibility(View.VISIBLE);
            } else {
                noDataView.setVisibility(View.GONE);
            }
            mAdapter.refreshDatas(mInfoList, true);
        } else { //在原先的基础上增加数据
            // For later pages the no-data view is left as it was, so an empty later page does not
            // show it.
            mAdapter.refreshDatas(mInfoList, false);
        }
    }

    @Override
    protected void initEvent() {
        swView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // The adapter is emptied before the new page-1 request, so old rows disappear
                // while it loads.
                mAdapter.refreshDatas(null, true);
                getMessagePost();
            }
        });
        mAdapter.setOnLoadMoreListener(new CommonRecyclerViewAdapter.OnLoadMoreListener() {
            @Override
            public void onloadmore() {
                // The page rises before the request: with page at 1, a load-more sends "2" and the
                // reply is appended by refresh.
                page += 1;
                getMessagePost();
            }
        });

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView, since the view is gone but the
        // fragment may live on.
        unbinder.unbind();
    }

}
