/*
 * Shows a dialog without a title that holds one nickname field with cancel and confirm buttons.
 * Cancel closes it. Confirm hands the field's current text to the listener and leaves the dialog
 * open, so the listener decides when to dismiss it. setInfo fills the field in advance.
 */
package com.android.junfahuoyun.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.android.junfahuoyun.R;

/**
 * 修改昵称弹框：确定时把输入的昵称交给监听器（由调用方检查、提交并关闭）
 */
public class UpdateNameDialog extends Dialog {
    private EditText mNickView;
    private OnUpdateNameItemClickListener mListener;

    public UpdateNameDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_update_name);
        mNickView = findViewById(R.id.nick_edit_view);
        findViewById(R.id.dialog_cancel_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.dialog_sure_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, confirm does nothing. The text is passed exactly as typed,
                // untrimmed and possibly empty.
                if (mListener != null) {
                    mListener.onUpdateNameItemClick(mNickView.getText().toString());
                }
            }
        });
    }

    public void setInfo(String name) {
        mNickView.setText(name);
        // Puts the cursor after the last character so typing continues the old name; for example,
        // "Tom" leaves it at position 3.
        mNickView.setSelection(mNickView.getText().length());
    }

    public void setOnUpdateNameItemClickListener(OnUpdateNameItemClickListener listener) {
        this.mListener = listener;
    }

    public interface OnUpdateNameItemClickListener {
        void onUpdateNameItemClick(String name);
    }
}
