/*
 * Wires LuckyDrawActivity's views into its fields and routes clicks on six buttons to its handler
 * methods, then undoes this on unbind. The constructor resolves each id in the given root and
 * type-checks the views whose field has a widget type. It sets a debouncing click listener on the
 * back, rule, check, close-egg and the two purchase buttons; every other view is bound to a field
 * only. The six clicked views are kept in this object so that unbind can clear their listeners
 * after nulling the activity's thirteen fields. unbind may run once, and a second call throws.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.telvevio.xiaobihuan.R;

import pl.droidsonroids.gif.GifImageView;

public class LuckyDrawActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated unbind is rejected.
   */
  private LuckyDrawActivity bindingTarget;

  /**
   * Each of these six View fields is kept only so that unbind can remove its click listener.
   */
  private View backButtonView;

  private View actRuleButtonView;

  private View checkButtonView;

  private View closeEggButtonView;

  private View twoBuyButtonView;

  private View fiveBuyButtonView;

  @UiThread
  public LuckyDrawActivity_ViewBinding(LuckyDrawActivity target) {
    // Binds against the whole decor view, so the ids may sit anywhere in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LuckyDrawActivity_ViewBinding(final LuckyDrawActivity target, View source) {
    bindingTarget = target;
    View view;
    // Throws if the layout lacks this id; the quoted text names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.imageBtn_luckyDraw_back, "field 'backImageButton' and method 'imageBtn_luckyDraw_back'");
    target.backImageButton = Utils.castView(view, R.id.imageBtn_luckyDraw_back, "field 'backImageButton'", ImageButton.class);
    backButtonView = view;
    // The debouncing listener drops a click that follows another before the main thread resets it,
    // so a double tap finishes the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imageBtn_luckyDraw_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.imageBtn_luckyDraw_actRule, "field 'actRuleImageButton' and method 'imageBtn_luckyDraw_actRule'");
    target.actRuleImageButton = Utils.castView(view, R.id.imageBtn_luckyDraw_actRule, "field 'actRuleImageButton'", ImageButton.class);
    actRuleButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imageBtn_luckyDraw_actRule();
      }
    });
    // These fields are plain View in the activity, so a lookup without a type check is enough.
    target.luckDrawEggButton = Utils.findRequiredView(source, R.id.button_luckDraw_egg, "field 'luckDrawEggButton'");
    // findRequiredViewAsType combines the lookup with a type check, here for TextView, and throws
    // on a mismatch.
    target.eggNumberTextView = Utils.findRequiredViewAsType(source, R.id.textView_luckyDraw_eggNumber, "field 'eggNumberTextView'", TextView.class);
    target.luckyDrawSearchButton = Utils.findRequiredView(source, R.id.button_luckyDraw_search, "field 'luckyDrawSearchButton'");
    // Must be a GifImageView, because the activity later casts its drawable to GifDrawable.
    target.eggGifImageView = Utils.findRequiredViewAsType(source, R.id.gifImageView_luckyDraw_egg, "field 'eggGifImageView'", GifImageView.class);
    target.openEggView = Utils.findRequiredView(source, R.id.view_luckyDraw_openEgg, "field 'openEggView'");
    target.eggTitleTextView = Utils.findRequiredViewAsType(source, R.id.textView_luckyDraw_eggTitle, "field 'eggTitleTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imageBtn_luckyDraw_check, "field 'checkLuckyDrawImageButton' and method 'checkLuckyDrawImageButtonClick'");
    target.checkLuckyDrawImageButton = Utils.castView(view, R.id.imageBtn_luckyDraw_check, "field 'checkLuckyDrawImageButton'", ImageButton.class);
    checkButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkLuckyDrawImageButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imageBtn_luckyDraw_closeEgg, "field 'closeEggImageButton' and method 'closeEggImageButtonClick'");
    target.closeEggImageButton = Utils.castView(view, R.id.imageBtn_luckyDraw_closeEgg, "field 'closeEggImageButton'", ImageButton.class);
    closeEggButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeEggImageButtonClick();
      }
    });
    // Both purchase buttons are typed as Button, so a different widget under these ids throws
    // here.
    view = Utils.findRequiredView(source, R.id.button_luckyDraw_twoBuy, "field 'twoBuyButton' and method 'twoBuyButtonClick'");
    target.twoBuyButton = Utils.castView(view, R.id.button_luckyDraw_twoBuy, "field 'twoBuyButton'", Button.class);
    twoBuyButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.twoBuyButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_luckyDraw_fiveBuy, "field 'fiveBuyButton' and method 'fiveBuyButtonClick'");
    target.fiveBuyButton = Utils.castView(view, R.id.button_luckyDraw_fiveBuy, "field 'fiveBuyButton'", Button.class);
    fiveBuyButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fiveBuyButtonClick();
      }
    });
    // Bound last and given no listener here; the activity attaches its own click listener in
    // initEventAndData.
    target.btnEnterGift = Utils.findRequiredViewAsType(source, R.id.textView_luckyDraw_giftList, "field 'btnEnterGift'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LuckyDrawActivity target = bindingTarget;
    // Fails here on a repeated call instead of failing on the null view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    bindingTarget = null;

    // The activity's fields are cleared only after bindingTarget is nulled, so a failure partway
    // through still blocks another unbind.
    target.backImageButton = null;
    target.actRuleImageButton = null;
    target.luckDrawEggButton = null;
    target.eggNumberTextView = null;
    target.luckyDrawSearchButton = null;
    target.eggGifImageView = null;
    target.openEggView = null;
    target.eggTitleTextView = null;
    target.checkLuckyDrawImageButton = null;
    target.closeEggImageButton = null;
    target.twoBuyButton = null;
    target.fiveBuyButton = null;
    target.btnEnterGift = null;

    // Each listener holds the activity, so removing it breaks the view's link back to the
    // activity.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    actRuleButtonView.setOnClickListener(null);
    actRuleButtonView = null;
    checkButtonView.setOnClickListener(null);
    checkButtonView = null;
    closeEggButtonView.setOnClickListener(null);
    closeEggButtonView = null;
    twoBuyButtonView.setOnClickListener(null);
    twoBuyButtonView = null;
    fiveBuyButtonView.setOnClickListener(null);
    fiveBuyButtonView = null;
  }
}
