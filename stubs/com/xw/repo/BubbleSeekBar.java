/* Stand-in for BubbleSeekBar (com.xw.repo:bubbleseekbar), not served on Maven Central: a SeekBar with a
 * float range read from the layout (bsb_min, bsb_max, bsb_progress) and the listener adapter the app
 * overrides: onProgressChanged (live, with fromUser) and getProgressOnActionUp (finger lifted). */
package com.xw.repo;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * A platform SeekBar with no bubble drawn; the library's BubbleSeekBar is its own View.
 */
public class BubbleSeekBar extends SeekBar {

    private static final int STEPS = 1000;
    private final float min;
    private final float max;
    private OnProgressChangedListenerAdapter listener;

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        min = attr(context, attrs, "bsb_min", 0f);
        max = attr(context, attrs, "bsb_max", 100f);
        setMax(STEPS);
        setProgress(attr(context, attrs, "bsb_progress", min));
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (listener != null) listener.onProgressChanged(BubbleSeekBar.this, Math.round(getProgressFloat()), getProgressFloat(), fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null) listener.getProgressOnActionUp(BubbleSeekBar.this, Math.round(getProgressFloat()), getProgressFloat());
            }
        });
    }

    private static float attr(Context context, AttributeSet attrs, String name, float def) {
        int id = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{id});
        float value = a.getFloat(0, def);
        a.recycle();
        return value;
    }

    public float getProgressFloat() {
        // Progress moves in 1000 steps here, so for a range of 0 to 100 progressFloat goes by 0.1;
        // the library's value is continuous.
        return min + (max - min) * getProgress() / STEPS;
    }

    public void setProgress(float progress) {
        float clamped = Math.max(min, Math.min(max, progress));
        setProgress(Math.round((clamped - min) / (max - min) * STEPS));
    }

    public void setOnProgressChangedListener(OnProgressChangedListenerAdapter listener) {
        this.listener = listener;
    }

    public static abstract class OnProgressChangedListenerAdapter {
        /** Progress changed. */
        public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
        }

        /** Finger lifted. */
        public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
        }
    }
}
