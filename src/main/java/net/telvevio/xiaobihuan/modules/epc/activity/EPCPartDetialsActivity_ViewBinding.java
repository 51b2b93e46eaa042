/*
 * Connects EPCPartDetialsActivity's annotated fields to the views in its layout and routes the
 * clean, confirm and big-image clicks to the activity's handlers. The constructor looks up each
 * view by id and assigns it straight into the activity's package-visible fields. unbind reverses
 * this by clearing the fields and detaching the listeners, and it may run only once.
 */
package net.telvevio.xiaobihuan.modules.epc.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.snappingstepper.SnappingStepper;
import com.google.android.material.tabs.TabLayout;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.other.king.photo.zoom.PhotoView;

public class EPCPartDetialsActivity_ViewBinding implements Unbinder {
    private EPCPartDetialsActivity target;

    /**
     * The clickable views are kept so that unbind can remove their listeners later.
     */
    private View viewClean;
    private View viewConfirm;
    private View viewSource;

    @UiThread
    public EPCPartDetialsActivity_ViewBinding(EPCPartDetialsActivity target) {
        // Without an explicit root, lookups search the activity's whole window through its decor
        // view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EPCPartDetialsActivity_ViewBinding(final EPCPartDetialsActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup is required: a missing id or a view of the wrong type throws at once, naming
        // the field in the message.
        target.imgMain = Utils.findRequiredViewAsType(source, R.id.img_main, "field 'imgMain'", ImageView.class);
        target.photoView = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'photoView'", PhotoView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.picName = Utils.findRequiredViewAsType(source, R.id.pic_name, "field 'picName'", TextView.class);
        target.areadSelectedPart = Utils.findRequiredViewAsType(source, R.id.aread_selected_part, "field 'areadSelectedPart'", TextView.class);
        target.tvPartName = Utils.findRequiredViewAsType(source, R.id.tv_part_name, "field 'tvPartName'", TextView.class);
        target.tv4sPrice = Utils.findRequiredViewAsType(source, R.id.tv_4s_price, "field 'tv4sPrice'", TextView.class);
        target.tvOem = Utils.findRequiredViewAsType(source, R.id.tv_oem, "field 'tvOem'", TextView.class);
        target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
        target.partNum = Utils.findRequiredViewAsType(source, R.id.part_num, "field 'partNum'", SnappingStepper.class);
        target.mainTl = Utils.findRequiredViewAsType(source, R.id.mainTl, "field 'mainTl'", TabLayout.class);
        target.mainVp = Utils.findRequiredViewAsType(source, R.id.mainVp, "field 'mainVp'", ViewPager.class);
        // Clean and confirm share onViewClicked, which tells them apart by the view id.
        view = Utils.findRequiredView(source, R.id.tv_clean, "method 'onViewClicked'");
        viewClean = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap runs the handler
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
        viewConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        viewSource = Utils.findRequiredView(source, R.id.show_big_img, "method 'onBigImgClick'");
        viewSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBigImgClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EPCPartDetialsActivity target = this.target;
        // A second call to unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these fields are cleared, any late network callback in the activity sees null
        // views, which is what its null check on toolbar guards against.
        target.imgMain = null;
        target.photoView = null;
        target.toolbar = null;
        target.picName = null;
        target.areadSelectedPart = null;
        target.tvPartName = null;
        target.tv4sPrice = null;
        target.tvOem = null;
        target.tvCode = null;
        target.partNum = null;
        target.mainTl = null;
        target.mainVp = null;

        // Listeners are detached before the references are dropped, so the views no longer hold
        // the activity through their click handlers.
        viewClean.setOnClickListener(null);
        viewClean = null;
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
        viewSource.setOnClickListener(null);
        viewSource = null;
    }
}
