/*
 * TextView whose four compound drawables (left, top, right, bottom) can each be given their own
 * pixel size. Sizes come from XML attributes in the two-argument constructor or from
 * setDrawableSize, and are stored in fields where -1 means unset. setDrawableBounds applies a size
 * to a drawable only when both its width and height are set. The drawables are then reinstalled
 * with setCompoundDrawables so the new bounds are used. The public setters number positions 0
 * left, 1 right, 2 top, 3 bottom, which differs from the compound drawable array order.
 */
package com.ixnetro.bjlib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.ixnetro.bjlib.R;

import skin.support.widget.SkinCompatTextView;

public class TextViewPlus extends SkinCompatTextView {

    /**
     * -1 means no size is configured, so the drawable keeps the bounds it already has.
     */
    private int leftHeight = -1;
    private int leftWidth = -1;

    private int rightHeight = -1;
    private int rightWidth = -1;

    private int topHeight = -1;
    private int topWidth = -1;

    private int bottomHeight = -1;
    private int bottomWidth = -1;

    /**
     * Attributes are not read here, so every size stays -1 until setDrawableSize is called.
     */
    public TextViewPlus(Context context) {
        super(context);
    }

    public TextViewPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs, 0);
    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyle) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextViewPlus, defStyle, 0);
        if(typedArray != null){
            // Only attributes actually present in XML are visited, so absent sizes stay -1.
            int attrsNum = typedArray.getIndexCount();
            for(int i = 0; i < attrsNum; i++){
                int attrID = typedArray.getIndex(i);
                if(attrID == R.styleable.TextViewPlus_bottom_height){
                    // getDimensionPixelSize turns dp or sp values into whole pixels.
                    bottomHeight = typedArray.getDimensionPixelSize(attrID, -1);
                }else if(attrID == R.styleable.TextViewPlus_bottom_width){
                    bottomWidth = typedArray.getDimensionPixelSize(attrID, -1);
                }else if(attrID == R.styleable.TextViewPlus_left_height){
                    leftHeight = typedArray.getDimensionPixelSize(attrID, -1);
                }else if(attrID == R.styleable.TextViewPlus_left_width){
                    leftWidth = typedArray.getDimensionPixelSize(attrID, -1);
                }else if(attrID == R.styleable.TextViewPlus_right_height){
                    rightHeight = typedArray.getDimensionPixelSize(attrID, -1);
                }else if(attrID == R.styleable.TextViewPlus_right_width){
                    rightWidth = typedArray.getDimensionPixelSize(attrID, -1);
                }else if(attrID == R.styleable.TextViewPlus_top_height){
                    topHeight = typedArray.getDimensionPixelSize(attrID, -1);
                }else if(attrID == R.styleable.TextViewPlus_top_width){
                    topWidth = typedArray.getDimensionPixelSize(attrID, -1);
                }
            }
            typedArray.recycle();

            //刷新屏幕
            Drawable[] drawables = getCompoundDrawables();
            int i = 0;
            for(Drawable drawable: drawables){
                setDrawableBounds(drawable, i);
                i++;
            }
            // setCompoundDrawables draws each drawable at its current bounds rather than its
            // intrinsic size, so the bounds set above take effect.
            setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
        }
    }

    /**
     * Position here is the array index: 0 left, 1 top, 2 right, 3 bottom. Any other value matches
     * no case and changes nothing.
     */
    private void setDrawableBounds(Drawable drawable, int position){
        if(drawable == null) return;

        int height = -1;
        int width = -1;
        switch (position){
            case 0: //left
                height = leftHeight;
                width = leftWidth;
                break;
            case 1: //top
                height = topHeight;
                width = topWidth;
                break;
            case 2: //right
                height = rightHeight;
                width = rightWidth;
                break;
            case 3: //bottom
                height = bottomHeight;
                width = bottomWidth;
                break;
        }
        // Both values are required. For example, width 40 with height -1 leaves the drawable's
        // bounds as they were.
        if(width != -1 && height != -1){
            drawable.setBounds(0,0, width, height);
        }
    }

    // position: 0 left, 1 right, 2 top, 3 bottom; the compound drawable array is ordered left, top, right, bottom
    public void setDrawableAt(Drawable drawable, int position){
        Drawable[] drawables = getCompoundDrawables();
        // The public position is turned into an array index, e.g. 1 (right) becomes 2.
        // Out-of-range positions replace no slot and only reinstall the existing drawables.
        int index = position;
        switch (position){
            case 0:
                drawables[0] = drawable;
                break;
            case 1:
                drawables[2] = drawable;
                index = 2;
                break;
            case 2:
                drawables[1] = drawable;
                index = 1;
                break;
            case 3:
                drawables[3] = drawable;
                break;
        }
        setDrawableBounds(drawable, index);
        setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    /**
     * Stores the size, then recomputes bounds for all four drawables, not only the one changed. A
     * position outside 0..3 stores nothing.
     */
    public void setDrawableSize(int position, int width, int height){
        switch (position){
            case 0:
                leftHeight = height;
                leftWidth = width;
                break;
            case 1:
                rightHeight = height;
                rightWidth = width;
                break;
            case 2:
                topHeight = height;
                topWidth = width;
                break;
            case 3:
                bottomHeight = height;
                bottomWidth = width;
        }
        int i = 0;
        Drawable[] drawables = getCompoundDrawables();
        for(Drawable drawable: drawables){
            setDrawableBounds(drawable, i);
            i++;
        }
        setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }
}
