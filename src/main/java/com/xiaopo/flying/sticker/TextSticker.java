package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

/**
 * A text sticker. The text is drawn twice: first with the outline/shadow paint {@link #D()}, then
 * with the fill paint {@link #R()} (colour, texture or gradient shader). {@link #U()} lays the
 * text out again and resizes the sticker to fit it.
 */
public class TextSticker extends Sticker {

    private final Context context;
    private TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private final TextPaint borderPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private String text = "";
    private String typeFaceName = "";
    private String fontUrl = "";
    private float fontSize;
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    private float lineSpacingExtra = 0f;
    private float lineSpacingMultiplier = 1f;
    private int textAlpha = 255;
    private Drawable background;
    private int[] gradientColors = {0, 0};
    private float[] gradientPosition = {0f, 0f, 0f, 0f, 0f, 1f};
    private Shader.TileMode tileMode = Shader.TileMode.CLAMP;
    private int shadowLayerColor;
    private float shadowLayerRadius;
    private float shadowLayerDx;
    private float shadowLayerDy;
    private String shaderName = "";
    private StaticLayout fillLayout;
    private StaticLayout borderLayout;
    private float width;
    private float height;

    public TextSticker(Context context) {
        this.context = context;
        borderPaint.setColor(Color.TRANSPARENT);
        U();
    }

    /** Re-lays the text out from the paints, alignment and spacing, and fits the bounds to it. */
    public TextSticker U() {
        borderPaint.setTextSize(textPaint.getTextSize());
        borderPaint.setTypeface(textPaint.getTypeface());
        borderPaint.setLetterSpacing(textPaint.getLetterSpacing());
        float pad = borderPaint.getStrokeWidth();
        int textWidth = (int) Math.ceil(Math.max(Layout.getDesiredWidth(text, textPaint), Layout.getDesiredWidth(text, borderPaint)));
        fillLayout = new StaticLayout(text, textPaint, textWidth, alignment, lineSpacingMultiplier, lineSpacingExtra, false);
        borderLayout = new StaticLayout(text, borderPaint, textWidth, alignment, lineSpacingMultiplier, lineSpacingExtra, false);
        width = textWidth + 2 * pad;
        height = fillLayout.getHeight() + 2 * pad;
        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(getMatrix());
        if (textAlpha < 255) {
            canvas.saveLayerAlpha(0, 0, width, height, textAlpha);
        }
        if (background != null) {
            background.setBounds(0, 0, (int) width, (int) height);
            background.draw(canvas);
        }
        float pad = borderPaint.getStrokeWidth();
        canvas.translate(pad, pad);
        borderLayout.draw(canvas);
        fillLayout.draw(canvas);
        canvas.restore();
    }

    @Override
    public float getWidth() {
        return width;
    }

    @Override
    public float getHeight() {
        return height;
    }

    /** The text background picture (may be null). */
    @Override
    public Drawable getDrawable() {
        return background;
    }

    /** Sets the text background picture. */
    public TextSticker W(Drawable drawable) {
        background = drawable;
        return this;
    }

    /** Text alpha, 0..255. */
    @Override
    public int getAlpha() {
        return textAlpha;
    }

    public TextSticker V(int alpha) {
        textAlpha = alpha;
        return this;
    }

    public int C() {
        return textAlpha;
    }

    public int getTextAlpha() {
        return textAlpha;
    }

    /** Sets the text. */
    public TextSticker j0(String text) {
        this.text = text == null ? "" : text;
        return this;
    }

    public String getText() {
        return text;
    }

    public String P() {
        return text;
    }

    /** Sets the font name (saved as the template's font). */
    public TextSticker o0(String name) {
        typeFaceName = name;
        return this;
    }

    public String getTypeFaceName() {
        return typeFaceName;
    }

    public TextSticker Y(String url) {
        fontUrl = url;
        return this;
    }

    public String getFontUrl() {
        return fontUrl;
    }

