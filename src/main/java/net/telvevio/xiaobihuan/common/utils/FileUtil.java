package net.telvevio.xiaobihuan.common.utils;

import android.content.Context;
import android.net.Uri;

/**
 * The file path behind a picked file's Uri.
 */
public class FileUtil {

    public static String getFilePathByUri(Context context, Uri uri) {
        return GetPathFromUri4kitkat.getPath(context, uri);
    }
}
