/*
 * Queries the wear-part list endpoint and shows the returned stock_2 goods under a "供应商库存" header
 * row, starting from whatever category, brand or vehicle the intent carries. Filter state lives in
 * fields: typeCode, typeName and selectedTypes for the category; selectedBrands, turned into
 * brandJson by applyBrands; and attrList, turned into filterJson by applyAttrs. loadWearList sends
 * whatever these hold, plus keyword and levelId. Each successful response also refills the option
 * lists used by the drawer dialogs. Dialog choices change the state at once, but the list is
 * requeried only on drawer confirm, keyword search, voice input or tag deletion. Tags are rebuilt
 * from the state by refreshTags.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.activity;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.JsonParser;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.easy_damage_part.adapter.EasyDamageGoodsAdapter;
import net.telvevio.xiaobihuan.modules.easy_damage_part.adapter.SelectedAdapter;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.AttrLitBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.BandListBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.BrandEntity;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.BrandFittlerBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.ClassfiyBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.EasyDamagePartBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.FilterBrandListBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.GoodsListBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.RequestWearListBen;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.SelectedTagAdapterBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.TypeListBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.WearListResponseBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.view.BrandFilterDialog;
import net.telvevio.xiaobihuan.modules.easy_damage_part.view.EasyDamageClassifyFilterDialog;
import net.telvevio.xiaobihuan.modules.easy_damage_part.view.ParamFilterDialog;
import net.telvevio.xiaobihuan.modules.epc.filter.FilterType;
import net.telvevio.xiaobihuan.modules.goods.activity.GoodsDetialsActivity;
import net.telvevio.xiaobihuan.navigation.Navigator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 易损件查询：按分类（"classfiyBean"）、品牌（"bandListBean"）或车型（"carTypeName"、"level_id"）打开，
 * 用易损件列表接口查商品。右侧抽屉里选分类、品牌、参数，确定后重查；已选条件显示为标签，可逐个删除。
 */
public class EasyDamagePartSearchActivity extends BaseActivityByGushi {

    DrawerLayout mDrawerLayout;
    TabLayout tableLayout;
    Toolbar toolbar;
    RecyclerView goodsRv;
    RecyclerView rvSelected;
    EditText etSearch;
    TextView tvSxCarTypeName;
    TextView tvSxClassifyName;
    TextView tvSxBrandName;
    TextView tvSxStockName;
    TextView tvSxParameter;

    /**
     * Taken from the "level_id" extra and sent unchanged; null when the extra is absent.
     */
    private String levelId;
    private String keyword;
    /**
     * 0 is the value removeFilter resets to when the category tag is deleted; the value is sent as
     * type_code as is.
     */
    private int typeCode;
    private String typeName;
    /**
     * Empty means no brand filter; only applyBrands writes it.
     */
    private String brandJson = "";
    /**
     * Empty means no parameter filter; written by applyAttrs and reset when the category changes
     * or the parameter tag is removed.
     */
    private String filterJson = "";

    /**
     * Shared with goodsAdapter, which reads it directly; a header bean sits before the goods when
     * any are present.
     */
    private final List<EasyDamagePartBean> goodsList = new ArrayList<>();
    /**
     * Shared with selectedAdapter and rebuilt only by refreshTags.
     */
    private final List<SelectedTagAdapterBean> selectedTags = new ArrayList<>();
    /**
     * Category options from the latest response that carried them; empty until then, which makes
     * the category row show "分类数据为空！".
     */
    private final List<TypeListBean> typeList = new ArrayList<>();
    private final List<TypeListBean> selectedTypes = new ArrayList<>();
    /**
     * Brand options from the latest response, fed to BrandFilterDialog.
     */
    private final List<BrandFittlerBean> brandList = new ArrayList<>();
    private final List<BrandFittlerBean> selectedBrands = new ArrayList<>();
    /**
     * Null means the next response's attribute list is taken as is. Once set, it holds the user's
     * checked flags and later responses leave it alone.
     */
    private List<AttrLitBean> attrList;

