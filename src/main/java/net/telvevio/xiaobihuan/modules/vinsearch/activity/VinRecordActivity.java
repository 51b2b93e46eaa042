/*
 * Lists VIN strings stored locally as a JSON array under the "vin_history" key. The tapped entry
 * goes back to the caller with result code 3 and the extra "result". The menu action clears the
 * stored history and closes the screen. When nothing is stored, the list stays empty.
 */
package net.telvevio.xiaobihuan.modules.vinsearch.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;

public class VinRecordActivity extends BaseActivityByGushi {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rc_search_record)
    ListView listView;
    @Override
    protected int getLayout() {
        return R.layout.acrivity_vin_record;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar,"VIN搜索记录");

        String json = SpUtil.getString(this, "vin_history", "");
        if (!TextUtils.isEmpty(json)){
            Gson gson = new Gson();
            // Parsed into a list of strings. The adapter and the click listener both read from
            // this same list, so each row and the value it returns match by position.
            final ArrayList<String> result = gson.fromJson(json, new TypeToken<ArrayList<String>>() {}.getType());
            listView.setAdapter(new com.zhy.adapter.abslistview.CommonAdapter<String>(VinRecordActivity.this, R.layout.item_title, result) {
                @Override
                protected void convert(ViewHolder viewHolder, String item, int position) {
                    viewHolder.setText(R.id.title, result.get(position));
                }
            });

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent();
                    intent.putExtra("result", result.get(position));
                    // Result code 3 is a fixed value that the caller has to check for; it is not
                    // RESULT_OK.
                    setResult(3,intent);
                    finish();
                }
            });
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_title,menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.title_search:
                // Stores an empty string instead of removing the key, and initEventAndData treats
                // an empty string as no history.
                SpUtil.putString(this,"vin_history","");
                finish();
                return true;
            default:break;
        }
        return super.onOptionsItemSelected(item);
    }
}
