/*
 * Unit conversions and a resource lookup, all based on the application Context's resources and
 * display density.
 */
package app.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public class DimenUtils {

    /**
     * dp转pixel
     */
    public static int dp2px(float dp) {
        final float scale = AppContext.getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel for positive values: 10dp at
        // density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * scale + 0.5f);
    }

    public static int getMipmapId(String ivName) {
        Resources res = AppContext.getContext().getResources();
        String pkgName = AppContext.getContext().getPackageName();
        // The name is fully qualified as package:mipmap/name, so the type and package arguments
        // are null. getIdentifier returns 0 when no such mipmap exists.
        return res.getIdentifier(pkgName + ":mipmap/" + ivName, null, null);
    }

    public static float dipToPixels(float dipValue){
        DisplayMetrics metrics = AppContext.getContext().getResources().getDisplayMetrics();
        // Unlike dp2px, this keeps the fractional float result.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, metrics);
    }

    public static float pxToDp(float px){
        DisplayMetrics metrics = AppContext.getContext().getResources().getDisplayMetrics();
        return px/ metrics.density;
    }
}
