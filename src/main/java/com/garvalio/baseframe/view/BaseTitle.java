/*
 * Builds a title bar in code from three text views: one pinned to the left edge, a title centred
 * in the bar, and one pinned to the right, each centred vertically. The views get the ids tv_left,
 * tv_title and tv_right so they can be found by id. The setters change text, colours, the left
 * icon, the background and click listeners. The colour setters take color resource ids, not colour
 * values.
 */
package com.garvalio.baseframe.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.junfahuoyun.R;

/**
 * 标题栏：左侧返回（tv_left）、居中标题（tv_title）、右侧文字（tv_right）
 */
public class BaseTitle extends RelativeLayout {
    private TextView mLeftView;
    private TextView mTitleView;
    private TextView mRightView;

    public BaseTitle(Context context) {
        this(context, null);
    }

    public BaseTitle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The bar is at least 48 dp tall, and taller children make it grow.
        setMinimumHeight(dp(48));

        // The side texts use 15 sp and the title uses 18 sp.
        mLeftView = newTextView(R.id.tv_left, 15);
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        leftParams.addRule(CENTER_VERTICAL);
        addView(mLeftView, leftParams);

        mTitleView = newTextView(R.id.tv_title, 18);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The title is centred on the whole bar rather than on the space between the side views,
        // so its position does not depend on their widths.
        titleParams.addRule(CENTER_IN_PARENT);
        addView(mTitleView, titleParams);

        mRightView = newTextView(R.id.tv_right, 15);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightParams.addRule(CENTER_VERTICAL);
        addView(mRightView, rightParams);
    }

    private TextView newTextView(int id, int textSizeSp) {
        TextView textView = new TextView(getContext());
        textView.setId(id);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine(true);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        // A 48 dp minimum height with centred gravity gives each side a touch area at least 48 dp
        // tall.
        textView.setMinHeight(dp(48));
        textView.setPadding(dp(12), 0, dp(12), 0);
        return textView;
    }

    private int dp(int value) {
        // Converts dp to pixels with the screen density and truncates the result; for example, 48
        // dp at density 2.75 gives 132 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private int color(int colorRes) {
        // Looks up a color resource id, so callers must pass an id such as one from R.color, not a
        // colour value.
        return ContextCompat.getColor(getContext(), colorRes);
    }

    public void setTitle(int res) {
        mTitleView.setText(res);
    }

    public void setTitle(String title) {
        mTitleView.setText(title);
    }

    public void setTitleColor(int colorRes) {
        mTitleView.setTextColor(color(colorRes));
    }

    /**
     * 左右两侧文字颜色
     */
    public void setSildeTextColor(int colorRes) {
        // The left and right texts always share one colour.
        mLeftView.setTextColor(color(colorRes));
        mRightView.setTextColor(color(colorRes));
    }

    public void setBgImage(int drawableRes) {
        setBackgroundResource(drawableRes);
    }

    public void setBgColor(int colorRes) {
        setBackgroundColor(color(colorRes));
    }

    public void setLeftIcon(int iconRes) {
        // Puts the icon to the left of any left text. The zeros mean no drawable on the other
        // sides, and passing 0 here removes the icon.
        mLeftView.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
    }

    public void setRightText(String text) {
        mRightView.setText(text);
    }

    public void setLeftOnClickListener(OnClickListener listener) {
        mLeftView.setOnClickListener(listener);
    }

    public void setRightOnClickListener(OnClickListener listener) {
        mRightView.setOnClickListener(listener);
    }
}
