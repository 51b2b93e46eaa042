/*
 * Shows the user's gift list and lets them act on each entry through adapter callbacks. A load
 * requests the records with "1" and "1000" and delivers the reply to resultHandler. The handler
 * parses the JSON, converts its "list" array with Gson and hands the result to showGiftList. The
 * list is requested in initEventAndData and again on every onResume. Adapter callbacks either open
 * GiftLinkManActivity with the gift id or copy an entry's seller input to the clipboard.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseC;
import net.telvevio.xiaobihuan.common.adapter.GiftListAdapter;
import net.telvevio.xiaobihuan.common.entity.GiftListModel;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 礼品兑换页面
 */
public class GiftListActivity extends BaseActivityByGushi implements GiftListAdapter.GiftListOnItemListener {

  @BindView(R.id.toolbar)
  Toolbar mToolbar;
  @BindView(R.id.listview_personal_giftList)
  ListView giftListView;

  /**
   * Created once in initAdapter; each later load only replaces its data.
   */
  private GiftListAdapter adapter;
  private ArrayList<GiftListModel> giftModels;

  //使用匿名内部类写接口会有内存泄露 handler内存泄漏
  protected Handler resultHandler =new Handler(){
    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case 1601:
          String resulutStr = String.valueOf(msg.obj);
          try {
            JSONObject json = new JSONObject(resulutStr);
            // The reply must contain both "jp_cnt" and "list"; if either key is missing, the
            // JSONException path shows the network toast and the list shown stays as it was.
            json.getString("jp_cnt");
            String giftList_str = json.getString("list");
            // TypeToken keeps the generic element type, so Gson builds GiftListModel objects
            // rather than generic maps.
            Type type = new TypeToken<List<GiftListModel>>() {}.getType();
            Gson gson = new Gson();
            ArrayList<GiftListModel> lst = gson.fromJson(giftList_str, type);
            showGiftList(lst);
          } catch (JSONException e) {
            ToastUtil.showShort(GiftListActivity.this, "网络异常，请检查您的网络哦");
          }
          break;
        case 1602:
          ToastUtil.showShort(GiftListActivity.this, String.valueOf(msg.obj));
          break;
      }
    }
  };

  @Override
  protected int getLayout() {
    return R.layout.activity_person_giftlist;
  }

  @Override
  protected void initEventAndData() {
    setToolBar(mToolbar, "礼品清单");
    // The adapter must exist before any load, because showGiftList writes into it.
    initAdapter();
    loadGiftList();
  }

  private void initAdapter() {
    adapter = new GiftListAdapter(this, R.layout.item_person_giftlist, this);
    giftListView.setAdapter(adapter);
  }

  /**
   * 获取礼品清单
   */
  private void loadGiftList() {
    UQIOnLineDatabaseC.getInstance().getGiftRecordListReq(this, resultHandler, "1","1000");
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Requests the list again each time the screen comes back to the front, e.g. after the phone
    // number form closes.
    loadGiftList();
  }

  /**
   * 展示礼品清单
   *
   * @param giftListModels
   */
  public void showGiftList(ArrayList<GiftListModel> giftListModels) {
    giftModels = giftListModels;
    // Replaces the adapter's data, and the notify call makes the list view redraw from it.
    adapter.setGiftListModelList(giftListModels);
    adapter.notifyDataSetChanged();
  }

  @Override
  public void writeLinkManButtonClick(GiftListModel giftListModel) {
    // The gift id travels in a Bundle under "GiftId", the key that GiftLinkManActivity reads.
    Intent giftIntent = new Intent(this, GiftLinkManActivity.class);
    String giftId = giftListModel.getId();
    Bundle bundle = new Bundle();
    bundle.putString("GiftId", giftId);
    giftIntent.putExtras(bundle);
    startActivity(giftIntent);
  }

  @Override
  public void copyCdkNumberButtonClick(GiftListModel giftListModel) {
    // 获取系统剪贴板
    ClipboardManager cmb = (ClipboardManager) getContext().getSystemService( Context.CLIPBOARD_SERVICE);
    // 设置剪贴板文本
    cmb.setText(giftListModel.getSeller_input());
  }

  @Override
  public void actionRuleButtonClick() {
    // 点击兑换规则
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }
}
