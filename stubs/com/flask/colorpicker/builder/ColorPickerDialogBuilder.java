/* Stand-in for the colour picker (com.flask.colorpicker, QuadFlask), not served on Maven Central:
 * a dialog with a hue slider and a "#rrggbb" field; the positive button reports the colour. */
package com.flask.colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public class ColorPickerDialogBuilder {

    private final AlertDialog.Builder builder;
    private final EditText hexInput;

    private ColorPickerDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        SeekBar hue = new SeekBar(context);
        hue.setMax(360);
        hexInput = new EditText(context);
        hexInput.setText("#ff0000");
        hue.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Unlike the library's colour wheel, only the hue is chosen here, with saturation
                // and value fixed at 1. Progress 120 gives 0xff00ff00, which the mask and %06x
                // turn into #00ff00.
                int color = Color.HSVToColor(new float[]{progress, 1f, 1f});
                hexInput.setText(String.format("#%06x", color & 0xffffff));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        layout.addView(hue);
        layout.addView(hexInput);
        builder.setView(layout);
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(CharSequence text, final ColorPickerClickListener listener) {
        builder.setPositiveButton(text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                int color = Color.parseColor(hexInput.getText().toString().trim());
                listener.onClick(dialog, color, new Integer[]{color});
            }
        });
        return this;
    }

    public AlertDialog build() {
        return builder.create();
    }
}
