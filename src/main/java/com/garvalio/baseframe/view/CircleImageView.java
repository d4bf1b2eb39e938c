/*
 * Draws the image clipped to the largest circle centred in the view. Each onDraw rebuilds the
 * reused path from the current size, saves the canvas, clips it and lets ImageView draw. It then
 * restores the canvas so the clip does not carry over to later drawing.
 */
package com.garvalio.baseframe.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形图片：图片按视图内切圆裁剪
 */
public class CircleImageView extends ImageView {
    private final Path mClipPath = new Path();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        mClipPath.reset();
        // The radius is half the shorter side; for example, a 200 by 100 view gets a circle of
        // radius 50 centred at (100, 50).
        mClipPath.addCircle(width / 2, height / 2, Math.min(width, height) / 2, Path.Direction.CW);
        int saveCount = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }
}
