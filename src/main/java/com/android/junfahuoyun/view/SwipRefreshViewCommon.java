/*
 * Swipe-to-refresh layout that shows a black refresh indicator when it is built with attributes,
 * as when inflated from XML.
 */
package com.android.junfahuoyun.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

public class SwipRefreshViewCommon extends SwipeRefreshLayout {

    public SwipRefreshViewCommon(Context context)
    {
        super(context, null);
    }

    public SwipRefreshViewCommon(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // Only the attribute constructor sets this color; the single-argument constructor leaves
        // the default scheme.
        setColorSchemeResources(android.R.color.black);
    }

}
