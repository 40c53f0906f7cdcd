/*
 * Draws a darkened scrim over the whole view with a clear rounded-rectangle window in it, outlined
 * in white, plus a black fill in that window whose alpha keeps pulsing. onSizeChanged derives the
 * window rectangle from the view size and renders the scrim once into a cached bitmap. Each onDraw
 * paints that bitmap, then the pulsing fill, then advances the alpha and schedules another draw,
 * so the animation runs for as long as the view keeps drawing.
 */
package dz.agmc.ccp2rip.MrzScanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import dz.agmc.ccp2rip.R;

public class FrameOverlay extends View {
    private Bitmap windowFrame;
    private Paint framePaint, borderPaint, innerPaint;
    private RectF innerRectangle;
    private int frameLeft, frameRight, frameTop, frameBottom;
    /**
     * alphaValue starts at 255, outside the 0..150 pulse range. The first update clamps it back to
     * 150.
     */
    private int cornerRadius, frameAlpha, alphaValue = 255;
    private boolean increasing = true;
    private int flashSpeed = 5;
    private int delayMillis = 30;

    public FrameOverlay(Context context) {
        super(context);
        init();
    }

    public FrameOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FrameOverlay(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void createWindowFrame(int width, int height) {
        // Bitmap.createBitmap rejects zero sizes, so windowFrame stays null and onDraw skips the
        // scrim.
        if (width == 0 || height == 0) return;

        windowFrame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas osCanvas = new Canvas(windowFrame);
        osCanvas.drawRect(0, 0, width, height, framePaint);

        // CLEAR wipes the pixels under the rounded rectangle, punching a transparent window
        // through the scrim just drawn.
        framePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        osCanvas.drawRoundRect(innerRectangle, cornerRadius, cornerRadius, framePaint);
        // Reset so the next frame background is drawn normally
        framePaint.setXfermode(null);
        // The stroke is drawn after the clear so the white border sits on the window's edge rather
        // than being erased.
        osCanvas.drawRoundRect(innerRectangle, cornerRadius, cornerRadius, borderPaint);
    }

    private void init() {
        // frameAlpha sets only the scrim's darkness; the window's pulsing fill uses alphaValue.
        frameAlpha = getResources().getInteger(R.integer.frame_alpha);
        cornerRadius = getResources().getDimensionPixelSize(R.dimen.frame_corner_radius);

        framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        framePaint.setColor(Color.argb(frameAlpha, 0, 0, 0));

        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStrokeWidth(5);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);

        innerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        innerPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Moves alphaValue flashSpeed steps at a time between 0 and 150, flipping direction at each
     * end. Starting from 255, it adds 5 to get 260, flips, and clamps to 150. It then falls 5 per
     * frame, reaching 0 after 30 frames, roughly 0.9 s at 30 ms per frame.
     */
    private void updateAlphaValue() {
        if (increasing) {
            alphaValue += flashSpeed;
            if (alphaValue >= 150) {
                increasing = false;
            }
        } else {
            alphaValue -= flashSpeed;
            if (alphaValue <= 0) {
                increasing = true;
            }
        }
        // The clamp stops overshoot past either end, since a step may cross a bound before the
        // direction flips.
        alphaValue = Math.max(0, Math.min(150, alphaValue));
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (windowFrame != null) {
            canvas.drawBitmap(windowFrame, 0, 0, null);
        }

        // The fill is redrawn every frame over the transparent window, so its alpha alone sets how
        // dark the window looks.
        innerPaint.setColor(Color.argb(alphaValue, 0, 0, 0));
        canvas.drawRoundRect(innerRectangle, cornerRadius, cornerRadius, innerPaint);

        updateAlphaValue();

        // Invalidate the view after a delay to trigger the animation.
        postInvalidateDelayed(delayMillis);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The window is centred horizontally inside a square of the shorter side. For example,
        // w=1080 and h=1920 give frameWidth=1080 and offset 0.
        int frameWidth = Math.min(w, h);
        int widthOffset = (w - frameWidth) / 2;

        int margin = getResources().getDimensionPixelSize(R.dimen.frame_margin);
        frameLeft = margin + widthOffset;
        frameRight = widthOffset + frameWidth - margin;

        // With a margin of 40, the window spans 40..1040, which is 1000 wide. 1000/3.86 gives a
        // height of 259, so top=(1920-259)/2=830 and bottom=1089.
        float aspectRatio = 3.86f;
        int calculatedHeight = (int) ((frameRight - frameLeft) / aspectRatio);
        frameTop = (h - calculatedHeight) / 2;
        frameBottom = frameTop + calculatedHeight;

        innerRectangle = new RectF(frameLeft, frameTop, frameRight, frameBottom);

        // The scrim is rebuilt on every resize so the cut-out matches the new rectangle.
        createWindowFrame(w, h);

    }
}
