/*
 * Picks camera sizes whose aspect ratio is closest to a screen area's, for previews and for
 * photos. Each selector finds the smallest ratio gap among sizes tall enough, keeps every
 * tall-enough size within a small tolerance of that gap, and returns them widest first. The two
 * methods differ only in the height floor and the tolerance.
 */
package com.minovel.camera;

import android.hardware.Camera;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Camera 参数适配器，根据屏幕尺寸选择最佳的预览及照片image尺寸，返回一个按照宽度从大到小排列的List
 *
 * @see android.hardware.Camera
 */
public class CameraSizeAdapter {

    /**
     * Sizes under 600 px tall never qualify. Example: a 1080x1920 surface gives a target of
     * 0.5625; 1920x1080 and 1280x720 both match exactly and are kept, while 640x480 is dropped for
     * its height. An empty input, or one with no size of 600 px or more, yields an empty list.
     */
    public List<Camera.Size> selectPreviewSizes(List<Camera.Size> list, int width, int height) {

        double minDiff = 1;
        double targetRatio = (double) width / height;
        // The target is the short side over the long side, so portrait and landscape surfaces give
        // the same ratio; each size is measured as height over width.
        if (targetRatio > 1) {
            targetRatio = (double) height / width;
        }
        final double ASPECT_TOLERANCE = 0.001;

        List<Camera.Size> optimalPreSizes = new ArrayList<Camera.Size>();

        for (Camera.Size size : list) {
            double ratio = (double) size.height / size.width;
            if (Math.abs(ratio - targetRatio) < minDiff && size.height >= 600) {
                minDiff = Math.abs(ratio - targetRatio);
            }
        }

        for (Camera.Size size : list) {
            double ratio = (double) size.height / size.width;
            if (size.height >= 600 && Math.abs(ratio - targetRatio) < minDiff + ASPECT_TOLERANCE) {
                optimalPreSizes.add(size);
            }
        }

        // Widest first; sizes of equal width keep their input order because Collections.sort is
        // stable.
        Collections.sort(optimalPreSizes, new Comparator<Camera.Size>() {

            @Override
            public int compare(Camera.Size lhs, Camera.Size rhs) {
                if (lhs.width < rhs.width) {
                    return 1;
                } else if (lhs.width > rhs.width) {
                    return -1;
                }
                return 0;
            }
        });

        return optimalPreSizes;
    }

    /**
     * Same scheme with a 1000 px height floor and a looser 0.01 tolerance, so near matches are
     * kept too; no size of 1000 px or more gives an empty list.
     */
    public List<Camera.Size> selectPictureSizes(List<Camera.Size> list, int width, int height) {

        double minDiff = 1;
        double targetRatio = (double) width / height;
        if (targetRatio > 1) {
            targetRatio = (double) height / width;
        }
        final double ASPECT_TOLERANCE = 0.01;

        List<Camera.Size> optimalPicSizeList = new ArrayList<Camera.Size>();
        for (Camera.Size size : list) {
            double ratio = (double) size.height / size.width;
            if (Math.abs(ratio - targetRatio) < minDiff && size.height >= 1000) {
                minDiff = Math.abs(ratio - targetRatio);
            }
        }

        for (Camera.Size size : list) {
            double ratio = (double) size.height / size.width;
            if (size.height >= 1000 && Math.abs(ratio - targetRatio) < minDiff + ASPECT_TOLERANCE) {

                optimalPicSizeList.add(size);
            }
        }

        Collections.sort(optimalPicSizeList, new Comparator<Camera.Size>() {
            @Override
            public int compare(Camera.Size lhs, Camera.Size rhs) {
                if (lhs.width < rhs.width) {
                    return 1;
                } else if (lhs.width > rhs.width) {
                    return -1;
                }
                return 0;

            }
        });

        return optimalPicSizeList;
    }

}
