package net.telvevio.xiaobihuan.other.king.photo.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * The photos chosen for the current comment, shared by the picker screens and the upload.
 */
public class SelectedPhotos {
    /** The chosen photos, in the order they were added. */
    public static List<Photo> photos = new ArrayList<Photo>();
    /** The paths of the chosen photos that are to be uploaded. */
    public static List<String> selected = new ArrayList<String>();
    /** Uploads finished so far. */
    public static int count = 0;
    /** The photo the gallery shows. */
    public static int index = 0;
    /** How many photos the comment screen has already loaded. */
    public static int refreshCount = 0;

    /** One chosen photo: the saved file and its bitmap. */
    public static class Photo {
        public String path;
        private Bitmap bitmap;

        public Photo(String path, Bitmap bitmap) {
            this.path = path;
            this.bitmap = bitmap;
        }

        /** The bitmap, read again from the file if it is not held. */
        public Bitmap getBitmap() {
            if (bitmap == null && path != null) {
                bitmap = BitmapFactory.decodeFile(path);
            }
            return bitmap;
        }
    }
}
