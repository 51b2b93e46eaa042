/*
 * Entry screen for posting a parts purchase request. It offers two ways to pick the vehicle: by
 * VIN code (SearchVinActivity) or by choosing a car style (SelectCayStyleActivity1703). getLayout
 * supplies the layout and initEventAndData sets the toolbar title. The annotated fields and the
 * click method are wired by BuyByPartsActivity_ViewBinding.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.select_car_style_1703.activity.SelectCayStyleActivity1703;

public class BuyByPartsActivity extends BaseActivityByGushi {

    @BindView(R.id.btn_select_cartype)
    TextView btnSelectCartype;
    @BindView(R.id.btn_car_code_auto)
    TextView btnCarCodeAuto;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Both buttons share this handler, which tells them apart by view id. Each one starts another
     * activity and leaves this one open.
     */
    @OnClick({R.id.btn_car_code_auto, R.id.btn_select_cartype})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_car_code_auto:
                startActivity(new Intent(getContext(), SearchVinActivity.class));

                break;
            case R.id.btn_select_cartype:
                startActivity(new Intent(getContext(), SelectCayStyleActivity1703.class));

                break;
            default:
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's home/up item closes the screen. Returning true marks the item as
            // handled, and other items fall through to the base class.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_buy_by_parts;
    }

    @Override
    protected void initEventAndData() {
        // Gives the bound toolbar the title "配件求购" (parts purchase).
        setToolBar(toolbar, "配件求购");


    }
}
