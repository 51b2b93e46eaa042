/*
 * Shows car-part categories from the local database in a two-level expandable list and returns the
 * tapped child entry to the calling screen as its result. initContent builds the title bar, reads
 * the first stored JSON row, parses it into carParts and hands that list to the adapter. The
 * child-click listener uses the same carParts list to look up the tapped entry, puts it in the
 * result Intent under CAR_TYPES_EXTRA and closes the screen.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.UQiApplication;
import net.telvevio.xiaobihuan.common.adapter.CarPartsTypeExpandableListAdapterByGushi;
import net.telvevio.xiaobihuan.common.entity.CarPartEntity;
import net.telvevio.xiaobihuan.common.entity.CarPartInfoListJsonStr;
import net.telvevio.xiaobihuan.gen.CarPartInfoListJsonStrDao;
import net.telvevio.xiaobihuan.gen.DaoSession;
import net.telvevio.xiaobihuan.modules.BaseActivity;

/**
 * 选择车身分类
 */
public class SelectCarClassActivity extends BaseActivity {

    /**
     * Extra key under which the chosen CarTypes object goes back to the caller through setResult.
     */
    public static final String CAR_TYPES_EXTRA = "carTypes";
    /**
     * Set to this in initContent and returned by getContext, so it must be assigned before
     * getContext is used for the adapter.
     */
    Activity activity;
    ExpandableListView carClassListView;
    /**
     * Parsed category list shared by the adapter and childClickListener, so group and child
     * positions from a click index straight into it.
     */
    List<CarPartEntity> carParts;
    LinearLayout titleBackLayout;

    @Override
    public Activity getContext() {
        return activity;
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        activity = this;
        setContentView(R.layout.activity_select_car_class);
        TextView title = (TextView) findViewById(R.id.common_title_name);
        title.setText("选择车身分类");
        // Both right-hand title icons are hidden because this screen has no actions for them.
        findViewById(R.id.ll_common_title_imageView1).setVisibility(View.INVISIBLE);
        findViewById(R.id.ll_common_title_imageView2).setVisibility(View.INVISIBLE);
        titleBackLayout = (LinearLayout) findViewById(R.id.common_title_back);
        titleBackLayout.setOnClickListener(backClickListener);

        carClassListView = (ExpandableListView) findViewById(R.id.mainElv);
        // Passing null removes the default expand/collapse arrow drawn beside each group.
        carClassListView.setGroupIndicator(null);

        /**
         * 从数据库获取数据
         */
        Type type = new TypeToken<List<CarPartEntity>>() {
        }.getType();
        Gson gson = new Gson();
        UQiApplication application = (UQiApplication) getApplicationContext();
        DaoSession daoSession = application.getDaoSession();
        CarPartInfoListJsonStrDao carPartInfoListJsonStrDao = daoSession.getCarPartInfoListJsonStrDao();
        // All rows are loaded but only the first is read, so at least one row must already be
        // stored when this screen opens.
        List<CarPartInfoListJsonStr> infoListJsonStrs = carPartInfoListJsonStrDao.loadAll();
        CarPartInfoListJsonStr carPartInfoListJsonStr = infoListJsonStrs.get(0);
        String partInfoListJsonStr = carPartInfoListJsonStr.getInfoJsonStr();
        // The TypeToken keeps the List element type that erasure would lose, so a JSON array of
        // two objects becomes two CarPartEntity items rather than generic maps.
        carParts = gson.fromJson(partInfoListJsonStr, type);

        CarPartsTypeExpandableListAdapterByGushi carPartsTypeExpandableListAdapter = new CarPartsTypeExpandableListAdapterByGushi(getContext(), carParts);
        carClassListView.setAdapter(carPartsTypeExpandableListAdapter);
        carClassListView.setOnChildClickListener(childClickListener);

    }

    ExpandableListView.OnChildClickListener childClickListener = new ExpandableListView.OnChildClickListener() {
        @Override
        public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {
            // i is the group position and i1 the child position; both are used directly as indices
            // into carParts and the group's child list.
            CarPartEntity crp = carParts.get(i);
            List<CarPartEntity.CarTypes> cps = crp.getChild();
            CarPartEntity.CarTypes cp = cps.get(i1);
            Intent data = new Intent();
            // putExtra accepts this object only because CarTypes is Serializable or Parcelable;
            // the caller reads it back under CAR_TYPES_EXTRA.
            data.putExtra(CAR_TYPES_EXTRA, cp);
            setResult(RESULT_OK, data);
            finish();
            // The screen is already finishing, so the return value has no visible effect here.
            return false;
        }
    };

    View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Closing without setResult leaves the result as RESULT_CANCELED, which tells the
            // caller that nothing was picked.
            finish();
        }
    };


    private void reserved() {
    }

}
