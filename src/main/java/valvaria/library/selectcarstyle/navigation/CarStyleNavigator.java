/*
 * Offers two ways to open the car-style selection screen for a result: a direct Intent to
 * SelectCayStyleActivity, or the ARouter path /select/carstyle. Both set isForResult to true and
 * pass requestCode, so the result returns to the caller's onActivityResult.
 */
package valvaria.library.selectcarstyle.navigation;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;

import valvaria.library.selectcarstyle.SelectCayStyleActivity;

public class CarStyleNavigator {

    public static void startForResult(Activity context, int requestCode){
        Intent intent = new Intent(context, SelectCayStyleActivity.class);
        intent.putExtra("isForResult", true);
        context.startActivityForResult(intent, requestCode);
    }

    public static void navigateToCarStyle(Activity context, int requestCode){
        ARouter.getInstance()
                .build("/select/carstyle")
                .withBoolean("isForResult", true)
                .navigation(context,requestCode);
    }

}
