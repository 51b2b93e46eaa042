/*
 * An ImageView that hands its zooming to a PhotoZoomHelper, which it creates and which takes over
 * its scale type and touch listener. Every new drawable or size change refits the image and drops
 * the zoom.
 */
package net.telvevio.xiaobihuan.other.king.photo.zoom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that can be zoomed with a pinch or a double tap (see PhotoZoomHelper).
 */
public class PhotoView extends AppCompatImageView {
    private PhotoZoomHelper zoomHelper;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        zoomHelper = new PhotoZoomHelper(this);
    }

    public void setOnViewTapListener(PhotoZoomHelper.OnViewTapListener listener) {
        zoomHelper.setOnViewTapListener(listener);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The null check is needed because the super constructor can set a src drawable before
        // zoomHelper is assigned.
        if (zoomHelper != null) zoomHelper.update();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        zoomHelper.update();
    }
}
