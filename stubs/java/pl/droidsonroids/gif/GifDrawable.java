/*
 * Stand-in for android-gif-drawable (pl.droidsonroids.gif), whose served build needs native code
 * Android-only. Plays a GIF through android.graphics.Movie. Only the members this app calls.
 */
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Movie;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import java.io.InputStream;

public class GifDrawable extends Drawable implements Animatable {
    private final Movie mMovie;
    private boolean mRunning;
    private long mStart;
    private int mLoopCount;
    private boolean mRecycled;

    /**
     * Unlike the library, which throws on a resource it cannot decode and plays as soon as it is
     * built, this stub keeps a null Movie (draws nothing, size -1) and shows the first frame until
     * start().
     */
    public GifDrawable(Resources res, int id) {
        InputStream in = res.openRawResource(id);
        mMovie = Movie.decodeStream(in);
    }

    /** How many times the animation plays; 0 for endless. */
    public void setLoopCount(int loopCount) {
        mLoopCount = loopCount;
    }

    @Override
    public void start() {
        mRunning = true;
        mStart = SystemClock.uptimeMillis();
        invalidateSelf();
    }

    @Override
    public void stop() {
        mRunning = false;
    }

    @Override
    public boolean isRunning() {
        return mRunning;
    }

    /** Stops and frees the animation; the drawable draws nothing afterwards. */
    public void recycle() {
        mRunning = false;
        mRecycled = true;
    }

    public boolean isRecycled() {
        return mRecycled;
    }

    private int duration() {
        return mMovie == null || mMovie.duration() <= 0 ? 1 : mMovie.duration();
    }

    @Override
    public void draw(Canvas canvas) {
        if (mMovie == null || mRecycled) return;
        int time = 0;
        if (mRunning) {
            long elapsed = SystemClock.uptimeMillis() - mStart;
            if (mLoopCount > 0 && elapsed >= (long) duration() * mLoopCount) {
                mRunning = false;
                time = duration() - 1;
            } else {
                time = (int) (elapsed % duration());
            }
        }
        mMovie.setTime(time);
        canvas.save();
        if (mMovie.width() > 0 && mMovie.height() > 0) {
            canvas.scale(getBounds().width() / (float) mMovie.width(), getBounds().height() / (float) mMovie.height());
        }
        mMovie.draw(canvas, getBounds().left, getBounds().top);
        canvas.restore();
        if (mRunning) invalidateSelf();
    }

    @Override
    public int getIntrinsicWidth() {
        return mMovie == null ? -1 : mMovie.width();
    }

    @Override
    public int getIntrinsicHeight() {
        return mMovie == null ? -1 : mMovie.height();
    }

    /**
     * Alpha and colour filter are ignored here; the library applies them when drawing.
     */
    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
