/*
 * Connects SearchActivity to its views. The constructors find four required views under a root
 * view and assign them to the activity's fields, then attach a debounced click listener to the mic
 * icon that calls onMicClicked. unbind reverses this by nulling the fields and removing the
 * listener, and can succeed only once per binding.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

public class SearchActivity_ViewBinding implements Unbinder {
    private SearchActivity targetActivity;
    private View micIconView;

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target) {
        // Uses the window's decor view as the root, so the layout must already be in the window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target, View source) {
        this.targetActivity = target;
        // findRequiredViewAsType throws if the id is absent or the view has another class; the
        // quoted field name appears in that error.
        target.search_text = Utils.findRequiredViewAsType(source, R.id.search_text, "field 'search_text'", EditText.class);
        target.btn_search = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btn_search'", TextView.class);
        target.btnClearsearch = Utils.findRequiredViewAsType(source, R.id.btn_clearsearch, "field 'btnClearsearch'", ImageView.class);
        target.rl_record_search = Utils.findRequiredViewAsType(source, R.id.rl_record_search, "field 'rl_record_search'", RelativeLayout.class);
        View view = Utils.findRequiredView(source, R.id.iv_mic_icon, "method 'onMicClicked'");
        // Kept so unbind can remove the listener it sets.
        this.micIconView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so one tap calls onMicClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMicClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchActivity target = this.targetActivity;
        // targetActivity is nulled on the first unbind, so a second call takes this branch and
        // throws.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.targetActivity = null;
            target.search_text = null;
            target.btn_search = null;
            target.btnClearsearch = null;
            target.rl_record_search = null;
            this.micIconView.setOnClickListener(null);
            this.micIconView = null;
        }
    }
}
