/*
 * Shows a paged list of money records in a RecyclerView, with pull-to-refresh, load-more and an
 * optional month filter. initData builds the adapter and sends the first request. Pull-to-refresh,
 * load-more and the month picker each change the shared page and createdAt state, then call
 * getListPost, which posts the page and the optional year_month. The reply arrives in httpCallBack
 * and is parsed into beans. refresh then uses the page to decide whether to replace the list and
 * toggle the empty view, or to append.
 */
package com.android.junfahuoyun.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.junfahuoyun.R;
import com.android.junfahuoyun.adapter.CommonRecyclerViewAdapter;
import com.android.junfahuoyun.adapter.CommonRecyclerViewHolder;
import com.android.junfahuoyun.base.BaseActivity;
import com.android.junfahuoyun.bean.TiXianMingXiBean;
import com.android.junfahuoyun.utils.jsckson.JsonUtil;
import com.android.junfahuoyun.view.SwipRefreshViewCommon;
import com.bigkoo.pickerview.TimePickerView;
import com.fasterxml.jackson.core.type.TypeReference;
import com.garvalio.baseframe.Constant;
import com.garvalio.baseframe.utils.TimeUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TiXianMingXiActivity extends BaseActivity {

    @BindView(R.id.back_view)
    ImageView backView;
    @BindView(R.id.screening_view)
    TextView screeningView;
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.no_data_view)
    RelativeLayout noDataView;
    @BindView(R.id.sw_view)
    SwipRefreshViewCommon swView;
    /**
     * Adapter backed by mList; each row shows the bean's desc, its money with a 元 suffix, and its
     * create_at text.
     */
    private CommonRecyclerViewAdapter<TiXianMingXiBean> mAdapter;
    private List<TiXianMingXiBean> mList = new ArrayList<>();
    /**
     * 1-based page index sent with every request. Pull-to-refresh and picking a month reset it to
     * 1, and load-more increments it. refresh() reads it again when the reply arrives to choose
     * between replace and append, so it must still hold the requested page at that point.
     */
    private int page = 1;
    private int totalPage = 0;
    /**
     * Month filter in yyyy-MM form, null until a month is picked; once set it stays in effect for
     * later refreshes and load-mores.
     */
    private String createdAt;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_tixianmingxi);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // initAdapter also sends the first request, so it relies on initView having already bound
        // rvView.
        initAdapter();
    }

    private void initAdapter() {
        rvView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CommonRecyclerViewAdapter<TiXianMingXiBean>(this, mList) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, TiXianMingXiBean entity, int position) {
                holder.setText(R.id.type_view, entity.getDesc());
                holder.setText(R.id.price_view, entity.getMoney() + "元");
                holder.setText(R.id.time_view, entity.getCreate_at());
            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_tixianmingxi;
            }
        };
        // Turns on the adapter's load-more trigger, which calls the onloadmore listener registered
        // in initEvent.
        mAdapter.setLoadMore(true);
        rvView.setAdapter(mAdapter);
        //加载接口
        getListPost();
    }

    @Override
    protected void initEvent() {
        swView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // Tells the adapter to reset its contents in replace mode, with no list, before
                // page 1 is fetched again.
                mAdapter.refreshDatas(null, true);
                getListPost();
            }
        });
        mAdapter.setOnLoadMoreListener(new CommonRecyclerViewAdapter.OnLoadMoreListener() {
            @Override
            public void onloadmore() {
                // The page is advanced before the request, so refresh() sees a page above 1 and
                // appends the result.
                page++;
                getListPost();
            }
        });
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        screeningView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseDateDialog();
            }
        });
    }

    /**
     * 选择日期
     */
    private void chooseDateDialog() {
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // setType enables only the year and month columns, so the picked date is reduced
                // to a yyyy-MM string and sent as year_month.
                createdAt = TimeUtil.format(date, "yyyy-MM");
                // Going back to page 1 makes refresh() replace the list with the filtered month
                // instead of appending to the old rows.
                page = 1;
                getListPost();
            }
        }).setType(new boolean[]{true, true, false, false, false, false}).setTitleText("日期")
                .setTitleColor(getResources().getColor(R.color.black)).setSubmitColor(getResources().getColor(R.color.pink_color))
                .setCancelColor(getResources().getColor(R.color.black)).build();
//调用show方法显示时间选择器
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }

    /**
     * year_month is left out when createdAt is null or empty, so until a month is picked no filter
     * is sent.
     */
    private void getListPost() {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        if (!TextUtils.isEmpty(createdAt)) {
            map.put("year_month", createdAt);
        }
        post(Constant.MONEY_LIST_REQUEST, "http://203.0.113.1/index.php/index/user/user_money_list", map);
    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr, String msg) {
        super.httpCallBack(requestId, responseCode, returnStr, msg);
        // Runs for every callback, not just this request id, so the progress dialog and swipe
        // spinner always stop.
        cancelProgressDialog();
        swView.setRefreshing(false);
        if (requestId == Constant.MONEY_LIST_REQUEST) {
            // A Jackson TypeReference keeps the generic element type, so the body is parsed as a
            // JSON array of beans.
            List<TiXianMingXiBean> mInfoList = JsonUtil.fromJson(returnStr, new TypeReference<List<TiXianMingXiBean>>() {
            });
            refresh(mInfoList);
        }
    }

    /**
     * Page 1 replaces the content and sets the no-data view: a null or empty list shows it,
     * otherwise it is hidden. A later page appends its rows and leaves the view as it is, even
     * when that page is empty.
     */
    private void refresh(List<TiXianMingXiBean> mInfoList) {
        if (page == 1) {
            if (mInfoList == null || mInfoList.size() == 0) {
                noDataView.setVisibility(View.VISIBLE);
            } else {
                noDataView.setVisibility(View.GONE);
            }
            mAdapter.refreshDatas(mInfoList, true);
        } else {
            mAdapter.refreshDatas(mInfoList, false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
