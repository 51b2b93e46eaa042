package net.telvevio.xiaobihuan.common.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Loads network pictures into image views with Glide.
 */
public class ImageLoaderUtil {

    public static void load(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    public static void load(Context context, ImageView imageView, String url) {
        load(context, url, imageView);
    }

    /** Shows a picture of the app's own. */
    public static void load(Context context, ImageView imageView, Integer resId) {
        Glide.with(context).load(resId).into(imageView);
    }

    /** Loads url, cut to a circle when circle is set. */
    public static void load(Context context, boolean circle, String url, ImageView imageView) {
        if (circle) {
            loadCircle(context, imageView, url, 0);
        } else {
            load(context, url, imageView);
        }
    }

    /** Loads url, showing placeholder until it is there (and when it can't be loaded). */
    public static void load(Context context, ImageView imageView, String url, int placeholder) {
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    /** Loads url as it is, without cache or animation. */
    public static void loadNormal(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).dontAnimate().into(imageView);
    }

    /** Loads url cut to a circle. */
    public static void loadCircle(Context context, ImageView imageView, String url, int placeholder) {
        Glide.with(context).load(url).asBitmap().placeholder(placeholder).error(placeholder)
                .into(new com.bumptech.glide.request.target.BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(android.graphics.Bitmap resource) {
                        androidx.core.graphics.drawable.RoundedBitmapDrawable circle =
                                androidx.core.graphics.drawable.RoundedBitmapDrawableFactory.create(
                                        context.getResources(), resource);
                        circle.setCircular(true);
                        getView().setImageDrawable(circle);
                    }
                });
    }
}
