/*
 * Holds a text sticker's text and styling and turns them into two StaticLayouts of the same text
 * and width: one uses the fill paint and one uses the outline paint. The setters only store values
 * or change the paints. The layouts and the width and height that draw, getWidth and getHeight use
 * are the ones resizeText last built, so call resizeText after any change that affects size. draw
 * applies the sticker matrix, then an optional alpha layer and background, then paints the outline
 * layout under the fill layout, inset by the outline's stroke width. The gradient, shadow and
 * shader-name values are stored and returned here, but draw does not read them.
 */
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
 * A text sticker. The text is drawn twice: first with the outline/shadow paint {@link #getBorderPaint()},
 * then with the fill paint {@link #getTextPaint()} (colour, texture or gradient shader).
 * {@link #resizeText()} lays the text out again and resizes the sticker to fit it.
 */
public class TextSticker extends Sticker {

    /**
     * Used only by setTextSizeDp, to reach the display metrics for the dp to px conversion.
     */
    private final Context context;
    /**
     * Not final because setTextPaint can replace it; resizeText copies its size, typeface and
     * letter spacing onto borderPaint.
     */
    private TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    /**
     * The constructor makes it transparent, so the outline layout is invisible until a colour is
     * set; its stroke width also sets the padding around the text.
     */
    private final TextPaint borderPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    /**
     * Never null, since setText maps null to an empty string.
     */
    private String text = "";
    private String typeFaceName = "";
    private String fontUrl = "";
    private float fontFileSize;
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    private float lineSpacingExtra = 0f;
    private float lineSpacingMultiplier = 1f;
    /**
     * 255 draws opaque with no layer; any lower value makes draw composite the sticker through an
     * alpha layer.
     */
    private int textAlpha = 255;
    private Drawable background;
    private int[] gradientColors = {0, 0};
    /**
     * By default both ends of the line sit at (0, 0), with colour stops at 0 and 1.
     */
    private float[] gradientPosition = {0f, 0f, 0f, 0f, 0f, 1f};
    private Shader.TileMode tileMode = Shader.TileMode.CLAMP;
    private int shadowLayerColor;
    private float shadowLayerRadius;
    private float shadowLayerDx;
    private float shadowLayerDy;
    private String shaderName = "";
    /**
     * Both layouts are rebuilt together in resizeText with the same width and alignment, so the
     * outline lines up under the fill.
     */
    private StaticLayout fillLayout;
    private StaticLayout borderLayout;
    /**
     * Both dimensions include twice the stroke width, one stroke width on each side.
     */
    private float width;
    private float height;

    public TextSticker(Context context) {
        this.context = context;
        borderPaint.setColor(Color.TRANSPARENT);
        // Builds the layouts at once so draw never meets a null layout; empty text still gives a
        // one-line layout with zero width.
        resizeText();
    }

    /** Re-lays the text out from the paints, alignment and spacing, and fits the bounds to it. */
    public TextSticker resizeText() {
        // Copying these from the fill paint keeps the outline glyphs the same as the fill glyphs,
        // even after the fill paint was swapped or changed through getTextPaint.
        borderPaint.setTextSize(textPaint.getTextSize());
        borderPaint.setTypeface(textPaint.getTypeface());
        borderPaint.setLetterSpacing(textPaint.getLetterSpacing());
        float pad = borderPaint.getStrokeWidth();
        // Rounds the larger of the two desired widths up to a whole pixel, because StaticLayout
        // takes an int width; for example, 120.3 and 121.6 give 122.
        int textWidth = (int) Math.ceil(Math.max(Layout.getDesiredWidth(text, textPaint), Layout.getDesiredWidth(text, borderPaint)));
        fillLayout = new StaticLayout(text, textPaint, textWidth, alignment, lineSpacingMultiplier, lineSpacingExtra, false);
        borderLayout = new StaticLayout(text, borderPaint, textWidth, alignment, lineSpacingMultiplier, lineSpacingExtra, false);
        // With a stroke width of 4 and textWidth 122, the sticker is 130 wide.
        width = textWidth + 2 * pad;
        // Height comes from the fill layout only, plus the same padding top and bottom.
        height = fillLayout.getHeight() + 2 * pad;
        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        // Saved before the matrix and the optional layer, so one restoreToCount undoes the matrix,
        // the layer and the translate together.
        int saveCount = canvas.save();
        canvas.concat(getMatrix());
        if (textAlpha < 255) {
            // The layer is in sticker-local coordinates after the concat, and the background,
            // outline and fill are faded together as one image rather than each on its own.
            canvas.saveLayerAlpha(0, 0, width, height, textAlpha);
        }
        if (background != null) {
            // Stretches the background to the sticker's bounds, with the float size truncated to
            // int.
            background.setBounds(0, 0, (int) width, (int) height);
            background.draw(canvas);
        }
        float pad = borderPaint.getStrokeWidth();
        // Moves the text in by the stroke width so the outline's left and top edges fall inside
        // the sticker.
        canvas.translate(pad, pad);
        // The outline is drawn first so the fill covers its inner half.
        borderLayout.draw(canvas);
        fillLayout.draw(canvas);
        canvas.restoreToCount(saveCount);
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
    public TextSticker setBackgroundDrawable(Drawable drawable) {
        background = drawable;
        return this;
    }

    /** Text alpha, 0..255. */
    @Override
    public int getAlpha() {
        // Returns the same value as getTextAlpha.
        return textAlpha;
    }

    public TextSticker setTextAlpha(int alpha) {
        // Not clamped; any value of 255 or more draws without a layer.
        textAlpha = alpha;
        return this;
    }

    public int getTextAlpha() {
        return textAlpha;
    }

    /** Sets the text. */
    public TextSticker setText(String text) {
        // Does not re-lay the text out; call resizeText afterwards.
        this.text = text == null ? "" : text;
        return this;
    }

    public String getText() {
        return text;
    }

    /** Sets the font name (saved as the template's font). */
    public TextSticker setTypeFaceName(String name) {
        typeFaceName = name;
        return this;
    }

    public String getTypeFaceName() {
        return typeFaceName;
    }

    public TextSticker setFontUrl(String url) {
        fontUrl = url;
        return this;
    }

    public String getFontUrl() {
        return fontUrl;
    }

    /** Font file size in MB. */
    public TextSticker setFontFileSize(float sizeMB) {
        fontFileSize = sizeMB;
        return this;
    }

    public TextSticker setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
        borderPaint.setTypeface(typeface);
        return this;
    }

    public TextSticker setTextAlign(Layout.Alignment alignment) {
        this.alignment = alignment;
        return this;
    }

    public Layout.Alignment getAlignment() {
        return alignment;
    }

    /**
     * getLineInterval returns only the added part, not the multiplier.
     */
    public TextSticker setLineSpacing(float add, float multiplier) {
        lineSpacingExtra = add;
        lineSpacingMultiplier = multiplier;
        return this;
    }

    public float getLineInterval() {
        return lineSpacingExtra;
    }

    /** Sets the text size in dp on both paints. */
    public TextSticker setTextSizeDp(float sizeDp) {
        // For example, 20 dp on an xhdpi screen with density 2 gives 40 px.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, sizeDp, context.getResources().getDisplayMetrics());
        textPaint.setTextSize(px);
        borderPaint.setTextSize(px);
        return this;
    }

    /** Text size in px. */
    public float getTextSize() {
        return textPaint.getTextSize();
    }

    /** Sets the text colour. */
    public TextSticker setTextColor(int color) {
        textPaint.setColor(color);
        return this;
    }

    /** Letter spacing in em, on both paints. */
    public TextSticker setLetterSpacing(float spacing) {
        textPaint.setLetterSpacing(spacing);
        borderPaint.setLetterSpacing(spacing);
        return this;
    }

    /** Fill paint. */
    public TextPaint getTextPaint() {
        return textPaint;
    }

    public TextSticker setTextPaint(TextPaint paint) {
        // The new paint is used by the layouts only from the next resizeText, which also copies
        // its size, typeface and letter spacing onto borderPaint.
        textPaint = paint;
        return this;
    }

    /** Outline/shadow paint, drawn under the fill. */
    public TextPaint getBorderPaint() {
        return borderPaint;
    }

    /** Gradient colours [start, end]; 0 = unset. */
    public int[] getGradientColors() {
        return gradientColors;
    }

    public TextSticker setGradientColors(int[] colors) {
        // Clones the array so that later changes to the caller's array do not reach the sticker;
        // the getter returns the internal array itself.
        gradientColors = colors.clone();
        return this;
    }

    /** Gradient [x0, y0, x1, y1, stop0, stop1]. */
    public float[] getGradientPosition() {
        return gradientPosition;
    }

    public TextSticker setGradientPosition(float[] position) {
        // Cloned for the same reason as the gradient colours.
        gradientPosition = position.clone();
        return this;
    }

    public Shader.TileMode getTileMode() {
        return tileMode;
    }

    public TextSticker setTileMode(Shader.TileMode mode) {
        tileMode = mode;
        return this;
    }

    public TextSticker setShadowLayerColor(int color) {
        shadowLayerColor = color;
        return this;
    }

    public int getShadowLayerColor() {
        return shadowLayerColor;
    }

    public TextSticker setShadowLayerRadius(float radius) {
        shadowLayerRadius = radius;
        return this;
    }

    public float getShadowLayerRadius() {
        return shadowLayerRadius;
    }

    public TextSticker setShadowLayerDx(float dx) {
        shadowLayerDx = dx;
        return this;
    }

    public float getShadowLayerDx() {
        return shadowLayerDx;
    }

    public TextSticker setShadowLayerDy(float dy) {
        shadowLayerDy = dy;
        return this;
    }

    public float getShadowLayerDy() {
        return shadowLayerDy;
    }

    /** Texture resource entry name, "" for none. */
    public TextSticker setShaderName(String name) {
        shaderName = name;
        return this;
    }

    public String getShaderName() {
        return shaderName;
    }
}
