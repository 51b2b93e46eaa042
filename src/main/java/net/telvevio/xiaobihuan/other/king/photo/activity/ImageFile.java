/*
 * Shows the device's images as a grid, newest first, and lets taps add them to the shared
 * SelectedPhotos lists. onCreate registers the screen in PhotoConfig.activities and reads every
 * image path from MediaStore into imagePaths before the adapter is set. The adapter and the click
 * handler both index that list by position. A tap only adds: a picture already in
 * SelectedPhotos.selected is ignored, and the limit is checked against the size of
 * SelectedPhotos.photos.
 */
package net.telvevio.xiaobihuan.other.king.photo.activity;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.utils.ImageLoaderUtil;
import net.telvevio.xiaobihuan.other.king.photo.util.PhotoConfig;
import net.telvevio.xiaobihuan.other.king.photo.util.PhotoResources;
import net.telvevio.xiaobihuan.other.king.photo.util.SelectedPhotos;

/**
 * The device's pictures, for adding more photos to the chosen ones. A tap adds a picture that is
 * not chosen yet, up to PhotoConfig.maxCount; the finish button closes the screen.
 */
public class ImageFile extends Activity {
    /**
     * Absolute file paths from MediaStore's DATA column, filled once in onCreate; grid positions
     * are indexes into this list.
     */
    private List<String> imagePaths = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plugin_camera_image_file);
        // Registered so the picker's screens can be closed together through
        // PhotoConfig.activities.
        PhotoConfig.activities.add(this);
        loadImagePaths();
        GridView gridView = (GridView) findViewById(R.id.image_file_grid);
        gridView.setAdapter(new ImageGridAdapter());
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = imagePaths.get(position);
                if (SelectedPhotos.selected.contains(path)) {
                    return;
                }
                // The check uses the count already chosen, so with maxCount 9 and nine photos
                // held, a tenth tap only shows the toast.
                if (SelectedPhotos.photos.size() >= PhotoConfig.maxCount) {
                    Toast.makeText(ImageFile.this, PhotoResources.getString("only_choose_num"), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The bitmap is left null, and Photo.getBitmap decodes it from the path when it is
                // first asked for. The path goes into both lists, so later taps on the same
                // picture are ignored.
                SelectedPhotos.photos.add(new SelectedPhotos.Photo(path, null));
                SelectedPhotos.selected.add(path);
            }
        });
        Button finishButton = (Button) findViewById(R.id.image_file_finish);
        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void loadImagePaths() {
        // Sorted newest first by DATE_ADDED; a null cursor leaves imagePaths empty and the grid
        // blank.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            imagePaths.add(cursor.getString(0));
        }
        cursor.close();
    }

    private class ImageGridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return imagePaths.size();
        }

        @Override
        public Object getItem(int position) {
            return imagePaths.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView picture;
            if (convertView == null) {
                // The ImageView is kept in the tag so that recycled cells skip findViewById.
                convertView = LayoutInflater.from(ImageFile.this).inflate(R.layout.item_picture, parent, false);
                picture = (ImageView) convertView.findViewById(R.id.iv_picture);
                convertView.setTag(picture);
            } else {
                picture = (ImageView) convertView.getTag();
            }
            // Every bind loads the path again, so a recycled cell gets the image of its new
            // position.
            ImageLoaderUtil.load(ImageFile.this, picture, imagePaths.get(position));
            return convertView;
        }
    }
}
