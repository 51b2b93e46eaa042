/*
 * Binds the views of CreateOrderPreActivity's layout into its fields by id. Clicks on the three
 * payment radio buttons and on the submit button go to onViewClicked, and clicks on the address
 * row go to onAddressClick. The constructor must run after the layout is set, because every lookup
 * is required. unbind then clears those fields and detaches the listeners, and it may be called
 * only once.
 */
package net.telvevio.xiaobihuan.modules.enquiry.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class CreateOrderPreActivity_ViewBinding implements Unbinder {
    private CreateOrderPreActivity target;

    /**
     * These five views are held so that unbind can remove their click listeners; the address row
     * has no field on the activity, so addressView is its only reference.
     */
    private View guazhangView;
    private View wechatView;
    private View zhifubaoView;
    private View submitView;
    private View addressView;

    @UiThread
    public CreateOrderPreActivity_ViewBinding(CreateOrderPreActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's content
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CreateOrderPreActivity_ViewBinding(final CreateOrderPreActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvReceiver = Utils.findRequiredViewAsType(source, R.id.tv_receiver, "field 'tvReceiver'", TextView.class);
        target.tvCellphone = Utils.findRequiredViewAsType(source, R.id.tv_cellphone, "field 'tvCellphone'", TextView.class);
        target.tvReceiveAdress = Utils.findRequiredViewAsType(source, R.id.tv_receive_adress, "field 'tvReceiveAdress'", TextView.class);
        // findRequiredView fails with an exception when the id is absent from the layout, and the
        // quoted text names the field and method in that message. One local view variable is
        // reused for each clickable view.
        View view = Utils.findRequiredView(source, R.id.rb_guazhang, "field 'rbGuazhang' and method 'onViewClicked'");
        target.rbGuazhang = Utils.castView(view, R.id.rb_guazhang, "field 'rbGuazhang'", RadioButton.class);
        guazhangView = view;
        // The debouncing listener drops repeated clicks that arrive in quick succession, so a
        // double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The three radio buttons and the submit button share onViewClicked, so the
                // activity must tell them apart by the view it is passed.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_wechat, "field 'rbWechat' and method 'onViewClicked'");
        target.rbWechat = Utils.castView(view, R.id.rb_wechat, "field 'rbWechat'", RadioButton.class);
        wechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_zhifubao, "field 'rbZhifubao' and method 'onViewClicked'");
        target.rbZhifubao = Utils.castView(view, R.id.rb_zhifubao, "field 'rbZhifubao'", RadioButton.class);
        zhifubaoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rcEnquiryStore = Utils.findRequiredViewAsType(source, R.id.rc_enquiry_store, "field 'rcEnquiryStore'", RecyclerView.class);
        target.tvCountPrice = Utils.findRequiredViewAsType(source, R.id.tv_count_price, "field 'tvCountPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rcPayWay = Utils.findRequiredViewAsType(source, R.id.rc_pay_way, "field 'rcPayWay'", RecyclerView.class);
        target.coupon_title_tv = Utils.findRequiredViewAsType(source, R.id.coupon_title_tv, "field 'coupon_title_tv'", TextView.class);
        // The address row binds only a method, so no activity field is assigned here.
        view = Utils.findRequiredView(source, R.id.ll_address, "method 'onAddressClick'");
        addressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddressClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CreateOrderPreActivity target = this.target;
        // A second unbind fails here, because target is cleared below before anything else.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tvReceiver = null;
        target.tvCellphone = null;
        target.tvReceiveAdress = null;
        target.rbGuazhang = null;
        target.rbWechat = null;
        target.rbZhifubao = null;
        target.rcEnquiryStore = null;
        target.tvCountPrice = null;
        target.tvSubmit = null;
        target.rcPayWay = null;
        target.coupon_title_tv = null;

        // Removing the listeners drops the hold that the anonymous listener classes keep on the
        // activity through target.
        guazhangView.setOnClickListener(null);
        guazhangView = null;
        wechatView.setOnClickListener(null);
        wechatView = null;
        zhifubaoView.setOnClickListener(null);
        zhifubaoView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        addressView.setOnClickListener(null);
        addressView = null;
    }
}
