package base.lib.res;

import com.talmedex.fulltimecover.R;

/**
 * The layouts of the LoadSir pages, by name.
 */
public final class Layouts {
    /**
     * Each value is the app's R.layout id of the same name.
     */
    public static final int layout_loading = R.layout.layout_loading;
    public static final int layout_empty = R.layout.layout_empty;
    public static final int layout_error = R.layout.layout_error;
}
