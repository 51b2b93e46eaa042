/*
 * Static wrappers that build a Toast, short or long, and show it at once.
 */
package valvaria.library.selectcarstyle.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    public static void showShortToast(Context context, String info){
        Toast.makeText(context, info, Toast.LENGTH_SHORT).show();
    }

    /**
     * The int is a string resource id resolved by Toast.makeText; an unknown id throws
     * Resources.NotFoundException.
     */
    public static void showLongToastResId(Context context, int info){
        Toast.makeText(context, info, Toast.LENGTH_LONG).show();
    }

    public static void showLongToast(Context context, String info){
        Toast.makeText(context, info, Toast.LENGTH_LONG).show();
    }
}
