/*
 * Lets the user pick one of five date ranges and hands the choice back to the calling screen as a
 * result. On setup it inflates the layout and reads the theme's close animations. It then wires
 * the outside area to close with those animations and marks the incoming range (extra
 * "selectedText") in red. A tap on a range button turns every button white and the chosen one red,
 * then sets RESULT_OK with the DateRange under "TYPE" and finishes. An outside tap finishes
 * without calling setResult.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.BaseActivity;
import net.telvevio.xiaobihuan.modules.common.DateRange;

public class FiltrateActivity extends BaseActivity {
  /**
   * Range buttons; the one matching the current DateRange is shown red and the rest white.
   */
  @BindView(R.id.btn_week)     Button       btnWeek;
  @BindView(R.id.btn_month)    Button       btnMonth;
  @BindView(R.id.btn_three_month) Button       btnThreeMonth;
  @BindView(R.id.btn_year)     Button       btnYear;
  @BindView(R.id.btn_all) Button btnAll;

  @BindView(R.id.outside_view)
  View outsideView ;

  /**
   * Animation resource ids taken from the theme's window animation style, 0 when the style does
   * not define them; used only when closing by an outside tap.
   */
  protected int closeEnterAnimRes;
  protected int closeExitAnimRes;
  private View outsideClickTarget;

  @Override
  protected void initContent(Bundle savedInstanceState) {
    setContentView(R.layout.activity_filtrate);
    ButterKnife.bind(this);

    // Read the theme's close animations so that dismissing by an outside tap looks like a normal close
    TypedArray activityStyle = getTheme().obtainStyledAttributes(new int[] { android.R.attr.windowAnimationStyle });
    // Id of the style that windowAnimationStyle points to, or 0 if the theme leaves it unset.
    int windowAnimationStyleResId = activityStyle.getResourceId(0, 0);
    activityStyle.recycle();

    // Looks up both close animations inside that style; index 0 and 1 follow the order of the
    // attribute array passed here.
    activityStyle = getTheme().obtainStyledAttributes(windowAnimationStyleResId, new int[] { android.R.attr.activityCloseEnterAnimation, android.R.attr.activityCloseExitAnimation });
    closeEnterAnimRes = activityStyle.getResourceId(0, 0);
    closeExitAnimRes = activityStyle.getResourceId(1, 0);
    activityStyle.recycle();


    outsideClickTarget = findViewById(R.id.outside_view);
    outsideClickTarget.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
        // Called right after finish() so these animations replace the transition for this close.
        overridePendingTransition(closeEnterAnimRes, closeExitAnimRes);
      }
    });


    Intent intent = getIntent();
    // The caller must put a DateRange under "selectedText", since the switch below needs a
    // non-null value.
    DateRange type = (DateRange) intent.getSerializableExtra("selectedText");
    // Only the incoming range's button turns red, e.g. MONTH colours btnMonth; the other buttons
    // keep the colour from the layout.
    switch (type){
      case WEEK:
        btnWeek.setTextColor(Color.RED);
        break;
      case MONTH:
        btnMonth.setTextColor(Color.RED);
        break;
    case THREEMONTH:
      btnThreeMonth.setTextColor(Color.RED);
      break;
      case YEAR:
        btnYear.setTextColor(Color.RED);
        break;
      case ALL:
        btnAll.setTextColor(Color.RED);
        break;
    }
  }
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
  }

  @OnClick({R.id.btn_month, R.id.btn_week, R.id.btn_three_month,R.id.btn_year, R.id.btn_all})
  public void onViewClicked(View view) {
    Intent intent=new Intent();
    // All five are reset first so that only the tapped button ends up red.
    btnWeek.setTextColor(Color.WHITE);
    btnMonth.setTextColor(Color.WHITE);
    btnThreeMonth.setTextColor(Color.WHITE);
    btnYear.setTextColor(Color.WHITE);
    btnAll.setTextColor(Color.WHITE);
    // Each case marks its button and returns the matching DateRange under "TYPE" with RESULT_OK,
    // e.g. tapping btn_year returns DateRange.YEAR.
    switch (view.getId()) {
        case R.id.btn_month:
          btnMonth.setTextColor(Color.RED);
          intent.putExtra("TYPE", DateRange.MONTH);
          setResult(RESULT_OK,intent);
        break;
        case R.id.btn_week:
          btnWeek.setTextColor(Color.RED);
          intent.putExtra("TYPE", DateRange.WEEK);
          setResult(RESULT_OK,intent);
        break;
      case R.id.btn_three_month:
        btnThreeMonth.setTextColor(Color.RED);
        intent.putExtra("TYPE", DateRange.THREEMONTH);
        setResult(RESULT_OK,intent);
        break;
        case R.id.btn_year:
          btnYear.setTextColor(Color.RED);
          intent.putExtra("TYPE", DateRange.YEAR);
          setResult(RESULT_OK, intent);
          break;
        case R.id.btn_all:
          btnAll.setTextColor(Color.RED);
          intent.putExtra("TYPE", DateRange.ALL);
          setResult(RESULT_OK, intent);
          break;
    }
    // Every one of the five buttons closes the screen once its result is set.
    finish();
  }
}
