/*
 * Shows a vertical, scrollable list of text rows and keeps track of one selected row. setData
 * builds one inflated row per string, and each row gets a click handler that calls
 * setSelectedIndex with its position. setSelectedIndex repaints every row (black and selected for
 * the chosen row, gray for the rest) and passes the list and index to the listener. Set the
 * listener before setData if it should hear about the automatic selection of the first row.
 */
package com.android.junfahuoyun.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.junfahuoyun.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 简单的滚动选择列表：点一行即选中，选中项交给 IWheelViewSelectedListener
 */
public class MyWheelView extends ScrollView {
    private LinearLayout mContainer;
    private List<String> mEntities = new ArrayList<>();
    /**
     * -1 means no row is selected, and it stays -1 after setData is given an empty or null list.
     */
    private int mSelectedIndex = -1;
    private IWheelViewSelectedListener mListener;

    public MyWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.VERTICAL);
        addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnWheelViewSelectedListener(IWheelViewSelectedListener listener) {
        this.mListener = listener;
    }

    /**
     * 设置数据，并选中第一项
     */
    public void setData(List<String> entities) {
        // A null list becomes an empty one, so the loop and the size check below never see null. A
        // non-null list is kept as the same reference the caller passed.
        mEntities = entities == null ? new ArrayList<String>() : entities;
        mContainer.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < mEntities.size(); i++) {
            TextView itemView = (TextView) inflater.inflate(R.layout.dialog_wheel_item, mContainer, false);
            itemView.setText(mEntities.get(i));
            final int index = i;
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelectedIndex(index);
                }
            });
            mContainer.addView(itemView);
        }
        // The index is reset before reselecting so that an empty list leaves no stale index. A
        // non-empty list always ends with row 0 selected and the listener told.
        mSelectedIndex = -1;
        if (mEntities.size() > 0) {
            setSelectedIndex(0);
        }
    }

    private void setSelectedIndex(int index) {
        mSelectedIndex = index;
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            TextView itemView = (TextView) mContainer.getChildAt(i);
            itemView.setSelected(i == index);
            itemView.setTextColor(i == index ? Color.BLACK : Color.GRAY);
        }
        if (mListener != null) {
            mListener.wheelViewSelectedChanged(this, mEntities, mSelectedIndex);
        }
    }
}
