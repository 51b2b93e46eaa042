/*
 * Shows a paged tyre list fetched by POST from the tyre-data endpoint and lets the user narrow it
 * by keyword, price order, brand, attribute values and a tyre spec that comes from a chosen car or
 * a parameter screen. Every filter change resets pageNo and calls loadTyreList. That method
 * rebuilds the request from shared fields (the keyword chip, the brandSelectBtn text,
 * attrSelections, tyreSpec, orderBy) and adds the results to salesList behind one
 * CategoryListAdapter. The filter popup can only be built after a successful load, because its
 * brand and attribute lists come from the returned tyreBean. Sub-screens report back through
 * onActivityResult and onNewIntent, and list rows post cart events to messageHandler, which keeps
 * a running cart badge.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.codingending.popuplayout.PopupLayout;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQiAPI;
import net.telvevio.xiaobihuan.common.adapter.CategoryListAdapter;
import net.telvevio.xiaobihuan.common.bean.TyreBean;
import net.telvevio.xiaobihuan.common.entity.FFCallback;
import net.telvevio.xiaobihuan.common.entity.GenericEntity;
import net.telvevio.xiaobihuan.common.entity.ShopCartEntity;
import net.telvevio.xiaobihuan.common.utils.CHGUtils;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.DialogUtils;
import net.telvevio.xiaobihuan.common.utils.ParamsAddSystemInfo;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.common.view.EmptyView;
import net.telvevio.xiaobihuan.common.view.ImageTextButton;
import net.telvevio.xiaobihuan.common.view.ShopCircleView;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.car_select.activity.CarTypeActivity;
import net.telvevio.xiaobihuan.modules.car_select.adapter.TyreAttrAdapter;
import net.telvevio.xiaobihuan.modules.easy_damage_part.activity.TyreFiltrateParameterActivity;
import net.telvevio.xiaobihuan.modules.goods.bean.SalesEntity;
import net.telvevio.xiaobihuan.modules.home.bean.CarInfoBean;

/**
 * Implements View.OnClickListener so that a single onClick handles the keyword chip, the price and
 * filter buttons, and the buttons inside the filter popup.
 */
public class TyreListActivity extends BaseActivityByGushi implements View.OnClickListener {

    private BroadcastReceiver cartReceiver;
    private ListView listView;
    private ExpandableListView attrExpandList;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Nullable
    @BindView(R.id.ed_search)
    EditText homesearch;
    @Nullable
    @BindView(R.id.price_btn)
    ImageTextButton price_btn;
    @Nullable
    @BindView(R.id.filter_btn)
    ImageTextButton filter_btn;
    @BindView(R.id.keyword_btn)
    TextView keyword_btn;

    @BindView(R.id.tyre_btn)
    LinearLayout tyre_btn;
    @BindView(R.id.selected_car_tyre)
    RelativeLayout selected_car_tyre;
    @BindView(R.id.front_spec)
    TextView front_spec;
    @BindView(R.id.rear_spec)
    TextView rear_spec;
    @BindView(R.id.tyreInfo)
    TextView tyreInfo;
    @BindView(R.id.optional_car)
    LinearLayout optional_car;

    private LinearLayout emptyLayout;
    private RelativeLayout shopLayout;
    private CategoryListAdapter categoryAdapter;
    /**
     * Backing list shared with categoryAdapter. It is cleared and refilled in place rather than
     * replaced, so the adapter always sees the same instance.
     */
    private List<SalesEntity> salesList = new ArrayList<>();
    private ImageView toTopView;

    private String orderBy = "";
    private String keyword = "";
    private String tempKeyword = "";
    /**
     * pageNo is the one-based page to request. pageCount is recomputed from each successful
     * response and caps load-more.
     */
    private int pageNo = 1;
    private int pageCount = 1;
    private boolean isRefreshing = false;
    private ImageTextButton brandSelectBtn;
    /**
     * Attribute filters picked in the popup, mapping key_code to the single chosen value. Each
     * entry becomes one item of filter_json1.
     */
    private Map<String, String> attrSelections = new HashMap<>();
    private TyreBean tyreBean;
    private TyreAttrAdapter attrAdapter;
    private int cartCount = 0;
    private ShopCircleView cartCountView;
    /**
     * Tyre size taken from a chosen car or from the parameter screen. An empty string means no
     * spec filter is sent.
     */
    private String tyreSpec = "";
    private PopupLayout filterPopup;

