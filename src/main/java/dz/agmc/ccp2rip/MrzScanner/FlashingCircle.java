/*
 * Draws a filled circle that pulses in and out of view by animating the view's own alpha instead
 * of redrawing. The paint and the looping animator are built once in init. startFlashing and
 * stopFlashing only start or cancel that animator, and each checks isRunning first, so repeated
 * calls do nothing.
 */
package dz.agmc.ccp2rip.MrzScanner;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class FlashingCircle extends View {
    private ObjectAnimator animator;
    private final Paint paint = new Paint();

    public FlashingCircle(Context context) {
        super(context);
        init();
    }

    public FlashingCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Initialize paint
        setAlpha(0.0f);
        // The paint's own alpha multiplies with the animated view alpha, so the circle's peak
        // opacity stays below 0.7.
        paint.setColor(0x96FFFF00); // Base color with alpha
        paint.setAntiAlias(true);

        // Initialize alpha animation
        animator = ObjectAnimator.ofFloat(this, "alpha", 0.0f, 0.7f, 0.0f);
        animator.setDuration(2500);  // Duration of one cycle
        // The keyframes run 0 to 0.7 to 0, the same forwards and backwards, so REVERSE repeats
        // give a smooth, endless pulse.
        animator.setRepeatMode(ObjectAnimator.REVERSE);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // Half the shorter side keeps the circle inside non-square bounds, so a 200x100 view gets
        // radius 50.
        float radius = Math.min(getWidth(), getHeight()) / 2f;

        // Draw the main circle
        canvas.drawCircle(centerX, centerY, radius, paint);
    }

    public void startFlashing() {
        if (!animator.isRunning()) {
            animator.start();
        }
    }

    public void stopFlashing() {
        if (animator.isRunning()) {
            animator.cancel();
            // Cancel leaves alpha at wherever the pulse stopped, so it is reset to hide the
            // circle.
            setAlpha(0.0f); // Ensure it's invisible when stopped
        }
    }
}
