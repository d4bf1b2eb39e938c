/*
 * Callback that reports a MyWheelView selection change, passing its entries and an index.
 */
package com.android.junfahuoyun.view;

import java.util.List;

/**
 * 滚轮已选中监听器
 *
 */

public interface IWheelViewSelectedListener {
    void wheelViewSelectedChanged(MyWheelView wheelView, List<String> entities, int cmdIndex);
}