    /** Font file size in MB. */
    public TextSticker X(float sizeMB) {
        fontSize = sizeMB;
        return this;
    }

    public TextSticker setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
        borderPaint.setTypeface(typeface);
        return this;
    }

    public TextSticker p0(Typeface typeface) {
        return setTypeface(typeface);
    }

    public TextSticker setTextAlign(Layout.Alignment alignment) {
        this.alignment = alignment;
        return this;
    }

    public TextSticker k0(Layout.Alignment alignment) {
        return setTextAlign(alignment);
    }

    public Layout.Alignment getAlignment() {
        return alignment;
    }

    public Layout.Alignment Q() {
        return alignment;
    }

    public TextSticker setLineSpacing(float add, float multiplier) {
        lineSpacingExtra = add;
        lineSpacingMultiplier = multiplier;
        return this;
    }

    public TextSticker d0(float add, float multiplier) {
        return setLineSpacing(add, multiplier);
    }

    public float getLineInterval() {
        return lineSpacingExtra;
    }

    public float J() {
        return lineSpacingExtra;
    }

    /** Sets the text size in dp on both paints. */
    public TextSticker n0(float sizeDp) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, sizeDp, context.getResources().getDisplayMetrics());
        textPaint.setTextSize(px);
        borderPaint.setTextSize(px);
        return this;
    }

    /** Text size in px. */
    public float S() {
        return textPaint.getTextSize();
    }

    /** Sets the text colour. */
    public TextSticker l0(int color) {
        textPaint.setColor(color);
        return this;
    }

    /** Letter spacing in em, on both paints. */
    public TextSticker c0(float spacing) {
        textPaint.setLetterSpacing(spacing);
        borderPaint.setLetterSpacing(spacing);
        return this;
    }

    /** Fill paint. */
    public TextPaint R() {
        return textPaint;
    }

    public TextPaint getTextPaint() {
        return textPaint;
    }

    public TextSticker m0(TextPaint paint) {
        textPaint = paint;
        return this;
    }

    /** Outline/shadow paint, drawn under the fill. */
    public TextPaint D() {
        return borderPaint;
    }

    public TextPaint getBorderPaint() {
        return borderPaint;
    }

    /** Gradient colours [start, end]; 0 = unset. */
    public int[] G() {
        return gradientColors;
    }

    public int[] getGradientColors() {
        return gradientColors;
    }

    public TextSticker Z(int[] colors) {
        gradientColors = colors.clone();
        return this;
    }

    /** Gradient [x0, y0, x1, y1, stop0, stop1]. */
    public float[] I() {
        return gradientPosition;
    }

    public float[] getGradientPosition() {
        return gradientPosition;
    }

    public TextSticker b0(float[] position) {
        gradientPosition = position.clone();
        return this;
    }

    public Shader.TileMode H() {
        return tileMode;
    }

    public Shader.TileMode getTileMode() {
        return tileMode;
    }

    public TextSticker a0(Shader.TileMode mode) {
        tileMode = mode;
        return this;
    }

    public TextSticker f0(int color) {
        shadowLayerColor = color;
        return this;
    }

    public int L() {
        return shadowLayerColor;
    }

    public int getShadowLayerColor() {
        return shadowLayerColor;
    }

    public TextSticker i0(float radius) {
        shadowLayerRadius = radius;
        return this;
    }

    public float getShadowLayerRadius() {
        return shadowLayerRadius;
    }

    public TextSticker g0(float dx) {
        shadowLayerDx = dx;
        return this;
    }

    public float getShadowLayerDx() {
        return shadowLayerDx;
    }

    public TextSticker h0(float dy) {
        shadowLayerDy = dy;
        return this;
    }

    public float getShadowLayerDy() {
        return shadowLayerDy;
    }

    /** Texture resource entry name, "" for none. */
    public TextSticker e0(String name) {
        shaderName = name;
        return this;
    }

    public String getShaderName() {
        return shaderName;
    }
}
