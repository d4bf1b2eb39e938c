/*
 * Shows short or long toasts through the context given at construction, which it keeps for its
 * whole life.
 */
package com.garvalio.baseframe.view;

import android.content.Context;
import android.widget.Toast;

public class BaseToast {
    private Context mContext;

    public BaseToast(Context context) {
        mContext = context;
    }

    public void showShortToast(String text) {
        Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
    }

    public void showLongToast(String text) {
        Toast.makeText(mContext, text, Toast.LENGTH_LONG).show();
    }
}
