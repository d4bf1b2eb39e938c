/*
 * Base RecyclerView adapter: subclasses choose a layout id for each view type and fill each row in
 * convert through CommonRecyclerViewHolder. When load-more is switched on, binding the last row
 * calls the listener. The page that arrives is then passed to refreshDatas to be appended.
 */
package com.android.junfahuoyun.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用 RecyclerView 适配器：子类给出行布局和数据绑定；可分页加载更多
 */
public abstract class CommonRecyclerViewAdapter<T> extends RecyclerView.Adapter<CommonRecyclerViewHolder> {
    protected Context mContext;
    protected List<T> mDatas;
    private boolean isLoadMore = false;
    private OnLoadMoreListener mOnLoadMoreListener;

    public CommonRecyclerViewAdapter(Context context, List<T> datas) {
        this.mContext = context;
        // A non-null list is kept as is, not copied, so refreshDatas clears or grows the caller's
        // list too.
        this.mDatas = datas == null ? new ArrayList<T>() : datas;
    }

    public abstract void convert(CommonRecyclerViewHolder holder, T entity, int position);

    public abstract int getLayoutViewId(int viewType);

    @Override
    public CommonRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(getLayoutViewId(viewType), parent, false);
        return new CommonRecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CommonRecyclerViewHolder holder, int position) {
        convert(holder, mDatas.get(position), position);
        // This fires on every bind of the final position, including when that row is bound again
        // after scrolling, so the listener can be called more than once for the same page.
        if (isLoadMore && mOnLoadMoreListener != null && position == mDatas.size() - 1) {
            mOnLoadMoreListener.onloadmore();
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * 是否在显示到最后一行时加载下一页
     */
    public void setLoadMore(boolean loadMore) {
        this.isLoadMore = loadMore;
    }

    /**
     * isRefresh 为 true 时替换数据，否则追加（只绑定新行，空页不再触发加载更多）；list 为 null 时清空
     */
    public void refreshDatas(List<T> list, boolean isRefresh) {
        if (list == null || isRefresh) {
            mDatas.clear();
            if (list != null) {
                mDatas.addAll(list);
            }
            notifyDataSetChanged();
        } else {
            // Example: 10 existing rows plus a page of 5 notify an insert at positions 10 through
            // 14.
            int start = mDatas.size();
            mDatas.addAll(list);
            notifyItemRangeInserted(start, list.size());
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.mOnLoadMoreListener = onLoadMoreListener;
    }

    public interface OnLoadMoreListener {
        void onloadmore();
    }
}
