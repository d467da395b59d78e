/*
 * Reuses one Toast for the whole app, swapping its text for new messages and holding back quick
 * repeats of the same message.
 */
package app.util;

import android.widget.Toast;

public class ToastUtils {
    private static Toast toast;
    private static String oldMsg;
    private static long oneTime = 0;
    private static long twoTime = 0;

    public static void showToast(String msg) {
        if (toast == null) {
            toast = Toast.makeText(AppContext.getContext(), msg, Toast.LENGTH_SHORT);
            toast.setText(msg);
            toast.show();
            oneTime = System.currentTimeMillis();

        } else {
            twoTime = System.currentTimeMillis();
            // A different message always updates the shared toast and shows it at once, and it
            // becomes the remembered message.
            if (msg.equals(oldMsg)) {
                // The same text shows again only once a short toast's 2 seconds have passed.
                if (twoTime - oneTime > 2000) {
                    toast.show();
                }
            } else {
                oldMsg = msg;
                toast.setText(msg);
                toast.show();
            }
        }
        oneTime = twoTime;
    }

}
