/*
 * Stand-in for the loading-view library, which is not served: each of its views paints one solid
 * shape in its colour, with a dot in its second colour where it has one, and turns once startAnim
 * is called.
 */
package com.ldoublem.loadingviewlib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

public abstract class LVShapeView extends View {

    private final Paint shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final boolean round;

    LVShapeView(Context context, AttributeSet attrs, boolean round) {
        super(context, attrs);
        this.round = round;
        shapePaint.setColor(Color.GRAY);
        dotPaint.setColor(Color.TRANSPARENT);
    }

    public void setViewColor(int color) {
        shapePaint.setColor(color);
        invalidate();
    }

    void setDotColor(int color) {
        dotPaint.setColor(color);
        invalidate();
    }

    public void startAnim() {
        startAnim(1000);
    }

    public void startAnim(int duration) {
        RotateAnimation turn = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        turn.setDuration(duration);
        turn.setInterpolator(new LinearInterpolator());
        turn.setRepeatCount(Animation.INFINITE);
        startAnimation(turn);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        if (round) {
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, size / 2f, shapePaint);
        } else {
            canvas.drawRect(getWidth() / 2f - size / 2f, getHeight() / 2f - size / 2f,
                    getWidth() / 2f + size / 2f, getHeight() / 2f + size / 2f, shapePaint);
        }
        canvas.drawCircle(getWidth() / 2f, getHeight() / 4f, size / 8f, dotPaint);
    }
}
