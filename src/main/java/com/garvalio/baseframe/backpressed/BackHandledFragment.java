package com.garvalio.baseframe.backpressed;

import android.support.v4.app.Fragment;

/**
 * 可处理返回键的 Fragment
 */
public abstract class BackHandledFragment extends Fragment {

    /**
     * @return true 表示已处理返回
     */
    public abstract boolean onBackPressed();
}
