/*
 * Draws a filled pie slice whose angle follows a progress value from 0 to 100.
 */
package com.selredex.double_assistant.assistant.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 饼图显示下载进度（0-100）
 */
public class ProgressPieView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public ProgressPieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0x991565C0);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        oval.set(0, 0, getWidth(), getHeight());
        // Starts at the top (-90 degrees) and sweeps clockwise; progress 25 gives 25 * 360 / 100 =
        // 90 degrees, a quarter. The float divisor keeps fractional angles.
        canvas.drawArc(oval, -90, progress * 360 / 100f, true, paint);
    }
}
