/*
 * Shows the selected photos full-screen in a swipeable pager and lets the user delete them one at
 * a time. onCreate builds one zoomable view per bitmap in the shared SelectedPhotos.photos list,
 * and the page listener records the visible page in currentIndex. The delete handler removes that
 * position from both the shared list and the local view list, then re-binds the adapter so the
 * pager rebuilds its pages. Deleting the only remaining photo clears the shared selection, sends
 * the "data.broadcast.action" broadcast and closes the screen. The finish button shows the
 * selected count against PhotoConfig.maxCount and just closes.
 */
package net.telvevio.xiaobihuan.other.king.photo.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.common.utils.CHGUtils;
import net.telvevio.xiaobihuan.other.king.photo.util.PhotoConfig;
import net.telvevio.xiaobihuan.other.king.photo.util.PhotoResources;
import net.telvevio.xiaobihuan.other.king.photo.util.SelectedPhotos;
import net.telvevio.xiaobihuan.other.king.photo.zoom.PhotoView;
import net.telvevio.xiaobihuan.other.king.photo.zoom.ViewPagerFixed;

public class GalleryActivity extends Activity {
    private Button sendButton;
    private Button deleteButton;
    /**
     * Index of the visible page as reported by pageChangeListener; deletion removes this position
     * from both lists.
     */
    private int currentIndex = 0;
    private int position;
    private ViewPagerFixed viewPager;
    /**
     * Created lazily by addPhotoView, so it stays null when no photos are selected; the adapter
     * treats null as zero pages.
     */
    private ArrayList<View> views = null;
    public List<Bitmap> bitmaps = new ArrayList<Bitmap>();
    public List<String> selectedPaths = new ArrayList<String>();
    public List<String> imagePaths = new ArrayList<String>();
    private PhotoPagerAdapter pagerAdapter;
    private Intent intent;
    RelativeLayout rootLayout;
    private TextView titleText;
    private Button backButton;
    private Context activity;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(PhotoResources.getLayout("plugin_camera_gallery"));
        PhotoConfig.activities.add(this);
        activity = this;
        sendButton = (Button) findViewById(PhotoResources.getId("send_button"));
        deleteButton = (Button) findViewById(PhotoResources.getId("gallery_del"));
        sendButton.setOnClickListener(new FinishClickListener());
        deleteButton.setOnClickListener(new DeleteClickListener());
        intent = getIntent();
        intent.getExtras();
        position = CHGUtils.parseInt(intent.getStringExtra("position"));
        // Must run after sendButton is looked up, since it writes the button's label and state.
        updateSendButton();
        viewPager = (ViewPagerFixed) findViewById(PhotoResources.getId("gallery01"));
        viewPager.setOnPageChangeListener(pageChangeListener);
        // Pages are built in the shared list's order, so page i and SelectedPhotos.photos index i
        // refer to the same photo, which deletion relies on.
        for (int i = 0; i < SelectedPhotos.photos.size(); i++) {
            addPhotoView(SelectedPhotos.photos.get(i).getBitmap());
        }
        pagerAdapter = new PhotoPagerAdapter(views);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setPageMargin(getResources().getDimensionPixelOffset(PhotoResources.getDimen("ui_10_dip")));
        // Opens on the page given by the integer "ID" extra, defaulting to the first page.
        int id = intent.getIntExtra("ID", 0);
        viewPager.setCurrentItem(id);
    }

    private void addPhotoView(Bitmap bm) {
        if (views == null) {
            views = new ArrayList<View>();

        }
        PhotoView img = new PhotoView(this);

        img.setBackgroundColor(Color.BLACK);
        img.setImageBitmap(bm);
        img.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT));
        views.add(img);
    }

    public void updateSendButton() {
        // With 3 photos and a maxCount of 9, the label reads the "finish" string followed by
        // "(3/9)". With none, the label is left unchanged and the button is dimmed and
        // unclickable.
        if (SelectedPhotos.photos.size() > 0) {
            sendButton.setText(PhotoResources.getString("finish") + "("
                            + SelectedPhotos.photos.size() + "/"
                            + PhotoConfig.maxCount + ")"
            );
            sendButton.setPressed(true);
            sendButton.setClickable(true);
            sendButton.setTextColor(Color.WHITE);
        } else {
            sendButton.setPressed(false);
            sendButton.setClickable(false);
            sendButton.setTextColor(Color.parseColor("#E1E0DE"));
        }
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        public void onPageSelected(int arg0) {
            currentIndex = arg0;
        }

        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        public void onPageScrollStateChanged(int arg0) {
        }
    };

    private class OpenImageListener implements View.OnClickListener {

        @Override
        public void onClick(View paramView) {
            intent.setClass(GalleryActivity.this, ImageFile.class);
            startActivity(intent);
        }
    }

    /**
     * Pages are the prebuilt views, looked up by position modulo count. count is cached only when
     * a list is assigned, so after the list changes setViews must be called before
     * notifyDataSetChanged.
     */
    class PhotoPagerAdapter extends PagerAdapter {

        private ArrayList<View> views;
        private int count;

        public PhotoPagerAdapter(ArrayList<View> listViews) {
            this.views = listViews;
            // A null list yields zero pages.
            count = null == views ? 0 : views.size();
        }

        public void setViews(ArrayList<View> listViews) {
            this.views = listViews;
            count = null == views ? 0 : views.size();
        }

        public void destroyItem(View container, int position, Object object) {

            ((ViewPagerFixed) container).removeView(views.get(position
                    % count));
        }

        public void finishUpdate(View container) {
        }

        public int getCount() {
            return count;
        }



        /**
         * Any exception from addView is ignored, and the view is still returned as the page key.
         */
        public Object instantiateItem(View container, int position) {
            try{
                ((ViewPagerFixed) container).addView(views.get(position % count), 0);
            }catch(Exception e1){}
            return views.get(position % count);
        }

        public boolean isViewFromObject(View arg0, Object arg1) {
            // Page keys are the views themselves, so identity comparison is enough.
            return arg0 == arg1;
        }

        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes notifyDataSetChanged drop and recreate every page,
            // which the delete handler depends on after removing a view.
            return POSITION_NONE;
        }
    }

    private class FinishClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            pagerAdapter.notifyDataSetChanged();
            finish();
        }
    }

    private class DeleteClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // With one view left, deleting empties the shared selection and resets its index, then
            // broadcasts and closes instead of showing an empty pager.
            if (views.size() == 1) {
                SelectedPhotos.photos.clear();
                SelectedPhotos.index = 0;
                sendButton.setText(PhotoResources.getString("finish") + "("
                                + SelectedPhotos.photos.size() + "/"
                                + PhotoConfig.maxCount + ")"
                );
                sendBroadcast(new Intent("data.broadcast.action"));
                finish();
            } else {
                // Removing currentIndex from both the shared photos and the local views keeps page
                // i matching photo i; SelectedPhotos.index drops by one for each deletion.
                SelectedPhotos.photos.remove(currentIndex);
                SelectedPhotos.index--;
                // Detaches the current pages so that the adapter, once re-bound to the shortened
                // list, can add them again.
                viewPager.removeAllViews();
                views.remove(currentIndex);
                pagerAdapter.setViews(views);
                sendButton.setText(PhotoResources.getString("finish") + "("
                                + SelectedPhotos.photos.size() + "/"
                                + PhotoConfig.maxCount + ")"
                );
                pagerAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen, and every key event, back or not, is reported as handled by
        // returning true.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
        }
        return true;
    }
}
