/* Stand-in for skin-support (skin.support.widget.SkinCompatTextView): a plain AppCompat TextView,
 * since no skins are loaded. */
package skin.support.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class SkinCompatTextView extends AppCompatTextView {
    public SkinCompatTextView(Context context) {
        super(context);
    }

    public SkinCompatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
