/*
 * Builds a dialog without a title that has three rows: take picture, choose photo and cancel. Each
 * row closes the dialog first. The first two rows then tell the listener which one was tapped
 * through one boolean, true for take picture and false for choose photo. Cancel only closes.
 */
package com.android.junfahuoyun.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.android.junfahuoyun.R;

/**
 * 修改头像弹框：拍照 / 从相册选择 / 取消
 */
public class UpdateHeadDialog extends Dialog {
    /**
     * This may stay null, and taps then only close the dialog.
     */
    private OnUpdateHeadItemClickListener mListener;

    public UpdateHeadDialog(Context context) {
        super(context);
        // This must run before setContentView, because Android rejects a window feature that is
        // requested after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.update_head_view);
        findViewById(R.id.take_picture_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.onUpdateHeadItemClick(true);
                }
            }
        });
        findViewById(R.id.choose_photo_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.onUpdateHeadItemClick(false);
                }
            }
        });
        findViewById(R.id.cancel_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setOnUpdateHeadItemClickListener(OnUpdateHeadItemClickListener listener) {
        this.mListener = listener;
    }

    public interface OnUpdateHeadItemClickListener {
        void onUpdateHeadItemClick(boolean isTake);
    }
}
