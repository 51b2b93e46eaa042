/*
 * Opens the image viewer on the first URL of the picture list captured when DetailCallback bound
 * this listener to image_iv1. A reload binds a new listener with the new list.
 */
package net.telvevio.xiaobihuan.modules.returngoods.activity;

import android.view.View;

import java.util.List;

import net.telvevio.xiaobihuan.navigation.Navigator;

class FirstPicClickListener implements View.OnClickListener {
    final DetailCallback callback;
    final List tempPictureList;

    FirstPicClickListener(DetailCallback callback, List list) {
        this.callback = callback;
        this.tempPictureList = list;
    }

    @Override
    public void onClick(View v) {
        Navigator.openDrawViewFromContext(callback.outer.getContext(), "", (String) tempPictureList.get(0));
    }
}
