package valvaria.library.selectcarstyle.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short messages of the car-style screens: show for replies, showNotice for a notice the user
 * should read, which stays longer.
 */
public class MessageUtil {
    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showNotice(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
