/*
 * Stand-in for an outside colour picker library that no registry serves: a plain colour wheel,
 * written from what this app calls (ViewUtils). Hue runs round the wheel and saturation from the
 * centre out; a touch picks a colour at full brightness.
 */
package jaldanex.chiralcode.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ColorPicker extends View {

    public interface OnColorChangedListener {
        void onColorChanged(int color);
    }

    private final Paint mWheel = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mMarker = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] mHsv = {0f, 0f, 1f};
    private OnColorChangedListener mListener;

    public ColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMarker.setStyle(Paint.Style.STROKE);
        mMarker.setStrokeWidth(4);
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        mListener = listener;
    }

    /**
     * The picked colour, at full brightness.
     */
    public int getColor() {
        return Color.HSVToColor(new float[]{mHsv[0], mHsv[1], 1f});
    }

    /**
     * Shows the hue and saturation of the colour.
     */
    public void setColor(int color) {
        Color.colorToHSV(color, mHsv);
        invalidate();
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        int[] hues = new int[7];
        for (int i = 0; i < hues.length; i++) {
            hues[i] = Color.HSVToColor(new float[]{i * 60 % 360, 1f, 1f});
        }
        Shader sweep = new SweepGradient(w / 2f, h / 2f, hues, null);
        Shader white = new RadialGradient(w / 2f, h / 2f, Math.max(1f, radius()), Color.WHITE, 0x00FFFFFF,
                Shader.TileMode.CLAMP);
        mWheel.setShader(new ComposeShader(sweep, white, PorterDuff.Mode.SRC_OVER));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = radius();
        double angle = Math.toRadians(mHsv[0]);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, mWheel);
        canvas.drawCircle(getWidth() / 2f + (float) Math.cos(angle) * mHsv[1] * r,
                getHeight() / 2f + (float) Math.sin(angle) * mHsv[1] * r, r / 12, mMarker);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - getWidth() / 2f;
        float dy = event.getY() - getHeight() / 2f;
        mHsv[0] = (float) ((Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360);
        mHsv[1] = Math.min(1f, (float) Math.hypot(dx, dy) / radius());
        invalidate();
        if (mListener != null) {
            mListener.onColorChanged(getColor());
        }
        return true;
    }
}
