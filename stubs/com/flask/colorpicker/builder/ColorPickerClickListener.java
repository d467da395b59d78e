/* Stand-in for the colour picker (com.flask.colorpicker, QuadFlask), not served on Maven Central. */
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    void onClick(DialogInterface d, int lastSelectedColor, Integer[] allColors);
}
