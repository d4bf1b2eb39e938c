/*
 * Dialog with a MyWheelView list of strings and cancel and confirm buttons. The wheel reports
 * selection changes through wheelViewSelectedChanged, which stores the index. Confirm dismisses
 * the dialog and passes the string at that index to the OnItemClickListener.
 */
package com.android.junfahuoyun.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.android.junfahuoyun.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择车型弹框：滚动列表选中一项，点确定后交给 OnItemClickListener
 */
public class ChooseCarTypeDialog extends Dialog implements IWheelViewSelectedListener {
    private MyWheelView mWheelView;
    private List<String> mList = new ArrayList<>();
    /**
     * Stays at -1 until the wheel first reports a selection; confirming before any report just
     * closes the dialog.
     */
    private int mIndex = -1;
    private OnItemClickListener mOnItemClickListener;

    public ChooseCarTypeDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_choose_car_type);
        mWheelView = (MyWheelView) findViewById(R.id.wheel_view);
        mWheelView.setOnWheelViewSelectedListener(this);
        findViewById(R.id.dialog_cancel_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.dialog_sure_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The range check also covers an index left over from an earlier list after
                // setInfo supplies a shorter one.
                if (mOnItemClickListener != null && mIndex >= 0 && mIndex < mList.size()) {
                    mOnItemClickListener.onItemClick(mList.get(mIndex));
                }
            }
        });
    }

    public void setInfo(List<String> list) {
        // The given list is kept, not copied, and the same reference goes to the wheel.
        mList = list == null ? new ArrayList<String>() : list;
        mWheelView.setData(mList);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public void wheelViewSelectedChanged(MyWheelView wheelView, List<String> entities, int cmdIndex) {
        mIndex = cmdIndex;
    }

    public interface OnItemClickListener {
        void onItemClick(String string);
    }
}
