/*
 * Draws the segments given to setData each time the view is drawn. A spin rotates the whole view
 * with its property animator rather than redrawing the segments at new angles. The number of turns
 * and the duration come from round; the caller passes in the stopping index, and nothing here
 * picks it.
 */
package com.syridor.wghdwallpapers.library;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of coloured, labelled segments under a pointer at the top. startLuckyWheelWithTargetIndex
 * turns it round times and stops with the target segment under the pointer, then reports that
 * segment counted from 1.
 */
public class LuckyWheelView extends View {
    private List<LuckyItem> items = new ArrayList<>();
    /**
     * Full turns per spin before the stop; it also scales the duration at 400 ms per turn.
     */
    private int round = 10;
    private LuckyRoundItemSelectedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public interface LuckyRoundItemSelectedListener {
        void LuckyRoundItemSelected(int index);
    }

    public LuckyWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List<LuckyItem> items) {
        this.items = items;
        invalidate();
    }

    public void setRound(int round) {
        this.round = round;
    }

    public void setLuckyRoundItemSelectedListener(LuckyRoundItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Segment i spans the angles from i to i + 1 segment widths, clockwise from the top; the wheel
     * stops turned so that the middle of the target segment is under the pointer.
     */
    public void startLuckyWheelWithTargetIndex(final int index) {
        float sweep = 360f / items.size();
        // With 8 items sweep is 45, and index 2 spans 90 to 135 with its middle at 112.5. Round 10
        // gives 3600 + 247.5 = 3847.5 degrees, and a clockwise turn of 247.5 brings 112.5 up to
        // the top.
        float target = 360f * round + (360f - (index * sweep + sweep / 2));
        // Resetting to 0 makes every spin start from the same angle, so the absolute target lands
        // on the right segment; without it, a view already sitting at the target would barely
        // move.
        setRotation(0);
        animate().rotation(target).setDuration(round * 400L).setInterpolator(new DecelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // animate() returns the same animator for this view every time, so the
                        // listener is cleared to keep later animations from reporting again.
                        animate().setListener(null);
                        if (listener != null) {
                            // Reported counted from 1: index 2 is reported as 3.
                            listener.LuckyRoundItemSelected(index + 1);
                        }
                    }
                }).start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (items.isEmpty()) {
            return;
        }
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        oval.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        float sweep = 360f / items.size();
        paint.setTextSize(radius / 7);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < items.size(); i++) {
            // Canvas angles start at 3 o'clock and run clockwise, so -90 puts segment 0's start at
            // the top, matching the stop-angle math.
            float start = -90 + i * sweep;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(items.get(i).color);
            canvas.drawArc(oval, start, sweep, true, paint);
            Path path = new Path();
            // Labels follow an arc inset by a fifth of the radius, so the text sits inside the
            // rim.
            path.addArc(new RectF(oval.left + radius / 5, oval.top + radius / 5, oval.right - radius / 5, oval.bottom - radius / 5), start, sweep);
            paint.setColor(Color.WHITE);
            canvas.drawTextOnPath(items.get(i).text, path, 0, 0, paint);
        }
    }
}
