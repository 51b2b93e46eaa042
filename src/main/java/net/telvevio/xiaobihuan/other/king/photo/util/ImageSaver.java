package net.telvevio.xiaobihuan.other.king.photo.util;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves a taken or picked photo as a JPEG file and adds it to the chosen photos.
 */
public class ImageSaver {

    private static File directory() {
        if (PhotoResources.getContext() != null) {
            File dir = PhotoResources.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (dir != null) return dir;
            return PhotoResources.getContext().getFilesDir();
        }
        return new File(Environment.getExternalStorageDirectory(), "photo");
    }

    /** Saves bm as fileName.JPEG; a bitmap that can't be saved is not added. */
    public static void save(Bitmap bm, String fileName) {
        if (bm == null) return;
        File dir = directory();
        if (!dir.exists()) dir.mkdirs();
        File file = new File(dir, fileName + ".JPEG");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        SelectedPhotos.photos.add(new SelectedPhotos.Photo(file.getAbsolutePath(), bm));
        SelectedPhotos.selected.add(file.getAbsolutePath());
    }
}
