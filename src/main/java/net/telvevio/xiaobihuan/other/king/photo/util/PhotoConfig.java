package net.telvevio.xiaobihuan.other.king.photo.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings of the photo picker: how many photos may be chosen, and the open picker screens.
 */
public class PhotoConfig {
    /** The most photos one comment may carry. */
    public static int maxCount = 9;
    /** The picker's open activities, so they can be closed together. */
    public static List<Activity> activities = new ArrayList<Activity>();
}
