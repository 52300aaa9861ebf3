/*
 * Thin wrappers over Toast.makeText. create only forwards to makeText, and neither shows the
 * toast, so callers must call show() themselves.
 */
package toast;

import android.content.Context;
import android.widget.Toast;

/**
 * Plain toasts. The duration is passed to Toast as given.
 */
public final class ToastHelper {
    public static Toast makeText(Context context, String text, int duration) {
        return Toast.makeText(context, text, duration);
    }

    public static Toast create(Context context, String text, int duration) {
        return makeText(context, text, duration);
    }
}