    private EasyDamageGoodsAdapter goodsAdapter;
    private SelectedAdapter selectedAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_easy_damage_part_search;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, "易损件查询");
        goodsRv.setLayoutManager(new LinearLayoutManager(getContext()));
        goodsAdapter = new EasyDamageGoodsAdapter(getContext(), goodsList);
        goodsAdapter.setItemClickListener(new EasyDamageGoodsAdapter.GoodsItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The position indexes goodsList directly, so adapter rows and list entries,
                // including the header row, must stay one-to-one.
                Navigator.openGoodsDetails(getContext(), goodsList.get(position).getGoods_id(),
                        GoodsDetialsActivity.PageType.GONE_BOTTOM_LAYOUT);
            }
        });
        goodsRv.setAdapter(goodsAdapter);

        LinearLayoutManager tagLayoutManager = new LinearLayoutManager(getContext());
        tagLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvSelected.setLayoutManager(tagLayoutManager);
        selectedAdapter = new SelectedAdapter(getContext(), selectedTags);
        selectedAdapter.setDeleteClickListener(new SelectedAdapter.DeleteClickListener() {
            @Override
            public void onDeleteClick(View view, int position) {
                // Deleting a tag clears its filter, rebuilds the tags from the cleared state and
                // requeries immediately, without the drawer's confirm.
                removeFilter(selectedTags.get(position).getTagType());
                refreshTags();
                loadWearList();
            }
        });
        rvSelected.setAdapter(selectedAdapter);

        // The tab is added before the listener, so its automatic first selection does not open the
        // drawer. With only one tab, every later tap arrives as a reselect, which is why both
        // callbacks open the drawer.
        tableLayout.addTab(tableLayout.newTab().setText("筛选"));
        tableLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mDrawerLayout.openDrawer(Gravity.RIGHT);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                mDrawerLayout.openDrawer(Gravity.RIGHT);
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a query and is consumed; other actions
                // return false for default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Stored in the field, so later requeries from tag deletion or confirm reuse
                    // the same keyword.
                    keyword = etSearch.getText().toString();
                    loadWearList();
                    return true;
                }
                return false;
            }
        });

        // 接收传过来的分类、品牌或车型
        ClassfiyBean classfiyBean = (ClassfiyBean) getIntent().getSerializableExtra("classfiyBean");
        if (classfiyBean != null) {
            // parseInt throws NumberFormatException unless type_code is an integer string. The
            // category is also put into selectedTypes so the classify dialog opens with it
            // checked.
            typeCode = Integer.parseInt(classfiyBean.getType_code());
            typeName = classfiyBean.getType_name();
            TypeListBean type = new TypeListBean();
            type.setType_code(classfiyBean.getType_code());
            type.setType_name(typeName);
            selectedTypes.add(type);
            tvSxClassifyName.setText(typeName);
        }
        BandListBean bandListBean = (BandListBean) getIntent().getSerializableExtra("bandListBean");
        if (bandListBean != null) {
            // Only the brand name is copied, and it is marked checked so applyBrands includes it
            // in brandJson and the drawer text.
            BrandFittlerBean brand = new BrandFittlerBean();
            brand.setBrand_name(bandListBean.getBrand_name());
            brand.setCheck(true);
            selectedBrands.add(brand);
            applyBrands();
        }
        levelId = getIntent().getStringExtra("level_id");
        String carTypeName = getIntent().getStringExtra("carTypeName");
        tvSxCarTypeName.setText(TextUtils.isEmpty(carTypeName) ? "全部车型" : carTypeName);
        // Tags are built before the first query, so filters passed in through the intent show up
        // at once.
        refreshTags();
        loadWearList();
    }

    /**
     * Builds the request from the current filter fields with nopage "1" and the stored access
     * token (empty if none). The call is asynchronous and its result is handled by
     * wearListCallback.
     */
    private void loadWearList() {
        startLoading();
        RequestWearListBen request = new RequestWearListBen();
        request.setLevel_id(levelId);
        request.setKeywords(keyword);
        request.setNopage("1");
        request.setType_code(typeCode);
        request.setBrand_name(brandJson);
        request.setFilter_json1(filterJson);
        request.setAccessToken(SpUtil.getString(getContext(), Constant.ACCESSTOKEN, ""));
        RetrofitHelper.getBaseApis().getEasyDamageWearList(request).enqueue(wearListCallback);
    }

    private final Callback<WearListResponseBean> wearListCallback = new Callback<WearListResponseBean>() {
        @Override
        public void onResponse(Call<WearListResponseBean> call, Response<WearListResponseBean> response) {
            // The loading indicator stops on every response path, including error codes and empty
            // bodies.
            stopLoading();
            WearListResponseBean responseBean = response.body();
            // Only code 1000 counts as success. Any other code shows the server message, and a
            // null body returns silently.
            if (responseBean == null || responseBean.getCode() != 1000) {
                if (responseBean != null) {
                    ToastUtil.showShort(getContext(), responseBean.getMessage());
                }
                return;
            }
            WearListResponseBean.ResultBean result = responseBean.getResult();
            if (result == null) {
                return;
            }
            // The goods list is cleared only after a successful result, so failed requests keep
            // the previous rows. A success with no stock_2 entries leaves the list empty with no
            // header. For example, 3 supplier items produce 4 rows: the header plus 3 goods.
            goodsList.clear();
            GoodsListBean goods = result.getGoods_list();
            if (goods != null && goods.getStock_2() != null && goods.getStock_2().getList() != null
                    && goods.getStock_2().getList().size() > 0) {
                goodsList.add(new EasyDamagePartBean(1, "供应商库存"));
                goodsList.addAll(goods.getStock_2().getList());
            }
            goodsAdapter.notifyDataSetChanged();
            // Options are replaced only when the response carries them; otherwise the previous
            // options stay.
            if (result.getType_list() != null) {
                typeList.clear();
                typeList.addAll(result.getType_list());
            }
            FilterBrandListBean brands = result.getBrand_list();
            if (brands != null && brands.getNoinitial_list() != null) {
                brandList.clear();
                brandList.addAll(brands.getNoinitial_list());
            }
            // 已选的参数保留；重置后由下一次结果填入
            if (attrList == null) {
                attrList = result.getAttr_lit();
            }
        }

        @Override
        public void onFailure(Call<WearListResponseBean> call, Throwable t) {
            stopLoading();
            ToastUtil.showShort(getContext(), "请求失败");
        }
    };

    /**
     * Asks for RECORD_AUDIO at runtime and opens the dictation dialog only if it is granted.
     */
    public void onMicClicked() {
        com.tbruyelle.rxpermissions2.RxPermissions rxPermissions = new com.tbruyelle.rxpermissions2.RxPermissions(this);
        rxPermissions.request("android.permission.RECORD_AUDIO").subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                if (granted) {
                    RecognizerDialog iatDialog = new RecognizerDialog(getContext(), null);
                    iatDialog.setParameter("domain", "iat");
                    iatDialog.setParameter("language", "zh_cn");
                    iatDialog.setParameter("accent", "mandarin ");
                    iatDialog.setParameter("asr_ptt", "0");
                    iatDialog.setListener(new RecognizerDialogListener() {
                        @Override
                        public void onResult(RecognizerResult result, boolean isLast) {
                            String s = JsonParser.parseIatResult(result.getResultString());
                            if (!TextUtils.isEmpty(s)) {
                                etSearch.setText(s);
                                keyword = s;
                                loadWearList();
                            }
                        }

                        @Override
                        public void onError(SpeechError error) {
                        }
                    });
                    iatDialog.show();
                } else {
                    Toast.makeText(getContext(), "被拒绝", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Dispatches drawer clicks by view id. Dialogs update filter state and drawer text right away,
     * but the list is requeried only through confirm or another query path.
     */
    public void onFirstPageFilltterClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sx_confirm:
                mDrawerLayout.closeDrawers();
                refreshTags();
                loadWearList();
                break;
            // Cancel only closes the drawer; choices already applied by the dialogs stay in the
            // fields and go out with the next query.
            case R.id.tv_sx_cancle:
                mDrawerLayout.closeDrawers();
                break;
            case R.id.ll_sx_car_type_name:
                // The car type row only shows its current text; it offers no picker.
                ToastUtil.show(getContext(), tvSxCarTypeName.getText().toString());
                break;
            case R.id.ll_sx_classify_name:
                if (typeList.size() == 0) {
                    ToastUtil.show(getContext(), "分类数据为空！");
                    return;
                }
                EasyDamageClassifyFilterDialog classifyDialog = new EasyDamageClassifyFilterDialog(getContext());
                classifyDialog.setSelectListener(new EasyDamageClassifyFilterDialog.ClassifySelectListener() {
                    @Override
                    public void onClassifySelected(String code, String classifyName, List<TypeListBean> selectedList) {
                        // parseInt below throws unless the dialog's code is an integer string.
                        selectedTypes.clear();
                        selectedTypes.addAll(selectedList);
                        typeCode = Integer.parseInt(code);
                        typeName = classifyName;
                        tvSxClassifyName.setText(classifyName);
                        // 换分类后品牌和参数随分类重取
                        selectedBrands.clear();
                        applyBrands();
                        attrList = null;
                        filterJson = "";
                        tvSxParameter.setText("");
                    }
                });
                // The dialog gets the current options and the current selection so it can show
                // existing checks.
                classifyDialog.setData(typeList, selectedTypes);
                classifyDialog.show();
                break;
            case R.id.ll_sx_brand_name:
                if (brandList.size() == 0) {
                    ToastUtil.show(getContext(), "品牌数据为空！");
                    return;
                }
                BrandFilterDialog brandDialog = new BrandFilterDialog(getContext());
                brandDialog.setSelectListener(new BrandFilterDialog.BrandSelectListener() {
                    @Override
                    public void onBrandsSelected(List<BrandFittlerBean> mSelectedBrandList) {
                        // The dialog returns its full selection; applyBrands then keeps only
                        // entries whose check flag is set.
                        selectedBrands.clear();
                        selectedBrands.addAll(mSelectedBrandList);
                        applyBrands();
                    }
                });
                // The dialog gets the current options and the current selection.
                brandDialog.setBrandsWithSelection(brandList, selectedBrands);
                brandDialog.show();
                break;
            case R.id.ll_sx_store_number:
                // 这个列表接口不返回库存列表
                ToastUtil.show(getContext(), "库存数据为空！");
                break;
            case R.id.ll_sx_parameter:
                // attrList is null after a category change or parameter tag removal until the next
                // successful response refills it.
                if (attrList == null || attrList.size() == 0) {
                    ToastUtil.show(getContext(), "筛选数据为空！");
                    return;
                }
                ParamFilterDialog paramDialog = new ParamFilterDialog(getContext());
                paramDialog.setConfirmListener(new ParamFilterDialog.ParamConfirmListener() {
                    @Override
                    public void onConfirm(List<AttrLitBean> attrLitBeans) {
                        // The edited list replaces attrList, so its checked flags persist and
                        // later responses do not overwrite it.
                        attrList = attrLitBeans;
                        applyAttrs();
                    }
                });
                paramDialog.setData(attrList);
                paramDialog.show();
                break;
        }
    }

    /** 品牌 JSON 与抽屉里的品牌文字，取自已勾选的品牌。 */
    private void applyBrands() {
        // For example, with brands A and B checked, brandJson becomes a two-element JSON array of
        // BrandEntity and the text becomes "A,B". With none checked, both are empty.
        List<BrandEntity> brandNames = new ArrayList<>();
        StringBuilder names = new StringBuilder();
        for (BrandFittlerBean brand : selectedBrands) {
            if (brand.getCheck()) {
                brandNames.add(new BrandEntity(brand.getBrand_name()));
                names.append(names.length() > 0 ? "," : "").append(brand.getBrand_name());
            }
        }
        brandJson = brandNames.size() > 0 ? new Gson().toJson(brandNames) : "";
        // refreshTags reads this text, so an empty text means no brand tag.
        tvSxBrandName.setText(names);
    }

    /** 参数 JSON 与抽屉里的参数文字，每个参数只带勾选的值，没有勾选的参数不带。 */
    private void applyAttrs() {
        List<AttrLitBean> requestParams = new ArrayList<>();
        StringBuilder values = new StringBuilder();
        for (AttrLitBean attr : attrList) {
            List<String> selectedValues = new ArrayList<>();
            // selected and key_value are parallel by index; the loop runs over selected, so
            // key_value needs at least that many entries. For example, values [a, b, c] with flags
            // [true, false, true] give a request entry holding [a, c] and the text "a,c".
            for (int i = 0; i < attr.getSelected().size(); i++) {
                if (attr.getSelected().get(i)) {
                    String value = attr.getKey_value().get(i);
                    selectedValues.add(value);
                    // The display text joins checked values across all attributes, not per
                    // attribute.
                    values.append(values.length() > 0 ? "," : "").append(value);
                }
            }
            if (selectedValues.size() > 0) {
                AttrLitBean requestParam = new AttrLitBean();
                requestParam.setKey_name(attr.getKey_name());
                requestParam.setKey_code(attr.getKey_code());
                requestParam.setKey_value(selectedValues);
                requestParams.add(requestParam);
            }
        }
        // With no value checked anywhere, filterJson is empty and no parameter filter is sent.
        filterJson = requestParams.size() > 0 ? new Gson().toJson(requestParams) : "";
        tvSxParameter.setText(values);
    }

    /**
     * Clears one filter's state and drawer text; tag types other than these three change nothing.
     */
    private void removeFilter(FilterType type) {
        if (type == FilterType.CLASSIFY) {
            typeCode = 0;
            typeName = null;
            selectedTypes.clear();
            tvSxClassifyName.setText("");
        } else if (type == FilterType.BRAND) {
            // applyBrands with an empty selection leaves brandJson empty and clears the brand
            // text.
            selectedBrands.clear();
            applyBrands();
        } else if (type == FilterType.FILTRATE) {
            // Setting attrList to null lets the next response supply a fresh, unchecked attribute
            // list.
            attrList = null;
            filterJson = "";
            tvSxParameter.setText("");
        }
    }

    /** 已选条件标签：分类、品牌、参数各一个。 */
    private void refreshTags() {
        // Brand and parameter tags read the drawer texts, so applyBrands and applyAttrs must run
        // before this for the tags to match the state. The order is always category, brand,
        // parameter.
        selectedTags.clear();
        addTag(FilterType.CLASSIFY, typeName);
        addTag(FilterType.BRAND, tvSxBrandName.getText().toString());
        addTag(FilterType.FILTRATE, tvSxParameter.getText().toString());
        selectedAdapter.notifyDataSetChanged();
    }

    private void addTag(FilterType type, String title) {
        // Null or empty titles are skipped, so there are at most three tags and missing filters
        // leave no gap.
        if (!TextUtils.isEmpty(title)) {
            SelectedTagAdapterBean tag = new SelectedTagAdapterBean();
            tag.setTagType(type);
            tag.setTitle(title);
            selectedTags.add(tag);
        }
    }
}
