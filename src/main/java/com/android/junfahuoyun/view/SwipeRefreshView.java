/*
 * Adds nothing of its own to SwipRefreshViewCommon. Its two constructors only forward their
 * arguments, so it can be created from code or from a layout.
 */
package com.android.junfahuoyun.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 下拉刷新控件：即 SwipRefreshViewCommon（刷新、监听都由它和 SwipeRefreshLayout 提供）
 */
public class SwipeRefreshView extends SwipRefreshViewCommon {

    public SwipeRefreshView(Context context) {
        super(context);
    }

    public SwipeRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
