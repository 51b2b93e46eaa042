/*
 * Tells whether a file or folder exists at the given path.
 */
package net.telvevio.xiaobihuan.common.utils;

import java.io.File;

/**
 * File checks.
 */
public class FileUtils {

    public static boolean checkExist(String path) {
        return new File(path).exists();
    }
}
