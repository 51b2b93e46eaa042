/*
 * Lists car brands under index letters in an expandable list, with a side letter bar for jumping
 * and a keyword box that opens AISearchActivity. Brands are loaded once at start into the parallel
 * lists letters and brandGroups, which the adapter shares. The boolean extras fromRegister and
 * fromSelectCarModel and the "type" extra decide what a brand tap does. It can open the series
 * screen (plain, with a type, or for a result) or open OnlyCarFactoryBrandActivity for request
 * 1005. onActivityResult passes results from those screens back to this activity's own caller and
 * finishes.
 */
package net.telvevio.xiaobihuan.modules.car_select.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper2;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.car_select.adapter.CarTypeBrandAdapter;
import net.telvevio.xiaobihuan.modules.home.activity.AISearchActivity;
import net.telvevio.xiaobihuan.modules.parts_purchasing.activity.PartsPurchasingActivity;
import net.telvevio.xiaobihuan.navigation.Navigator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import valvaria.library.selectcarstyle.model.bean.AllBrandBean;
import valvaria.library.selectcarstyle.model.bean.BrandListBean;
import valvaria.library.selectcarstyle.model.bean.SearchBrandResposeBean;
import valvaria.library.selectcarstyle.utils.ToastUtils;
import net.telvevio.xiaobihuan.common.view.SideBar;

