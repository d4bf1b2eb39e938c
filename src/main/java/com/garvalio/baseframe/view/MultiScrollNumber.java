/*
 * Shows a number as a row with one TextView per character, and rolls each digit upwards from 0 to
 * its value. setNumber clears the row, writes the number in plain notation and colours each
 * character by its position. It then starts roll for each digit and shows other characters, such
 * as a dot or minus sign, as they are. The colour, size, interpolator and velocity setters only
 * affect later setNumber calls.
 */
package com.garvalio.baseframe.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.math.BigDecimal;

/**
 * 滚动数字：每一位数字从 0 向上滚动到它的值
 */
public class MultiScrollNumber extends LinearLayout {
    /**
     * An empty array leaves the text in its default colour.
     */
    private int[] mTextColors = new int[0];
    private int mTextSize = 14;
    private Interpolator mInterpolator = new AccelerateDecelerateInterpolator();
    /** 滚动速度，像素/秒（每滚过一个数字移动一行的高度） */
    private int mScrollVelocity = 1000;

    public MultiScrollNumber(Context context) {
        this(context, null);
    }

    public MultiScrollNumber(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiScrollNumber(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    /**
     * 各位数字的颜色资源，按位依次使用（不够时循环）
     */
    public void setTextColors(int[] colorRes) {
        mTextColors = colorRes;
    }

    /**
     * 字号，单位 sp
     */
    public void setTextSize(int textSize) {
        mTextSize = textSize;
    }

    public void setInterpolator(Interpolator interpolator) {
        mInterpolator = interpolator;
    }

    public void setScrollVelocity(int velocity) {
        mScrollVelocity = velocity;
    }

    public void setNumber(double number) {
        removeAllViews();
        // toPlainString avoids exponent form; for example, 1.0E7 is written as 10000000 and 12.5
        // stays 12.5.
        String text = BigDecimal.valueOf(number).toPlainString();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            TextView textView = new TextView(getContext());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSize);
            if (mTextColors.length > 0) {
                // Colours cycle by character position, dots included; for example, two colours on
                // "12.5" give colours 0, 1, 0, 1.
                textView.setTextColor(ContextCompat.getColor(getContext(), mTextColors[i % mTextColors.length]));
            }
            addView(textView);
            if (Character.isDigit(c)) {
                roll(textView, c - '0');
            } else {
                textView.setText(String.valueOf(c));
            }
        }
    }

    private void roll(final TextView textView, int digit) {
        textView.setText("0");
        // A 0 needs no animation and just keeps showing 0.
        if (digit == 0) {
            return;
        }
        final int lineHeight = textView.getLineHeight();
        ValueAnimator animator = ValueAnimator.ofFloat(0, digit);
        // The duration covers digit lines at the set speed in pixels per second; for example,
        // digit 7 with a 40 px line and velocity 1000 gives 1000*7*40/1000 = 280 ms. A velocity
        // below 1 counts as 1.
        animator.setDuration(1000L * digit * lineHeight / Math.max(1, mScrollVelocity));
        animator.setInterpolator(mInterpolator);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                // The next digit appears as soon as the value passes the previous one; for
                // example, value 2.3 shows 3 shifted down by 0.7 of a line, and it rises to rest
                // as the value reaches 3.
                int shown = (int) Math.ceil(value);
                // 新的数字从下方升上来
                textView.setText(String.valueOf(shown));
                textView.setTranslationY((shown - value) * lineHeight);
            }
        });
        animator.start();
    }
}