    /**
     * Handed to the list adapter so rows can report cart events. The handler is created during
     * activity construction, so it dispatches on that thread's looper, which lets the badge be
     * updated directly.
     */
    protected Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            handleCartMessage(msg);
        }
    };

    @Optional
    @OnClick(R.id.common_title_back)
    void back() {
        finish();
    }

    @Optional
    @OnClick(R.id.sales_icon_right)
    void shopCar() {
        // The stored state string picks the path: "2" opens the cart, "3" shows the pending-review
        // dialog, and "1", any other value or a missing value shows the upgrade dialog.
        if (TextUtils.equals("1", SpUtil.getString(this, Constant.STATE, ""))) {
            showUpgradeDialog();
        } else if (TextUtils.equals("2", SpUtil.getString(this, Constant.STATE, ""))) {
            Intent intent = new Intent(this, ShopCartsActivity.class);
            intent.putExtra("itemName", "购物车");
            startActivity(intent);
        } else if (TextUtils.equals("3", SpUtil.getString(this, Constant.STATE, ""))) {
            showAuditDialog();
        } else {
            showUpgradeDialog();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.tyre_listview;
    }

    @Override
    protected void initEventAndData() {
        // Starts from an empty list so the first page-1 load does not show stale rows.
        if (salesList.size() > 0) {
            salesList.clear();
        }

        initViews();

        loadTyreList();
    }

    /**
     * Page 1 replaces the list and later pages append to it. Callers set pageNo before calling,
     * and every call sends the current keyword, brand, attribute, spec and sort
     * state.
     */
    void loadTyreList() {
        // For page 1 the adapter is notified straight away, so the old rows disappear while the
        // request is still in flight.
        if (pageNo == 1) {
            salesList.clear();
            if (categoryAdapter != null) {
                categoryAdapter.notifyDataSetChanged();
            }
        }
        startLoading();
        String brand_name = "";
        // A brand is only sent once the popup has created the button and it no longer shows its
        // reset label. The value is a JSON array holding one object; picking brand X sends
        // [{"brand_name":"X"}].
        if (brandSelectBtn != null && !TextUtils.equals(brandSelectBtn.getText().toString(), "请选择")) {
            Map<String, String> map = new HashMap<>();
            map.put("brand_name", brandSelectBtn.getText().toString());
            brand_name = new Gson().toJson(new ArrayList<Map<String, String>>() {
                {
                    add(map);
                }
            }.toArray());
        }

        // Each attribute selection becomes {"key_code":k,"key_value":[v]}. For example, a
        // selection width=205 gives [{"key_code":"width","key_value":["205"]}], and any spec entry
        // is appended last.
        List<Map<String, Object>> attrArr = new ArrayList<>();
        Iterator iter = attrSelections.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            String keys = (String) entry.getKey();
            String values = (String) entry.getValue();
            Map<String, Object> map = new HashMap<>();
            map.put("key_code", keys);
            map.put("key_value", new String[]{values});
            attrArr.add(map);
        }
        // Spaces are stripped before sending, so "205/55 R16" goes out as "205/55R16" under
        // key_code tyre_spec.
        if (tyreSpec.length() != 0) {
            String spec = tyreSpec.replace(" ", "");
            Map<String, Object> map = new HashMap<>();
            map.put("key_code", "tyre_spec");
            map.put("key_value", new String[]{spec});
            attrArr.add(map);
        }
        // When there is neither an attribute nor a spec, filter_json1 is sent as an empty string
        // rather than as an empty JSON array.
        String filter_json1 = "";
        if (attrArr.size() != 0) {
            filter_json1 = new Gson().toJson(attrArr);
        }

        // The keyword sent is the one its chip shows; hiding the chip drops it.
        PostRequest request = com.lzy.okgo.OkGo.post(UQiAPI.tyreData).params("type_code", "13").params("page", pageNo)
                .params("keywords", keyword_btn.getVisibility() == View.VISIBLE ? keyword_btn.getText().toString() : "")
                .params("brand_name", brand_name)
                .params("filter_json1", filter_json1)
                .params("orderby", orderBy)
                .params(ParamsAddSystemInfo.getToken(this));
        request.execute(new FFCallback<GenericEntity<TyreBean>>() {

            @Override
            public void onSuccess(Response<GenericEntity<TyreBean>> response) {
                stopLoading();
                // Only a body code of 1000 updates the data. Any other code just stops the loading
                // indicator and leaves the list and views as they were.
                if (response.body().getCode() == 1000) {
                    tyreBean = response.body().getResult();
                    // Page count is the ceiling of cnt/10. A cnt of "25" gives ceil(2.5) = 3, so
                    // load-more stops after page 3.
                    pageCount = (int) Math.ceil(Integer.valueOf(tyreBean.getGoods_list().getStock_2().getCnt()) / 10.0);
                    List<SalesEntity> lst = tyreBean.getGoods_list().getStock_2().getList();
                    // This check runs for every page, so an empty later page also switches the
                    // view to the empty layout.
                    if (lst.size() > 0) {
                        emptyLayout.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                        salesList.addAll(lst);
                        // The adapter is created lazily on the first non-empty result and bound to
                        // salesList. Later loads only notify it.
                        if (categoryAdapter == null) {
                            categoryAdapter = new CategoryListAdapter(TyreListActivity.this, messageHandler, salesList, true, true);
                            listView.setAdapter(categoryAdapter);
                        }
                        categoryAdapter.notifyDataSetChanged();
                    } else {
                        emptyLayout.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(Response<GenericEntity<TyreBean>> response) {
                stopLoading();
                // After a failed later page, pageNo is rolled back so the next load-more asks for
                // the same page again. A failed page 1 leaves the list empty.
                if (pageNo > 1) {
                    pageNo--;
                } else {
                    salesList.clear();
                }
                // The adapter is also created on failure, so the list view has one even when the
                // very first request fails.
                if (categoryAdapter == null) {
                    categoryAdapter = new CategoryListAdapter(TyreListActivity.this, messageHandler, salesList, true, true);
                    listView.setAdapter(categoryAdapter);
                }
                categoryAdapter.notifyDataSetChanged();
            }
        });

    }

    private void initViews() {
        // The launching intent's keyword may be null. Only a non-empty keyword pre-fills the
        // search box and shows the chip.
        keyword = getIntent().getStringExtra("keyword");
        keyword_btn.setOnClickListener(this);

        cartCountView = (ShopCircleView) findViewById(R.id.common_num_shop);

        if (price_btn != null) {
            price_btn.setOnClickListener(this);
        }
        if (filter_btn != null) {
            filter_btn.setOnClickListener(this);
        }
        if (homesearch != null) {
            if (!TextUtils.isEmpty(keyword)) {
                homesearch.setText(keyword);
                homesearch.setSelection(keyword.length());
                keyword_btn.setText(keyword);
                keyword_btn.setVisibility(View.VISIBLE);
            }
            homesearch.setImeOptions(EditorInfo.IME_ACTION_SEND);//键盘上按钮的后续动作
            homesearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // The Send action, or an Enter key event, moves the typed text onto the chip
                    // and reloads from page 1. Returning false lets the editor's default handling
                    // continue.
                    if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                        keyword_btn.setText(v.getText().toString());
                        keyword_btn.setVisibility(View.VISIBLE);
                        pageNo = 1;
                        loadTyreList();
                    }
                    return false;
                }
            });
        }
        shopLayout = (RelativeLayout) findViewById(R.id.shopll);
        emptyLayout = (LinearLayout) findViewById(R.id.orderss);
        toTopView = (ImageView) findViewById(R.id.to_top);
        listView = (ListView) findViewById(R.id.listview_common);
        listView.setEmptyView(new EmptyView(this));

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The next page is requested only while pageNo is below pageCount. The footer is
                // finished at once, before the response arrives; new rows appear when onSuccess
                // notifies the adapter.
                if (pageNo < pageCount) {
                    pageNo++;
                    loadTyreList();
                }
                refreshlayout.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh restarts at page 1 and keeps every current filter. finishRefresh
                // likewise runs without waiting for the request.
                pageNo = 1;
                salesList.clear();
                loadTyreList();
                refreshlayout.finishRefresh();
            }
        });
    }

    protected void handleCartMessage(Message msg) {
        String status = null;
        switch (msg.what) {
            // cart contents loaded
            case 1333:
                // msg.obj is a list of cart groups, and each group's goods count is added onto
                // cartCount. Groups holding 3 and 4 goods add 7.
                List<ShopCartEntity> lstList = (List<ShopCartEntity>) msg.obj;
                if (!lstList.isEmpty() && lstList.size() > 0) {
                    for (int i = 0; i < lstList.size(); i++) {
                        cartCount += lstList.get(i).getGoods_list().size();
                    }
                    cartCountView.setVisibility(View.VISIBLE);
                    cartCountView.setBackgroundColor(Color.RED);
                    // The badge shows the number up to 99 and "..." above that; for example, a
                    // count of 100 shows "...".
                    if (cartCount > 99) {
                        cartCountView.setText("...");
                    } else {
                        cartCountView.setNotifiText(cartCount);
                    }
                }
                break;
            // item added to cart
            case 1020:
                // Each add event raises the badge by one and then shows a success toast.
                cartCount += 1;
                cartCountView.setVisibility(View.VISIBLE);
                cartCountView.setBackgroundColor(Color.RED);
                if (cartCount > 99) {
                    cartCountView.setText("...");
                } else {
                    cartCountView.setNotifiText(cartCount);
                }
                status = "添加到购物车成功";
                ToastUtil.show(this, status);
                break;
            // message text to show
            case 1021:
                String tmp = (String) msg.obj;
                ToastUtil.show(this, tmp);
                break;
            case 2051:
                String smsNum = (String) msg.obj;
                Pattern pattern = Pattern.compile("^[-+]?[0-9]");
                if (pattern.matcher(smsNum).matches()) {
                    CHGUtils.parseInt(smsNum);
                }
                break;
        }
    }

    @OnClick(R.id.tyre_btn)
    void selectPara() {
        Intent intent = new Intent(this, TyreFiltrateParameterActivity.class);
        // The parameter screen receives the last response, which is null before any successful
        // load. It also receives the current spec, but only while the selected-tyre banner is
        // visible.
        intent.putExtra("data", tyreBean);
        if (selected_car_tyre.getVisibility() == View.VISIBLE) {
            intent.putExtra("params", tyreSpec);
        }
        // Request code 1000 is matched in onActivityResult.
        startActivityForResult(intent, 1000);
    }

    @OnClick(R.id.selected_car)
    void selectCarModel() {
        Intent intent = new Intent(this, CarTypeActivity.class);
        intent.putExtra("fromSelectCarModel", true);
        startActivity(intent);
    }

    @OnClick(R.id.delete)
    void hide_selected() {
        // Dropping the spec hides the banner and the car row, brings back the tyre button, and
        // reloads page 1 with the remaining filters.
        tyreSpec = "";
        selected_car_tyre.setVisibility(View.GONE);
        optional_car.setVisibility(View.GONE);
        tyre_btn.setVisibility(View.VISIBLE);
        pageNo = 1;
        loadTyreList();
    }

    @OnClick(R.id.reselected)
    void reselected() {
        // optional_car is made visible only in onNewIntent, when a car was chosen. Reselecting
        // therefore returns to the car picker in that case and to the parameter screen otherwise.
        if (optional_car.isShown()) {
            selectCarModel();
        } else {
            selectPara();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_title_back:
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(homesearch.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                onBackPressed();
                break;
            case R.id.keyword_btn:
                // Clearing the chip does not reload. The next load sends an empty keyword because
                // the chip is hidden.
                homesearch.setText("");
                keyword_btn.setVisibility(View.GONE);
                break;
            case R.id.price_btn:
                if (salesList.size() > 0) {
                    salesList.clear();
                }
                pageNo = 1;
                // The first press sorts ascending, since orderBy starts empty. Later presses
                // alternate between ascending and descending, and the arrow icon follows.
                if (!TextUtils.equals(orderBy, "goods_price_asc")) {
                    orderBy = "goods_price_asc";
                    price_btn.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.price_up, 0);
                } else {
                    orderBy = "goods_price_desc";
                    price_btn.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.price_down, 0);
                }
                loadTyreList();
                break;
            case R.id.filter_btn:
                // The popup needs tyreBean for its brand and attribute lists, so this does nothing
                // until a load has succeeded. The popup is built once and reused, so selections
                // survive closing it.
                if (tyreBean == null) {
                    break;
                }
                if (filterPopup == null) {
                    View home = View.inflate(TyreListActivity.this, R.layout.tyre_list_attr, null);
                    filterPopup = PopupLayout.init(this, home);
                    brandSelectBtn = (ImageTextButton) home.findViewById(R.id.brand_select);
                    brandSelectBtn.setOnClickListener(this);
                    home.findViewById(R.id.reset_btn).setOnClickListener(this);
                    home.findViewById(R.id.ensure_btn).setOnClickListener(this);
                    initAttrList(home);
                }
                filterPopup.show(PopupLayout.POSITION_RIGHT);
                break;
            case R.id.reset_btn:
                resetFilter();
                // resetFilter already sets pageNo to 1, so this reload replaces the list. The
                // popup stays open.
                selected_car_tyre.setVisibility(View.GONE);
                optional_car.setVisibility(View.GONE);
                tyre_btn.setVisibility(View.VISIBLE);
                loadTyreList();
                break;
            case R.id.ensure_btn:
                // Confirming applies the popup selections by reloading page 1, then closes the
                // popup.
                salesList.clear();
                pageNo = 1;
                loadTyreList();
                filterPopup.hide();
                break;
            case R.id.brand_select:
                Intent intent = new Intent(this, SelectTyreBrandActivity.class);
                // Request code 2000 brings the chosen brand name back in onActivityResult.
                intent.putExtra("data", tyreBean.getBrand_list());
                intent.putExtra("isShowSelected", false);
                startActivityForResult(intent, 2000);
                break;
        }
    }

    /**
     * Returns every filter to none but does not reload, so callers run loadTyreList afterwards.
     * Because it also clears tyreSpec, any new spec must be assigned after this call.
     */
    void resetFilter() {
        if (brandSelectBtn != null) {
            brandSelectBtn.setText("请选择");
        }
        for (TyreBean.AttrLitBean litBean : attrList) {
            // A selected_idx of 0 means no value is picked in that group.
            litBean.setSelected_idx(0);
        }
        if (attrAdapter != null) {
            attrAdapter.notifyDataSetChanged();
        }
        attrSelections.clear();
        tyreSpec = "";
        pageNo = 1;
        filter_btn.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.filter_normal, 0);
    }

    private void initAttrList(View home) {
        attrExpandList = home.findViewById(R.id.expand_listview);
        attrExpandList.setGroupIndicator(null);
        attrExpandList.setFocusable(false);
        // The groups come from the response that is current when the popup is first built. Every
        // group is expanded so its values show without tapping.
        attrList = tyreBean.getAttr_lit();
        attrAdapter = new TyreAttrAdapter(this, attrList);
        attrAdapter.setItemClickListener(attrItemListener);
        attrExpandList.setAdapter(attrAdapter);
        for (int i = 0; i < attrList.size(); i++) {
            attrExpandList.expandGroup(i);
        }

    }

    private List<TyreBean.AttrLitBean> attrList = new ArrayList<>();
    /**
     * selected_idx is one-based. Tapping value 2 of a group stores that value and sets idx 3;
     * tapping it again removes the key and sets 0. Choosing another value in the same group
     * overwrites the group's single map entry.
     */
    private AttrItemListener attrItemListener = new AttrItemListener() {
        @Override
        public void onItemSelected(int groupPosition, int position) {
            TyreBean.AttrLitBean litBean = attrList.get(groupPosition);
            if (litBean.getSelected_idx() != position + 1) {
                attrSelections.put(litBean.getKey_code(), litBean.getKey_value().get(position));
                litBean.setSelected_idx(position + 1);
            } else {
                attrSelections.remove(litBean.getKey_code());
                litBean.setSelected_idx(0);
            }
            attrList.set(groupPosition, litBean);
            attrAdapter.notifyDataSetChanged();
        }
    };

    public interface AttrItemListener {
        void onItemSelected(int groupPosition, int position);
    }

    private void showUpgradeDialog() {
        AlertDialog.Builder builder = DialogUtils.getAlertDialog(this, true);
        builder.setTitle("提示")
                .setMessage("您还不是会员，请点击继续升级为会员")
                .setPositiveButton("继续", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int whitch) {
                        Intent intent = new Intent(TyreListActivity.this, UpgradeMembershipActivity.class);
                        startActivity(intent);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
            }
        })
                .create();
        builder.show();
    }

    private void showAuditDialog() {
        AlertDialog.Builder builder = DialogUtils.getAlertDialog(this, true);
        builder.setTitle("提示")
                .setMessage("已申请会员，审核中...(收到审核通过短信后请重新登录)")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int whitch) {
                        // 点击提交按钮后，dialogInterface关闭。
                    }
                }).create();
        builder.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resetFilter runs before tyreProperty is assigned because it clears tyreSpec. It also
        // leaves pageNo at 1, so the reload replaces the list.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            homesearch.setText("");
            keyword_btn.setVisibility(View.GONE);
            resetFilter();
            tyreSpec = data.getStringExtra("tyreProperty");
            tyre_btn.setVisibility(View.GONE);
            tyreInfo.setText(data.getStringExtra("info"));
            selected_car_tyre.setVisibility(View.VISIBLE);
            loadTyreList();
        }
        if (requestCode == 2000 && resultCode == RESULT_OK) {
            // The chosen brand is written onto the button, from which the next load reads it, and
            // that brand's pattern group is fetched.
            String selBrandName = data.getStringExtra("brands");
            brandSelectBtn.setText(selBrandName);
            loadBrandAttr(selBrandName);
        }
    }

    void loadBrandAttr(String brandName) {
        PostRequest request = com.lzy.okgo.OkGo.post(UQiAPI.getTyreBrandPattern).params(ParamsAddSystemInfo.getToken(this)).params("brand_name", brandName);
        request.execute(new FFCallback<GenericEntity<TyreBean.AttrLitBean>>() {

            @Override
            public void onSuccess(Response<GenericEntity<TyreBean.AttrLitBean>> response) {
                if (response.body().getCode() == 1000) {
                    // If the first group already carries the pattern key name, it is replaced, so
                    // repeated brand picks keep a single pattern group. Otherwise the new group is
                    // inserted at the top and every group is expanded again, because the indices
                    // have shifted.
                    if (!attrList.isEmpty() && TextUtils.equals(attrList.get(0).getKey_name(), "轮胎花纹")) {
                        attrList.set(0, response.body().getResult());
                    } else {
                        attrList.add(0, response.body().getResult());
                        for (int i = 0; i < attrList.size(); i++) {
                            attrExpandList.expandGroup(i);
                        }
                    }
                    attrAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response<GenericEntity<TyreBean.AttrLitBean>> response) {
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // As in onActivityResult, filters are reset before the car's front tyre becomes the spec.
        CarInfoBean carInfoBean = (CarInfoBean) intent.getSerializableExtra("data");
        homesearch.setText("");
        keyword_btn.setVisibility(View.GONE);
        resetFilter();
        tyre_btn.setVisibility(View.GONE);
        selected_car_tyre.setVisibility(View.VISIBLE);
        optional_car.setVisibility(View.VISIBLE);
        // The banner text joins brand, sub-brand and sales name with no separators.
        tyreInfo.setText(carInfoBean.getBrand() + carInfoBean.getSub_brand() + carInfoBean.getSales_name());
        tyreSpec = carInfoBean.getFront_tyre();
        front_spec.setText(tyreSpec);
        // When the rear size differs, both labels become toggles. A toggle only changes tyreSpec
        // and the colours, so the new spec takes effect on the next load.
        if (!TextUtils.equals(carInfoBean.getFront_tyre(), carInfoBean.getRear_tyre())) {
            rear_spec.setVisibility(View.VISIBLE);
            rear_spec.setText(carInfoBean.getRear_tyre());
            rear_spec.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tyreSpec = carInfoBean.getRear_tyre();
                    rear_spec.setTextColor(getResources().getColor(R.color.theme_color, null));
                    front_spec.setTextColor(getResources().getColor(R.color.textblack, null));
                }
            });
            front_spec.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tyreSpec = carInfoBean.getFront_tyre();
                    front_spec.setTextColor(getResources().getColor(R.color.theme_color, null));
                    rear_spec.setTextColor(getResources().getColor(R.color.textblack, null));
                }
            });
        } else {
            rear_spec.setVisibility(View.GONE);
        }
        loadTyreList();
    }

    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager instance = LocalBroadcastManager.getInstance(getApplicationContext());
        if (instance != null) {
            instance.unregisterReceiver(cartReceiver);
        }
    }
}