public class CarTypeActivity extends BaseActivityByGushi {
  /**
   * Request code for the series result; a RESULT_OK reply with it is forwarded straight to this
   * activity's caller.
   */
  public static final int REQUEST_CODE = 1000;
  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.sidrbar)
  SideBar sidrbar;
  @BindView(R.id.dialog)
  TextView dialog;
  @BindView(R.id.expand_listview)
  ExpandableListView expandListview;
  @BindView(R.id.auto_search)
  EditText autoSearch;
  /**
   * Index i of letters is the header for group i of brandGroups; both lists are shared with the
   * adapter and refilled in place.
   */
  private List<String> letters = new ArrayList<>();
  private List<List<BrandListBean>>brandGroups = new ArrayList<>();
  private List<BrandListBean> brandList = new ArrayList<>();
  private CarTypeBrandAdapter adapter;
  private boolean fromRegister;
  private boolean fromSelectCarModel;
    @BindView(R.id.ll_mall_search_i)
    LinearLayout ll_mall_search_i;
    @Override
  protected int getLayout() {
    return R.layout.activity_car_type;
  }

  @Override
  protected void initEventAndData() {
    setToolBar(toolbar, "");
    initViews();
    loadBrands();
  }

  private void initViews() {
    fromRegister = getIntent().getBooleanExtra("fromRegister", false);
    fromSelectCarModel = getIntent().getBooleanExtra("fromSelectCarModel", false);
      // The keyword search bar is hidden whenever the screen is opened from registration or from
      // car model selection.
      if (fromRegister || fromSelectCarModel) {
          ll_mall_search_i.setVisibility(View.GONE);
      }
    expandListview.setGroupIndicator(null);
    expandListview.setFocusable(false);
    // Brand taps can arrive through brandClickListener, registered with the adapter, or through
    // the list's child click listener below; the two route differently.
    adapter = new CarTypeBrandAdapter(getContext(), letters, brandGroups);
    adapter.setBrandClickListener(brandClickListener);
    expandListview.setAdapter(adapter);
    expandListview.setOnChildClickListener(childClickListener);
    sidrbar.setTextView(dialog);
    //设置右侧触摸监听
    sidrbar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
      @Override
      public void onTouchingLetterChanged(String s) {
        dialog.setText(s);
        //该字母首次出现的位置
        for (int i = 0; i < letters.size(); i++) {
          String currentKey = letters.get(i);
          boolean contains = currentKey.contains(s);
          if (contains) {
            expandListview.setSelectedGroup(i);
            int finalI = i;
            new Runnable() {
              @Override
              public void run() {
                expandListview.smoothScrollToPosition(finalI);
              }
            };
          }
        }
      }
    });
    autoSearch.setLongClickable(false);
    autoSearch.clearFocus();
    autoSearch.addTextChangedListener(searchTextWatcher);
    autoSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action runs the search and is consumed; other actions return
        // false for default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
          searchByKeyword();
          hideKeyboard(autoSearch);

          return true;
        }

        return false;
      }
    });
  }

  TextWatcher searchTextWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
    }
  };

  /**
   * Empty text shows a toast and stops; whitespace-only text is not empty and still opens
   * AISearchActivity with the raw text as "keyword".
   */
  private void searchByKeyword() {
    String result = autoSearch.getText().toString();

    if (TextUtils.isEmpty(result)) {
      ToastUtils.showShortToast(this, "");
      return;
    }
    Intent intent = new Intent(this, AISearchActivity.class);
    intent.putExtra("keyword", autoSearch.getText().toString());

    startActivity(intent);
  }

  /**
   * 关闭键盘事件
   */
  public void hideKeyboard(View v) {
    // The keyboard is hidden through the window token of the given view, so the view must be
    // attached to a window.
    InputMethodManager imm = (InputMethodManager) v.getContext()
        .getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
  }

  /**
   * Callback through which the brand adapter reports a tapped brand and its position.
   */
  public interface OnBrandClickListener {
    void onBrandClick(BrandListBean brandListBean, int position);
  }

  private void loadBrands() {
    startLoading();
    String accessToken = getString(getContext(), Constant.access_token, "");
    // When nothing is stored under Constant.access_token, the token stored under
    // Constant.ACCESSTOKEN is used instead.
    if (TextUtils.isEmpty(accessToken)) {
      accessToken = getString(getContext(), Constant.ACCESSTOKEN, "");
    }
    Call<SearchBrandResposeBean> searchBrandResposeBeanCall = RetrofitHelper2.getUdateApis().brandSearchBrand(
        "", accessToken);
    searchBrandResposeBeanCall.enqueue(brandCallback);
  }

  ExpandableListView.OnChildClickListener childClickListener = new ExpandableListView.OnChildClickListener() {
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
        int childPosition, long id) {
      // Looks the brand up in brandGroups by group and child index. Unlike brandClickListener,
      // this path ignores the type and selectedData extras.
      BrandListBean brandListBean = brandGroups.get(groupPosition).get(childPosition);
      String brandName = brandListBean.getBrandName();
      if (!fromRegister) {
        Navigator.openCarSeries(getContext(), brandName);
      } else {
        Intent intent = new Intent(CarTypeActivity.this, OnlyCarFactoryBrandActivity.class);
        intent.putExtra("brandName", brandName);
        startActivityForResult(intent, 1005);
      }

      return false;
    }
  };

  Callback<SearchBrandResposeBean> brandCallback = new Callback<SearchBrandResposeBean>() {
    @Override
    public void onResponse(Call<SearchBrandResposeBean> call, Response<SearchBrandResposeBean> response) {
      stopLoading();
      // On an unauthorized reply, a toast is shown and the base class token refresh is called, but
      // loadBrands is not re-run here, so the list stays empty until reloaded.
      if (response.code() == 401) {
        ToastUtils.showShortToast(CarTypeActivity.this, "");
        getAccess_token();
        return;
      }
      SearchBrandResposeBean brandResposeBean = response.body();
      if (brandResposeBean == null) {
        return;
      }
      String code = brandResposeBean.getCode();
      if ("000000".equals(code)) {

        List<AllBrandBean> all_brand = brandResposeBean.getData().getAll_brand();
        List<String> all_letter = brandResposeBean.getData().getAll_letter();
        String[]letterArray= all_letter.toArray(new String[all_letter.size()]);
        List<String>firstKey=new ArrayList<>();
        List<List<BrandListBean>>brandBeanListList=new ArrayList<>();
        // Each AllBrandBean yields one header from its t_letter and one group of BrandListBeans;
        // an entry with letter "B" and brands [x, y] adds "B" to the keys and a two-item group.
        // Headers come from t_letter, not from all_letter.
        for (int i = 0; i < all_brand.size(); i++) {
          AllBrandBean allBrandBean = all_brand.get(i);
          String t_letter = allBrandBean.getT_letter();
          firstKey.add(t_letter);
          List<String> brand_list = allBrandBean.getBrand_list();
          List<BrandListBean>brandBeanList=new ArrayList<>();
          for (int j = 0; j < brand_list.size(); j++) {
            String brandName = brand_list.get(j);
            BrandListBean brandBean = new BrandListBean();
            brandBean.setBrandName(brandName);
            brandBeanList.add(brandBean);
          }
          brandBeanListList.add(brandBeanList);
        }

        // Refilled in place because the adapter holds these exact list instances.
        letters.clear();
        letters.addAll(firstKey);

        brandGroups.clear();
        brandGroups.addAll(brandBeanListList);
        adapter.notifyDataSetChanged();
        // Every letter group is expanded; the null check covers views already cleared by unbind.
        for (int i = 0; i < letters.size(); i++) {
          if (expandListview != null) {
            expandListview.expandGroup(i);
          }
        }
      } else {
        ToastUtils.showShortToast(getContext(), brandResposeBean.getMessage());
      }
    }

    @Override
    public void onFailure(Call<SearchBrandResposeBean> call, Throwable t) {
      stopLoading();
      t.printStackTrace();
      ToastUtils.showShortToast(getContext(), "");
    }
  };


  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Reached only when registering: the "data" extra from OnlyCarFactoryBrandActivity is copied
    // into a new Intent and returned with the same result code 1006; data is assumed non-null.
    if (fromRegister && requestCode == 1005 && resultCode == 1006) {
      Intent intent = new Intent();
      intent.putExtra("data", data.getSerializableExtra("data"));
      setResult(1006, intent);
      finish();
    }
    // Passes the series screen's Intent through unchanged, so the caller receives the same extras
    // CarSeriesActivity set.
    if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
      setResult(RESULT_OK, data);
      finish();
    }
  }

  private OnBrandClickListener brandClickListener = new OnBrandClickListener() {
    @Override
    public void onBrandClick(BrandListBean brandListBean, int position) {
      String brandName = brandListBean.getBrandName();
      // Branch order matters: fromSelectCarModel is checked first, so it wins even when
      // fromRegister is also true. The "type" extra is cast to EnquiryType and would fail on any
      // other Serializable.
      if (fromSelectCarModel) {
        net.telvevio.xiaobihuan.navigation.Navigator.openCarSeriesWithType(getContext(),
                brandName, (PartsPurchasingActivity.EnquiryType) getIntent()
                        .getSerializableExtra("type"), true);
      } else if (!fromRegister && getIntent().getSerializableExtra("type") == null) {
        // opened by Navigator.openCarType: the picked series goes back to the asker (request 1)
        Navigator.openCarSeriesForResult(getContext(), brandName, REQUEST_CODE);
      } else if (!fromRegister) {
        // Reached when not registering and a type is present: the series screen opens with that
        // type and no result is awaited.
        net.telvevio.xiaobihuan.navigation.Navigator.openCarSeriesWithType(getContext(),
                brandName, (PartsPurchasingActivity.EnquiryType) getIntent()
                        .getSerializableExtra("type"));
      } else {
        // Registration path: the previously selected data travels along, and the reply comes back
        // to onActivityResult under request 1005.
        Intent intent = new Intent(CarTypeActivity.this, OnlyCarFactoryBrandActivity.class);
        intent.putExtra("brandName", brandName);
        intent.putExtra("selectedData", getIntent().getSerializableExtra("selectedData"));
        startActivityForResult(intent, 1005);
      }
    }
  };
}
