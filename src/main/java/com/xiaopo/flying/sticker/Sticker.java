package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A drawable item placed on a {@link StickerView} through its matrix.
 */
public abstract class Sticker {

    private final Matrix matrix = new Matrix();
    private final float[] matrixValues = new float[9];
    private String imgUrl = "";
    private String color = "";

    public Matrix getMatrix() {
        return matrix;
    }

    public Sticker setMatrix(Matrix m) {
        matrix.set(m);
        return this;
    }

    /** Image path or URL (for text: its background picture). */
    public Sticker setImgUrl(String url) {
        imgUrl = url;
        return this;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    /** Tint colour as hex, "" for none. */
    public Sticker setColor(String hex) {
        color = hex;
        return this;
    }

    public String getColor() {
        return color;
    }

    public abstract void draw(Canvas canvas);

    public abstract float getWidth();

    public abstract float getHeight();

    public abstract Drawable getDrawable();

    public abstract int getAlpha();

    public float getMatrixValue(int index) {
        matrix.getValues(matrixValues);
        return matrixValues[index];
    }

    public float getCurrentScale() {
        float sx = getMatrixValue(Matrix.MSCALE_X);
        float skewY = getMatrixValue(Matrix.MSKEW_Y);
        return (float) Math.sqrt(sx * sx + skewY * skewY);
    }

    public float getCurrentAngle() {
        return (float) Math.toDegrees(-Math.atan2(getMatrixValue(Matrix.MSKEW_X), getMatrixValue(Matrix.MSCALE_X)));
    }

    public float getRoundRotateDegree() {
        return Math.round(getCurrentAngle());
    }

    public RectF getBound() {
        return new RectF(0, 0, getWidth(), getHeight());
    }

    public float[] getMappedBoundPoints() {
        float w = getWidth(), h = getHeight();
        float[] pts = {0, 0, w, 0, 0, h, w, h};
        matrix.mapPoints(pts);
        return pts;
    }

    public PointF getMappedCenterPoint() {
        float[] pt = {getWidth() / 2f, getHeight() / 2f};
        matrix.mapPoints(pt);
        return new PointF(pt[0], pt[1]);
    }

    /** Whether the point (view coordinates) falls inside the sticker's transformed bounds. */
    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) return false;
        float[] pt = {x, y};
        inverse.mapPoints(pt);
        return getBound().contains(pt[0], pt[1]);
    }
}
