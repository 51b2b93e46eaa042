package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

import java.io.IOException;
import java.util.Map;
import java.util.WeakHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubs.ServerSetting;

/**
 * Stand-in for xUtils 2's BitmapUtils (library not served): loads the image at a url over HTTP
 * (through the {@link ServerSetting}) and shows it in the view, an ImageView's image or another
 * view's background. A failed load shows the config's load-failed drawable. Images are kept in a
 * small memory cache; unless the config asks for the original, they are scaled down to the view
 * (or screen) size.
 */
public class BitmapUtils {
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder().addInterceptor(ServerSetting.interceptor()).build();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * The cache holds up to 8 MiB of decoded bitmaps, counted by getByteCount, so one 1080x1920
     * ARGB_8888 image (8,294,400 bytes) nearly fills it. Nothing is written to disk, unlike
     * xUtils, which also keeps a disk cache.
     */
    private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    /** The url each view waits for, so a recycled list row shows only its latest image. */
    private static final Map<View, String> PENDING = new WeakHashMap<>();

    private final Context context;

    public BitmapUtils(Context context) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public <T extends View> void display(T container, String uri) {
        display(container, uri, new BitmapDisplayConfig());
    }

    public <T extends View> void display(final T container, final String uri, final BitmapDisplayConfig config) {
        if (container == null) {
            return;
        }
        final BitmapDisplayConfig displayConfig = config == null ? new BitmapDisplayConfig() : config;
        PENDING.put(container, uri);
        if (TextUtils.isEmpty(uri)) {
            show(container, displayConfig.getLoadFailedDrawable());
            return;
        }
        final String key = uri + (displayConfig.isShowOriginal() ? "#original" : "");
        Bitmap cached = CACHE.get(key);
        if (cached != null) {
            show(container, new BitmapDrawable(context.getResources(), cached));
            return;
        }
        final int maxWidth = container.getWidth() > 0 ? container.getWidth() : screen().widthPixels;
        final int maxHeight = container.getHeight() > 0 ? container.getHeight() : screen().heightPixels;
        Request request;
        try {
            request = new Request.Builder().url(uri).build();
        } catch (RuntimeException e) {
            show(container, displayConfig.getLoadFailedDrawable());
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(container, uri, null, displayConfig);
            }

            @Override
            public void onResponse(Call call, Response response) {
                Bitmap bitmap = null;
                try {
                    if (response.isSuccessful()) {
                        byte[] data = response.body().bytes();
                        bitmap = decode(data, displayConfig.isShowOriginal() ? 0 : maxWidth, maxHeight);
                    }
                } catch (IOException ignored) {
                    // shown as a failed load
                } finally {
                    response.close();
                }
                if (bitmap != null) {
                    CACHE.put(key, bitmap);
                }
                deliver(container, uri, bitmap, displayConfig);
            }
        });
    }

    private void deliver(final View container, final String uri, final Bitmap bitmap, final BitmapDisplayConfig config) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.equals(PENDING.get(container), uri)) {
                    return;
                }
                PENDING.remove(container);
                show(container, bitmap == null ? config.getLoadFailedDrawable() : new BitmapDrawable(context.getResources(), bitmap));
            }
        });
    }

    private static void show(View container, Drawable drawable) {
        if (drawable == null) {
            return;
        }
        if (container instanceof ImageView) {
            ((ImageView) container).setImageDrawable(drawable);
        } else {
            container.setBackground(drawable);
        }
    }

    private static Bitmap decode(byte[] data, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (maxWidth > 0 && maxHeight > 0) {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            int sample = 1;
            // The sample size doubles while the image, divided by the doubled size, still covers
            // both limits. For example, 4000x3000 into a 900x700 view goes 1, 2, 4 and stops
            // before 8 (500 < 900), so it decodes at 1000x750.
            while (options.outWidth / (sample * 2) >= maxWidth && options.outHeight / (sample * 2) >= maxHeight) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
        }
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    private DisplayMetrics screen() {
        return context.getResources().getDisplayMetrics();
    }
}
