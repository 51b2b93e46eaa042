/*
 * Shows a paged, grouped list of wear parts for one vehicle. The user can narrow it with a
 * keyword, voice input, a mileage field and category, brand, stock and attribute filters, then add
 * parts to the cart or report a wrong part number with photos. Every filter ends up in activity
 * fields that loadWearList copies into one request, and its callback fills goodsGroups and
 * refreshes the option lists that the filter dialogs later read. Selected filters appear as chips
 * in selectedTags: the apply…Filter methods turn per-type lists into chips and request fields, and
 * applySelectedTags turns chips back into lists. Any filter change resets pageNo to 1 before
 * reloading, and pulling up the scroll view fetches the next page. The photo report keeps up to
 * three bitmaps, uploads them one at a time through messageHandler, and only then sends the
 * correction request.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.ALog;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ziyeyouhu.library.KeyboardUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.functions.Consumer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.CountDownLatch;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.UQiApplication;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseF;
import net.telvevio.xiaobihuan.common.entity.CarAddResponBean;
import net.telvevio.xiaobihuan.common.entity.CartListRequestBean;
import net.telvevio.xiaobihuan.common.net.ApiGushi;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper2;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.BitmapUtil;
import net.telvevio.xiaobihuan.common.utils.CheckVinUtils;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.DialogUtils;
import net.telvevio.xiaobihuan.common.utils.JsonParser;
import net.telvevio.xiaobihuan.common.utils.Logger;
import net.telvevio.xiaobihuan.common.utils.SnackbarUtil;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.activity.ShopCartsActivity;
import net.telvevio.xiaobihuan.modules.car_select.activity.HandSelectCarTypeActivity;
import net.telvevio.xiaobihuan.modules.easy_damage_part.adapter.GuessGoodsAdapter;
import net.telvevio.xiaobihuan.modules.easy_damage_part.adapter.SelectedAdapter;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.AttrLitBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.BandListBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.BandListByInitialBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.BrandFittlerBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.CarTypeBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.CarmodelAdaptCorrectBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.ClassfiyBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.ClassfiyBean2;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.EasyDamagePartBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.EasyMaintenanceBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.FilterBrandListBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.FilterStockListBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.GoodsListBean2;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.ReplaceGoodInformBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.RequestWearListBen;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.SelectedTagAdapterBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.SwitchClassfiyResonseBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.WearListResponseBean2;
import net.telvevio.xiaobihuan.modules.easy_damage_part.view.BrandFilterDialog;
import net.telvevio.xiaobihuan.modules.easy_damage_part.view.EasyDamageClassifyFilterDialog2;
import net.telvevio.xiaobihuan.modules.easy_damage_part.view.ParamFilterDialog;
import net.telvevio.xiaobihuan.modules.easy_damage_part.view.RangeSelectionView;
import net.telvevio.xiaobihuan.modules.easy_damage_part.view.StockFilterDialog;
import net.telvevio.xiaobihuan.modules.epc.filter.FilterType;
import net.telvevio.xiaobihuan.modules.goods.activity.GoodsDetialsActivity;
import net.telvevio.xiaobihuan.navigation.Navigator;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EasyDamagePartSearchActivity2 extends BaseActivityByGushi {
	/**
	 * Taken from EasyDamagePartSearchActivity rather than this class, so log lines from both
	 * screens carry the same tag.
	 */
	public static final String              TAG                          = EasyDamagePartSearchActivity.class.getSimpleName();
	private static final int                REQUEST_CODE_FIRST           = 110;
	private static final int                REQUEST_CODE_SECOND          = 111;
	@BindView(R.id.toolbar)
	Toolbar                                 toolbar;
	@BindView(R.id.eeee)
	TextView                                eeee;
	private TextView currentNumberView;                                                                       // 商品现有型号
	private TextView phoneNumberView;                                                                         // 联系方式
	//图片编辑
	private ImageView             picView1;
	private ImageView             picView2;
	private ImageView             picView3;
	private TextView              deleteTv1;
	private TextView              deleteTv2;
	private TextView              deleteTv3;
	private TextView submitBtn;                                                                        //提交按钮
	/**
	 * Slot 0, 1 or 2 of the last tapped photo box; onActivityResult replaces picBitmaps at this
	 * index when that slot exists and appends otherwise.
	 */
	private int picIndex; // 当前点击图片编辑框的index
	@BindView(R.id.rsvCommission)
	RangeSelectionView rsvCommission;                                                                 // 价格拖动条
	@BindView(R.id.tv_edit)
	TextView           tv_edit;
	@BindView(R.id.root_layout)
	LinearLayout       rootView;
	/**
	 * Receives upload results posted by UQIOnLineDatabaseF.setPustPic and passes them to
	 * handleUploadMessage on the thread that built the activity. That method starts the next
	 * upload or the final correction request.
	 */
	protected Handler  messageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			EasyDamagePartSearchActivity2.this.handleUploadMessage(msg);
		}
	};
	/**
	 * Photos for the wrong-part report in slot order; refreshPicViews handles sizes 0 to 3, and
	 * the three delete buttons remove indexes 0, 1 and 2.
	 */
	private         List<Bitmap>              picBitmaps      = new ArrayList<>();
	/**
	 * Category tree filled by loadClassTree, with parent ids and names set by resolveClassTree;
	 * passed to EasyTypeSelect and to the category dialog.
	 */
	private         List<ClassfiyBean2.ClasstreeItem> classTree       = new ArrayList<>();
	/**
	 * Brands without initial grouping from the last list or filter-option response; the brand
	 * dialog refuses to open while this is empty.
	 */
	private         List<BrandFittlerBean>    noInitialBrands = new ArrayList<>();
	/**
	 * Stock options from the last response, read by the stock dialog.
	 */
	private         List<FilterStockListBean> stockList       = new ArrayList<>();
	private SelectedAdapter selectedAdapter;
	@BindView(R.id.havegoods)
	Switch                  havegoods;
	/**
	 * True makes loadWearList send storage_state "2", false sends "1". Only the drawer's confirm
	 * button changes it, reading the havegoods switch.
	 */
	Boolean        haveGoodsOnly           = true;
	private TextView               cartBadge;
	@BindView(R.id.et_search)
	EditText       etSearch;
	@BindView(R.id.et_price)
	EditText       priceET;
	@BindView(R.id.et_price1)
	EditText       priceET1;
	@BindView(R.id.tablayout)
	TabLayout      tableLayout;
	@BindView(R.id.rv_selected)
	RecyclerView   rvSelected;                    // 条件列表
	@BindView(R.id.pts_scrollview)
	PullToRefreshScrollView mPts_scrollview;
	@BindView(R.id.dlMenu)
	DrawerLayout            mDrawerLayout;                        // 筛选条件
	@BindView(R.id.tv_sx_store_number)
	TextView                tvSxStockName;                         //库存
	@BindView(R.id.tv_sx_brand_name)
	TextView                tvSxBrandName;
	@BindView(R.id.tv_sx_classify_name)
	TextView                tvSxClassifyName;
	private TextView tishiTx;
	private TextView popupModelError;
	private TextView scanAnotherBtn;
	private TextView xunjiaBtn;
	/**
	 * Brands grouped by initial, paired with firstKeys; both are replaced on every list response
	 * and sent to EasyBandSelect.
	 */
	List<List<BandListByInitialBean>> brandInitials = new ArrayList<>();
	/**
	 * JSON array of key_code entries with their checked key_value lists, written by
	 * applyAttrFilter and sent as filter_json1.
	 */
	private String filterJson; //查询规格信息
	String filterWidth             = ""; //输入框-宽度
	String filterRatio             = ""; //输入框-扁平比
	String filterSize              = ""; //输入框-尺寸
	String modelBrand              = ""; //车型品牌
	String seriesName              = ""; //车型 车系品牌
	String classify1Id             = ""; //大分类
	String classify2Id             = ""; //中分类
	String classify3Id             = ""; //小分类
	String classify1Name           = ""; //大分类
	String classify2Name           = ""; //中分类
	String classify3Name           = ""; //小分类
	String storageState            = "1";
	String minPrice                = ""; //价格
	/**
	 * 价格-最大
	 */
	String maxPrice = "";
	/**
	 * JSON array of brand_name objects sent as the brand filter; an empty string means no brand
	 * filter.
	 */
	private String brandJson;                                   //品牌
	private String keyword;                                     //搜索词
	/**
	 * Stock type of the first selected stock option, or null when none is selected.
	 */
	private String stockType;                                   //可用库存
	/**
	 * Vehicle level id sent with every list request; it is empty when the screen was opened
	 * without one.
	 */
	private String levelId;
	/**
	 * Integer id of the current category, or -1 when no category is selected.
	 */
	private int classifyTypeCode;
	private ExpandableListView expandableList;
	private GuessGoodsAdapter goodsAdapter;
	/**
	 * Page number that starts at 1; it is reset to 1 before every filter or keyword change and
	 * incremented on pull-up.
	 */
	int pageNo   = 1;
	int pageSize = 10;
	Dialog                                 popupDialog;
	int                                    cartCount;
	/**
	 * Sent as type_code, where -1 is sent as 0; the field starts at 0 until applyClassifyFilter
	 * first sets it.
	 */
	int                                    selectedTypeCode; // 选中分类的 type
	/**
	 * Menu item whose title shows the replacement-goods count. It is null until
	 * onCreateOptionsMenu runs, and both the list callback and the category dialog listener write
	 * to it.
	 */
	private MenuItem                       menuReplaceItem;
	/**
	 * Groups shown by the expandable list, each a class name with its goods. goodsAdapter reads
	 * this same list, so every change is followed by notifyDataSetChanged.
	 */
	private List<GoodsListBean2.Stock2Bean.classnameBean> goodsGroups            = new ArrayList<>();
	/**
	 * Replacement goods (stock_3) from the last list response, handed to ReplaceGoodsActivity from
	 * the menu or the empty-list button.
	 */
	ArrayList<ReplaceGoodInformBean> replaceGoods         = new ArrayList<>();
	List<String>                     firstKeys            = new ArrayList<>();
	/**
	 * Attribute options from the last response; each holds key values and an optional parallel
	 * list of selected flags.
	 */
	private List<AttrLitBean> attrList = new ArrayList<>();
	private ParamFilterDialog paramFilterDialog;
	private StockFilterDialog stockFilterDialog;
	private BrandFilterDialog brandFilterDialog;
	private EasyDamageClassifyFilterDialog2 classifyFilterDialog;
	public static final int    REQUEST_CLASSIFY_STYLE = 2000;
	public static final int    REQUEST_TYRE_SIZE      = 1000;
	/**
	 * REQUEST_BRAND_SELECT is handled only when the result code equals RESULT_BRAND_SELECTED, not
	 * RESULT_OK.
	 */
	private static final int REQUEST_BRAND_SELECT   = 210;
	private static final int RESULT_BRAND_SELECTED  = 211;
	/**
	 * Chips in the horizontal list; addTagDeduped keeps them ordered and free of duplicates.
	 */
	private List<SelectedTagAdapterBean> selectedTags       = new ArrayList<>();
	CountDownLatch latch;
	String         goodsId;
	String         productCode;
	String         mobile;
	/**
	 * Ids returned for uploaded photos, in upload order; its size is also the index of the next
	 * photo to upload.
	 */
	List<String> uploadedImageIds = new ArrayList<>();
	/**
	 * Per-type selections edited in the drawer. The apply…Filter methods read only the first entry
	 * for model, category and stock, but every checked entry for brands and attributes.
	 */
	private List<CarTypeBean>              carTypes          = new ArrayList<>();
	private List<FilterStockListBean>      selectedStocks    = new ArrayList<>();
	private List<ClassfiyBean2.ClasstreeItem> selectedClassifies = new ArrayList<>();
	private List<BrandFittlerBean> selectedBrands1 = new ArrayList<>();
	private List<AttrLitBean> selectedAttrs = new ArrayList<>();

	@Override
	protected int getLayout() {
		return R.layout.activity_easy_damage_part_search2;
	}
	private KeyboardUtil keyboardHelper;
	/**
	 * Validates priceET as a VIN while the custom keyboard shows tips. At 17 characters it runs
	 * CheckVinUtils.checkVIN; at any other length it shows the count, e.g. 9 characters gives
	 * "9位".
	 */
	TextWatcher vinWatcher = new TextWatcher() {
		private CharSequence currentText;
		private int    editStart;
		private int    editEnd;
		private CharSequence lastText;

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
									  int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
								  int count) {
			currentText = s;
		}

		@Override
		public void afterTextChanged(Editable s) {
			String trim = priceET.getText().toString().trim();
			int i = currentText.length();
			// keyboardTips is a static field of KeyboardUtil; while it is null no tip is written.
			if (KeyboardUtil.keyboardTips != null) {
				if (17 == i) {
					if (!CheckVinUtils.checkVIN(trim)) {
						keyboardHelper.setKeyboardTips("不符合VIN规范");
					} else {
						keyboardHelper.setKeyboardTips("校验通过");
					}
				} else {
					keyboardHelper.setKeyboardTips(i + "位");
				}
			}
		}


	};
	/**
	 * initEventAndData sets the scroll view to PULL_FROM_END, so pull-up is the gesture that fires
	 * and fetches the next page; pull-down starts over at page 1.
	 */
	PullToRefreshBase.OnRefreshListener2<ScrollView> refreshListener = new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
			pageNo = 1;
			loadWearList();
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
			// With pageNo above 1, addGoodsGroups merges the new page into the existing groups
			// instead of replacing them.
			pageNo++;
			loadWearList();
		}
	};

	/**
	 * Attaches the custom keyboard to priceET: touching the field shows it, vinWatcher checks the
	 * input, and the keyboard's search key reloads page 1.
	 */
	private void initKeyboardHelper() {
		keyboardHelper = new KeyboardUtil(this, rootView, null);
		keyboardHelper.setOtherEdittext(priceET);
		keyboardHelper.setKeyBoardStateChangeListener(new KeyboardStateListener());
		keyboardHelper.setInputOverListener(new KeyboardClickListener());
		priceET.setOnTouchListener(new com.ziyeyouhu.library.KeyboardTouchListener
				(keyboardHelper, 2, -1));
		priceET.addTextChangedListener(vinWatcher);
		keyboardHelper.setOnSearchListener(new KeyboardSearchListener());

	}

	/**
	 * inputCode is ignored; the request is built from the current fields.
	 */
	private void onSearch(String inputCode) {

		pageNo = 1;
		loadWearList();
	}

	/**
	 * Bridges the keyboard's search key to onSearch; the two listeners below are required by
	 * KeyboardUtil and have empty bodies.
	 */
	class KeyboardSearchListener implements KeyboardUtil.EditSearchListener {
		@Override
		public void onSearch(EditText editText) {
			onSearch(null);
		}
	}

	class KeyboardClickListener implements KeyboardUtil.InputFinishListener {
		@Override
		public void inputHasOver(int onclickType, EditText editText) {
		}
	}

	class KeyboardStateListener implements KeyboardUtil.KeyBoardStateListener {
		@Override
		public void keyBoardStateChange(int state, EditText editText) {
		}
	}
	/**
	 * Wires widgets and listeners, turns the launching intent's vehicle, category and brand extras
	 * into chips and request fields, then loads page 1. loadClassTree runs asynchronously, so the
	 * category tree can still be empty when the category row is first tapped, which then shows a
	 * toast.
	 */
	@SuppressLint("ClickableViewAccessibility")
	@Override
	protected void initEventAndData() {
		setToolBar(toolbar, "易损件");
		mPts_scrollview.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		mPts_scrollview.setOnRefreshListener(refreshListener);
		expandableList = (ExpandableListView) findViewById(R.id.exlistview_common);
		expandableList.setGroupIndicator(null); //不设置向下图标
		loadClassTree();
		priceET.setOnEditorActionListener(priceEditorListener);
		expandableList.setFocusable(false);
		// The drawer cannot be swiped open; it opens only from the fourth tab.
		mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		// Slider values are stored as strings and take effect only on the next loadWearList.
		rsvCommission.setOnChangeListener(new RangeSelectionView
				.OnRangeChangeListener() {

			@Override
			public void onLeftValueChanged(String resultValue) {
				minPrice = resultValue;
			}

			@Override
			public void onRightValueChanged(String resultValue) {
				maxPrice = resultValue;
			}
		});
		goodsAdapter = new GuessGoodsAdapter(this, goodsGroups);
		expandableList.setAdapter(goodsAdapter);
		tishiTx = (TextView) findViewById(R.id.tishi);
		scanAnotherBtn = (TextView) findViewById(R.id.scanother);
		xunjiaBtn = (TextView) findViewById(R.id.xunjia);
		// Shown with the empty-list hint; it opens the replacement goods when the last response
		// returned any.
		scanAnotherBtn.setOnClickListener(new View.OnClickListener() {


			@Override
			public void onClick(View v) {
				if (replaceGoods.size() > 0) {
					Intent intent = new Intent(getContext(), ReplaceGoodsActivity.class);
					intent.putExtra("mStock3List", replaceGoods);
					startActivity(intent);
				} else {
					ToastUtil.showShort(getContext(), "暂无替换商品");
				}
			}
		});
		xunjiaBtn.setOnClickListener(new View.OnClickListener() {


			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getContext(), HandSelectCarTypeActivity.class);
				startActivity(intent);
			}
		});
		goodsAdapter.setGoodsListener(goodsClickListener);
		goodsAdapter.setAddCartListener(addCartListener);
		// The adapter's error button opens the wrong-part report for that group and child
		// position.
		goodsAdapter.setErrorRecoveryListener(new
														GuessGoodsAdapter
														.OnErrorRecoveryListener() {
			@Override
			public void onErrorRecovery(int group, int position) {
				// 弹出报错对话框
				showGoodsPopup(group, position);
			}
		});
		// Back while priceET has key focus only disables the field and is consumed, so the
		// activity does not close; tapping the field calls editText, which enables it again.
		priceET.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					priceET.setEnabled(false);
					return true;
				}
				return false;    //默认返回 false
			}
		});
		// Enter copies a non-empty priceET1 into priceET and swaps which field is visible; with
		// empty text Enter is still consumed and nothing changes.
		priceET1.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_ENTER) {
					if (priceET1.getText().toString().length() > 0) {
						priceET.setText(priceET1.getText().toString());
						priceET.setVisibility(View.VISIBLE);
						tv_edit.setVisibility(View.VISIBLE);
						eeee.setVisibility(View.VISIBLE);
						priceET1.setVisibility(View.GONE);
					}

					return true;
				}
				return false;    //默认返回 false
			}
		});
		mDrawerLayout.setClickable(false);
		// Tab positions: 0 opens EasyTypeSelect with request code 20000, 1 opens EasyBandSelect
		// with the current brands marked checked, 2 starts the car style screen by action, and 3
		// opens the filter drawer.
		tableLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				int position = tab.getPosition();
				if (position == 3) {
					mDrawerLayout.openDrawer(Gravity.RIGHT);//open right menu
				} else if (position == 0) {
					Intent intent = new Intent(EasyDamagePartSearchActivity2.this, EasyTypeSelect.class);
					intent.putExtra("child", (Serializable) classTree);
					intent.putExtra("select", (Serializable) selectedClassifies);
					startActivityForResult(intent, 20000);
				} else if (position == 1) {
					Intent intent = new Intent(EasyDamagePartSearchActivity2.this, EasyBandSelect.class);
					// EasyBandSelect works on BandListByInitialBean, so each selected
					// BrandFittlerBean is copied into one marked checked.
					List<BandListByInitialBean> mSelect = new ArrayList<>();
					for (int i = 0; i < selectedBrands1.size(); i++) {
						BandListByInitialBean ben = new BandListByInitialBean();
						BrandFittlerBean be = selectedBrands1.get(i);
						ben.setCheck(true);
						ben.setBrand_img(be.getBrand_img());
						ben.setBrand_name(be.getBrand_name());
						mSelect.add(ben);
					}
					intent.putExtra("select", (Serializable) mSelect);
					intent.putExtra("Key", (Serializable) firstKeys);
					intent.putExtra("brandList", (Serializable) brandInitials);
					startActivityForResult(intent, REQUEST_BRAND_SELECT);
				} else if (position == 2) {
					Intent intent3 = new Intent();
					intent3.setAction("android.intent.action.EasyDamagePartSelectCayStyleActivity2");
					startActivityForResult(intent3, REQUEST_CLASSIFY_STYLE);
				}
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
			}

			// TabLayout calls onTabSelected only when the tab changes, so tapping the current tab
			// repeats the same action here. For the drawer tab it toggles the drawer and resets
			// the switch to the applied haveGoodsOnly value.
			@Override
			public void onTabReselected(TabLayout.Tab tab) {
				int position = tab.getPosition();
				boolean drawerOpen = mDrawerLayout.isDrawerOpen(Gravity.RIGHT);
				if (position == 3) {
					if (drawerOpen) {
						mDrawerLayout.closeDrawers();
					} else {
						mDrawerLayout.openDrawer(Gravity.RIGHT);//open right menu
						havegoods.setChecked(haveGoodsOnly);
					}
				} else if (position == 0) {
					Intent intent = new Intent(EasyDamagePartSearchActivity2.this, EasyTypeSelect.class);
					intent.putExtra("child", (Serializable) classTree);
					intent.putExtra("select", (Serializable) selectedClassifies);
					startActivityForResult(intent, 20000);
				} else if (position == 1) {
					Intent intent = new Intent(EasyDamagePartSearchActivity2.this, EasyBandSelect.class);
					List<BandListByInitialBean> mSelect = new ArrayList<>();
					for (int i = 0; i < selectedBrands1.size(); i++) {
						BandListByInitialBean ben = new BandListByInitialBean();
						BrandFittlerBean be = selectedBrands1.get(i);
						ben.setCheck(true);
						ben.setBrand_img(be.getBrand_img());
						ben.setBrand_name(be.getBrand_name());
						mSelect.add(ben);
					}
					intent.putExtra("select", (Serializable) mSelect);
					intent.putExtra("Key", (Serializable) firstKeys);
					intent.putExtra("brandList", (Serializable) brandInitials);
					startActivityForResult(intent, REQUEST_BRAND_SELECT);
				} else if (position == 2) {
					Intent intent3 = new Intent();
					intent3.setAction("android.intent.action.EasyDamagePartSelectCayStyleActivity2");
					startActivityForResult(intent3, REQUEST_CLASSIFY_STYLE);
				}
			}
		});
		// Opening the drawer rebuilds the per-type selections from the chips, so choices left
		// unconfirmed in an earlier opening are discarded.
		mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
			@Override
			public void onDrawerSlide(View drawerView, float slideOffset) {
			}

			@Override
			public void onDrawerOpened(View drawerView) {
				applySelectedTags(selectedTags);
				drawerView.setClickable(true);
				Log.e(TAG, "onDrawerOpened");
			}

			@Override
			public void onDrawerClosed(View drawerView) {
				Log.e(TAG, "onDrawerClosed");
			}

			@Override
			public void onDrawerStateChanged(int newState) {
			}
		});
		// Chips scroll horizontally; deleting one goes through deleteClickListener.
		LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		rvSelected.setLayoutManager(layoutManager);
		selectedAdapter = new SelectedAdapter(getContext(), selectedTags);
		selectedAdapter.setDeleteClickListener(deleteClickListener);
		rvSelected.setAdapter(selectedAdapter);
		// 接收传过来的车型信息
		levelId = getIntent().getStringExtra("level_id");
		String carTypeName = getIntent().getStringExtra("carTypeName");
		modelBrand = getIntent().getStringExtra("brand_name");
		seriesName = getIntent().getStringExtra("series_name");
		// Without a level id, the model chip and car type are named from brand plus optional
		// series, e.g. brand A and series B give "AB". With a level id, the visit is recorded
		// first and carTypeName is used.
		if (TextUtils.isEmpty(levelId)) {
			levelId = "";
			// 如果车型没有传递进来，则添加当前车型品牌和车系到过滤条件中
			SelectedTagAdapterBean model1 = new SelectedTagAdapterBean();
			model1.setTagType(FilterType.MODEL);
			model1.setTitle(modelBrand + (TextUtils.isEmpty(seriesName) ? "" : seriesName));
			model1.setLevel_id(levelId);
			addTag(model1, false);
			CarTypeBean model2 = new CarTypeBean();
			model2.setFactory_name(modelBrand + (TextUtils.isEmpty(seriesName) ? "" : seriesName));
			model2.setLevel_id(levelId);
			carTypes.add(model2);
		} else {
			requestAddRecord(levelId, carTypeName);
			SelectedTagAdapterBean model1 = new SelectedTagAdapterBean();
			model1.setTagType(FilterType.MODEL);
			model1.setTitle(carTypeName);
			model1.setLevel_id(levelId);
			addTag(model1, false);
			CarTypeBean model2 = new CarTypeBean();
			model2.setFactory_name(carTypeName);
			model2.setLevel_id(levelId);
			carTypes.add(model2);
		}
		// 接收传过来的分类
		ClassfiyBean classfiyBean = (ClassfiyBean) getIntent()
				.getSerializableExtra("classfiyBean");
		// type_code must parse as an integer. addTag is called with clear true, so the model chip
		// added above is dropped from selectedTags while carTypes still holds that vehicle.
		if (classfiyBean != null) {
			classifyTypeCode = Integer.valueOf(classfiyBean.getType_code());
			String type_name = classfiyBean.getType_name();
			SelectedTagAdapterBean classify = new SelectedTagAdapterBean();
			classify.setTagType(FilterType.CLASSIFY);
			classify.setTitle(type_name);
			classify.setType_code("" + classifyTypeCode);
			addTag(classify, true);
		}
		// 接收传过来的品牌
		BandListBean bandListBean = (BandListBean) getIntent
				().getSerializableExtra("bandListBean");
		// A brand passed in becomes the brand filter at once: brandJson holds that one name and a
		// chip is shown. selectedBrands1 stays empty until the drawer's opening rebuilds it from
		// the chips.
		if (bandListBean != null) {
			String brandNameTemp = bandListBean.getBrand_name();
			List<BrandName> brandNames = new ArrayList<>();
			BrandName bandName = new BrandName();
			bandName.setBrandName(brandNameTemp);
			brandNames.add(bandName);
			Gson gson = new Gson();
			brandJson = gson.toJson(brandNames);
			SelectedTagAdapterBean brand = new SelectedTagAdapterBean();
			brand.setTagType(FilterType.BRAND);
			brand.setTitle(brandNameTemp);
			addTag(brand, false);
		}

		// Page 1 is loaded only after every intent extra has become a field, so the first request
		// already carries them.
		initSearchEditor();
		pageNo = 1;
		loadWearList();
		// Speech recognition is set up here, before onMicClicked can show a RecognizerDialog;
		// onDestroy releases it.
		SpeechUtility.createUtility(this, "appid=YOUR_IFLYTEK_APP_ID");

	}
	/**
	 * Replaces the selected brands with the dialog's choice and updates the drawer label.
	 * brandJson and the chips change only when the drawer is confirmed.
	 */
	BrandFilterDialog.BrandSelectListener brandFilterListener =
			new BrandFilterDialog
					.BrandSelectListener() {
				@Override
				public void onBrandsSelected(List<BrandFittlerBean> mSelectedBrandList) {
					StringBuffer sb = new StringBuffer();
					selectedBrands1.clear();
					selectedBrands1.addAll(mSelectedBrandList);
					refreshBrandText();
				}
			};
	/**
	 * Choosing a category in the dialog wipes every other filter, all chips and the replacement
	 * goods, since brand, stock and attribute options depend on the category. menuReplaceItem must
	 * already exist when this runs.
	 */
	EasyDamageClassifyFilterDialog2.ClassifyTreeSelectListener
			classifyFilterListener =
			new EasyDamageClassifyFilterDialog2
					.ClassifyTreeSelectListener() {

				@Override
				public void onClassifyTreeSelected(String typeCode, String typeName, List<ClassfiyBean2.ClasstreeItem> selectedClassList) {
					selectedClassifies.clear();
					selectedClassifies.addAll(selectedClassList);
					refreshClassifyText();
					if (noInitialBrands != null)
						noInitialBrands.clear();
					if (attrList != null)
						attrList.clear();
					brandJson = "";
					filterJson = "";
					selectedBrands1.clear();
					selectedStocks.clear();
					selectedAttrs.clear();
					refreshBrandText();
					refreshStockText();
					buildAttrText();
					selectedTags.clear();
					selectedAdapter.notifyDataSetChanged();
					menuReplaceItem.setTitle("替换商品(0)");
					replaceGoods.clear();
					//重选类别后重新加载筛选条件
					if (selectedClassList.size() > 0) {
						// Only the first selected item drives the option reload, and only when its
						// type_category is "0" with a non-empty type, e.g. type "12" calls
						// loadWearFilter(12).
						ClassfiyBean2.ClasstreeItem typeListBean1 = selectedClassList.get(0);
						if (typeListBean1.getType_category().equals("0") && typeListBean1.getType() != null && typeListBean1.getType().length() != 0) {
							int typeCode1 = Integer.parseInt(typeListBean1.getType());
							loadWearFilter(typeCode1);
						}
					}

				}
			};

	/**
	 * Slides the view up from one own height below its place to its place over one second;
	 * fillAfter keeps it at the end position. The listener is attached after startAnimation and
	 * its callbacks are empty.
	 */
	public static void slideToUp(View view) {
		Animation slide = new TranslateAnimation(Animation
				.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 1.0f, Animation
				.RELATIVE_TO_SELF, 0.0f);
		slide.setDuration(1000);
		//执行完毕之后的变化
		slide.setFillAfter(true);
		slide.setFillEnabled(true);
		//开始动画
		view.startAnimation(slide);
		//添加动画监听
		slide.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {


			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
	}

	/**
	 * Rebuilds carTypes, selectedClassifies, selectedBrands1, selectedStocks and selectedAttrs
	 * from the chips, so the drawer dialogs show what the chips say. selectedAttrs holds the same
	 * AttrLitBean objects as attrList, so flags set here are also seen through attrList. Flags
	 * that already exist are kept, not cleared, so FILTRATE chips only add checks. Each MODEL chip
	 * also sends a visit record.
	 */
	private void applySelectedTags(List<SelectedTagAdapterBean> selectedTags) {
		carTypes.clear();
		selectedClassifies.clear();
		selectedBrands1.clear();
		selectedStocks.clear();
		selectedAttrs.clear();
		selectedAttrs.addAll(attrList);
		for (int i = 0; i < selectedAttrs.size(); i++) {
			AttrLitBean attrLitBean = selectedAttrs.get(i);
			List<String> key_valuek = attrLitBean.getKey_value();
			List<Boolean> selectedk = attrLitBean.getSelected();

			// Beans without flags get one false per key value, so a later set(j, true) has a slot;
			// e.g. three values give [false, false, false].
			if (selectedk == null) {
				selectedk = new ArrayList<>();
				for (int j = 0; j < key_valuek.size(); j++) {
					selectedk.add(false);
				}
				attrLitBean.setSelected(selectedk);
			}
		}
		for (SelectedTagAdapterBean selectedTag : selectedTags) {
			FilterType tagType = selectedTag.getTagType();
			String title = selectedTag.getTitle();
			String type_code = selectedTag.getType_code();
			String id = selectedTag.getTypeId();
			if (tagType == FilterType.CLASSIFY) {
				ClassfiyBean2.ClasstreeItem typeListBean = new ClassfiyBean2.ClasstreeItem();
				typeListBean.setName(title);
				typeListBean.setCode(type_code);
				typeListBean.setType(selectedTag.getType());
				typeListBean.setType_category(selectedTag.getTypeCope());
				typeListBean.setId(id);
				typeListBean.setLevel(selectedTag.getLevel_id());
				typeListBean.setSelected(true);
				selectedClassifies.add(typeListBean);
			} else if (tagType == FilterType.MODEL) {
				String level_id = selectedTag.getLevel_id();
				CarTypeBean model2 = new CarTypeBean();
				model2.setFactory_name(title);
				model2.setLevel_id(level_id);
				requestAddRecord(level_id, title);
				carTypes.add(model2);
			} else if (tagType == FilterType.BRAND) {
				BrandFittlerBean brandFittlerBean = new
						BrandFittlerBean();
				brandFittlerBean.setBrand_name(title);
				brandFittlerBean.setCheck(true);
				selectedBrands1.add(brandFittlerBean);
			} else if (tagType == FilterType.STOCK) {
				String stock_type = selectedTag.getStock_type();
				FilterStockListBean bean = new FilterStockListBean();
				bean.setStock_name(title);
				bean.setStock_type(stock_type);
				bean.setChecked(true);
				selectedStocks.add(bean);
			} else if (tagType == FilterType.FILTRATE) {
				String groupName = selectedTag.getGroupName();
				String key_code = selectedTag.getKey_code();
				String value = selectedTag.getTitle();
				for (int i = 0; i < selectedAttrs.size(); i++) {
					AttrLitBean attrLitBean = selectedAttrs.get(i);
					String key_codek = attrLitBean.getKey_code();
					List<String> key_valuek = attrLitBean.getKey_value();
					List<Boolean> selectedk = attrLitBean.getSelected();
					if (key_code.equals(key_codek)) {
						for (int j = 0; j < key_valuek.size(); j++) {
							String valuej = key_valuek.get(j);
							if (value.equals(valuej)) {
								selectedk.set(j, true);
							}
						}
					}
				}
			}
		}
		// Drawer labels are refreshed from the rebuilt lists; the size logs below are debug output
		// only.
		refreshClassifyText();
		refreshBrandText();
		refreshStockText();
		buildAttrText();
		int size1 = selectedClassifies.size();
		int size2 = selectedBrands1.size();
		int size3 = selectedStocks.size();
		int size4 = selectedAttrs.size();
		ALog.dTag(TAG, "size1=" + size1);
		ALog.dTag(TAG, "size2=" + size2);
		ALog.dTag(TAG, "size3=" + size3);
		ALog.dTag(TAG, "size4=" + size4);
	}

	/**
	 * Each text change sets keyword from the full text and reloads page 1, so there is one request
	 * per change.
	 */
	TextWatcher searchTextWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

		}

		@Override
		public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

		}

		@Override
		public void afterTextChanged(Editable editable) {
			keyword = editable.toString();
			pageNo = 1;
			loadWearList();
		}
	};

	/**
	 * 编辑
	 */
	@OnClick(R.id.et_price)
	public void editText() {
		// Makes priceET editable and focused again after the back key or the done action disabled
		// it.
		priceET.setEnabled(true);
		priceET.setFocusable(true);
		priceET.setFocusableInTouchMode(true);
		priceET.requestFocus();

	}

	@OnClick(R.id.xujiesave)
	public void savedown() {
		ToastUtil.show(this, "暂未开放，敬请期待！");

	}

	/**
	 * 按车型获取保养信息
	 *
	 * @param levelId
	 */
	private void requestMaintenance(String levelId) {

		// Fetches maintenance data for a level id. A 401 refreshes the access token, and a missing
		// body or a code other than "000000" shows a failure toast. On success only the loading
		// indicator is stopped.
		if (!AppInfo.checkInternet(EasyDamagePartSearchActivity2.this)) {
			ToastUtil.show(EasyDamagePartSearchActivity2.this, R.string
					.network_is_not_connected);
			return;
		}
		// Loading is stopped on every response and failure path below.
		startLoading();
		String accessToken = getString(EasyDamagePartSearchActivity2.this,
				Constant.access_token, "");

		Call<EasyMaintenanceBean> call = RetrofitHelper2.getUdateApis()
				.getMaintenanceByLevelId(levelId, accessToken);
		call.enqueue(new Callback<EasyMaintenanceBean>() {
			@Override
			public void onResponse(Call<EasyMaintenanceBean> call,
								   Response<EasyMaintenanceBean> response) {
				EasyDamagePartSearchActivity2.this.stopLoading();
				if (response.code() == 401) {
					EasyDamagePartSearchActivity2.this.getAccess_token();
				} else if (response.body() == null || !response.body()
						.getCode().equals("000000")) {
					ToastUtil.show(EasyDamagePartSearchActivity2.this,
							"数据请求失败");
				}
			}

			@Override
			public void onFailure(Call<EasyMaintenanceBean> call, Throwable t) {
				EasyDamagePartSearchActivity2.this.stopLoading();
				ToastUtil.show(EasyDamagePartSearchActivity2.this,
						"数据请求失败");
			}
		});
	}

	/**
	 * 报错提示
	 */
	public void showGoodsPopup(int group, int postion) {
		// Builds the wrong-part report dialog for child postion of group in goodsGroups; both
		// indexes come from the adapter and must be in range. The photo boxes share picBitmaps and
		// picIndex with the activity, so photos from an earlier report stay in the list.
		popupDialog = new Dialog(this);
		popupDialog.setContentView(R.layout.easy_damage_part_dialog_popview);

		GoodsListBean2.Stock2Bean.classnameBean goodsGroup = goodsGroups.get(group);
		EasyDamagePartBean bean = goodsGroup.goodslist.get(postion);

		popupModelError = (TextView) popupDialog.getWindow().findViewById(R.id.tv_edit);

		popupModelError.setText("配件型号错误：" + bean.getGoods_product_number());
		currentNumberView = (TextView) popupDialog.getWindow().findViewById(R.id.currentNumber);
		phoneNumberView = (TextView) popupDialog.getWindow().findViewById(R.id.phoneNumber);
		picView1 = (ImageView) popupDialog.getWindow().findViewById(R.id.image_iv1);
		picView1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				picIndex = 0;
				showPicSourceDialog();
			}
		});
		deleteTv1 = (TextView) popupDialog.getWindow().findViewById(R.id.delete_tv1);
		picView2 = (ImageView) popupDialog.getWindow().findViewById(R.id.image_iv2);
		deleteTv2 = (TextView) popupDialog.getWindow().findViewById(R.id.delete_tv2);
		picView3 = (ImageView) popupDialog.getWindow().findViewById(R.id.image_iv3);
		deleteTv3 = (TextView) popupDialog.getWindow().findViewById(R.id.delete_tv3);
		submitBtn = (TextView) popupDialog.getWindow().findViewById(R.id.submit);


		deleteTv1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Deleting shifts later photos down one slot, e.g. removing slot 0 of [a, b]
				// leaves [b] shown in the first box.
				picBitmaps.remove(0);
				refreshPicViews();
			}
		});
		deleteTv2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				picBitmaps.remove(1);
				refreshPicViews();
			}
		});
		deleteTv3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				picBitmaps.remove(2);
				refreshPicViews();
			}
		});
		picView2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				picIndex = 1;
				showPicSourceDialog();
			}
		});
		picView3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				picIndex = 2;
				showPicSourceDialog();
			}
		});

		submitBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// With photos, only the first is uploaded here; handleUploadMessage uploads the
				// rest and then sends the correction. Without photos the correction is sent
				// directly.
				startLoading();
				goodsId = bean.getGoods_id();

				productCode = currentNumberView.getText().toString();
				mobile = phoneNumberView.getText().toString();
				uploadedImageIds.clear();
				if (picBitmaps.size() > 0) {
					File file = bitmapToFile(picBitmaps.get(0));
					UQIOnLineDatabaseF.getInstance().setPustPic(EasyDamagePartSearchActivity2.this,
							messageHandler, file);
				} else {//没有上传图片
					// uploadedImageIds was cleared above, so pic stays empty on this path. The
					// check below therefore passes only when a part number or a phone number was
					// typed.
					String pic = "";
					for (int i = 0; i < uploadedImageIds.size(); i++) {
						pic = uploadedImageIds.get(i) + ",";
					}
					if (pic.length() == 0 && productCode.length() == 0 && mobile.length() == 0) {
						stopLoading();
						ToastUtil.showShort(getContext(), "请填写需要修改的信息");

					} else {
						startLoading();
						String accessToken = getString(EasyDamagePartSearchActivity2.this, Constant.access_token, "");
						startLoading();

						// This path uses RetrofitHelper2 and the access_token preference, while
						// handleUploadMessage uses RetrofitHelper and the ACCESSTOKEN preference;
						// both report to carmodelCorrectObserver.
						Observable<CarmodelAdaptCorrectBean> goodsDetailsBeansObservable = RetrofitHelper2.getUdateApis()
								.setCorrectNumerbert(accessToken, goodsId, productCode, mobile, pic);
						// Work runs on the io scheduler and results come back on the main thread;
						// bindToLifecycle links the subscription to the activity's lifecycle.
						goodsDetailsBeansObservable
								.subscribeOn(io.reactivex.schedulers.Schedulers.io())
								.compose(bindToLifecycle())
								.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
								.subscribe(carmodelCorrectObserver);
					}

				}
			}
		});
		// The dialog is pinned to the bottom at full width with no background, then its layout
		// slides up.
		final WindowManager.LayoutParams lp = popupDialog.getWindow()
				.getAttributes();
		lp.gravity = Gravity.BOTTOM;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		popupDialog.getWindow().setAttributes(lp);
		popupDialog.getWindow().setBackgroundDrawable(null);
		popupDialog.show();
		View layout = popupDialog.getWindow().findViewById(R.id.layout);
		slideToUp(layout);
	}
	/**
	 * Shared result handler for both correction paths. Any delivered value dismisses and clears
	 * the dialog; code "000000" means saved, other codes ask for a retry, and a null value is
	 * routed to onError.
	 */
	Observer<CarmodelAdaptCorrectBean> carmodelCorrectObserver = new Observer<CarmodelAdaptCorrectBean>() {
		@Override
		public void onSubscribe(io.reactivex.disposables.Disposable d) {

		}

		@Override
		public void onNext(CarmodelAdaptCorrectBean goodsDetailsBeans) {
			stopLoading();
			if (popupDialog != null) {
				popupDialog.dismiss();
				popupDialog = null;
			}
			if (goodsDetailsBeans == null) {
				onError(new Throwable("responseBean = null"));
			} else if (goodsDetailsBeans.getCode().equals("000000")) {
				ToastUtil.showShort(getContext(), "保存成功");
			} else {
				ToastUtil.showShort(getContext(), "保存失败, 请重试");
			}

		}

		@Override
		public void onError(Throwable e) {
			stopLoading();
			e.printStackTrace();
			ToastUtil.showShort(getContext(), "保存失败, 请重试");
		}

		@Override
		public void onComplete() {

		}
	};

	/**
	 * 压缩位图并写入文件
	 *
	 * @param bitmap
	 * @return
	 */
	public static File bitmapToFile(Bitmap bitmap) {
		// Compresses to JPEG at quality 100 and lowers quality by 10 until the data is at most 500
		// KB, e.g. 800 KB at 100 then 450 KB at 90 stops at 90. The file name is the current time
		// to the second, so two calls in the same second write the same file. Write errors are
		// only printed, and the File is returned anyway.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		//压缩方法
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		//循环限制大小
		int options = 100;
		// Size is checked in whole kilobytes, so up to 500 × 1024 + 1023 = 513023 bytes still ends
		// the loop.
		while (baos.toByteArray().length / 1024 > 500) {  //压缩后图片大于500K则继续压缩
			baos.reset();
			options -= 10;//每次都减少10
			bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
		}

		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
		Date date = new Date(System.currentTimeMillis());
		String str = formatter.format(date);

		File f = new File(Environment.getExternalStorageDirectory(), str + ".png");
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(f);
			fos.write(baos.toByteArray());
			fos.flush();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return f;

	}

	private void reserved() {

	}

	/**
	 * Message 1221 carries an uploaded photo's id in obj. While there are fewer ids than photos,
	 * the photo at index ids.size() is uploaded next; e.g. with three photos the id count goes 1,
	 * 2, 3 and the third sends the correction. Any other what is treated as a failure: loading
	 * stops and obj is shown as the message.
	 */
	protected void handleUploadMessage(Message msg){
		switch (msg.what) {
			case 1221: // 图片上传成功
				uploadedImageIds.add(msg.obj.toString());
				if (uploadedImageIds.size() < picBitmaps.size()) {
					File file = bitmapToFile(picBitmaps.get(uploadedImageIds.size()));
					UQIOnLineDatabaseF.getInstance().setPustPic(EasyDamagePartSearchActivity2.this,
							messageHandler,
							file);
				} else {
					RequestParams params = new RequestParams("UTF-8");
					params.addBodyParameter("productId", goodsId);
					params.addBodyParameter("productCode", productCode);
					params.addBodyParameter("mobile", mobile);
					String pic = "";
					// Ids are joined with a trailing comma, e.g. ids a and b give "a,b,".
					for (int i = 0; i < uploadedImageIds.size(); i++) {
						pic += uploadedImageIds.get(i) + ",";
					}
					params.addBodyParameter("imageIds", pic);

					Observable<CarmodelAdaptCorrectBean> goodsDetailsBeansObservable = RetrofitHelper.getUdateApis()
							.setCorrectNumerbert(SpUtil.getString(UQiApplication.getAppContext(), Constant
											.ACCESSTOKEN,
									"1234567890"),
									goodsId, productCode, mobile, pic);
					goodsDetailsBeansObservable
							.subscribeOn(io.reactivex.schedulers.Schedulers.io())
							.compose(bindToLifecycle())
							.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
							.subscribe(carmodelCorrectObserver);
				}
				break;
			default:
				stopLoading();
				ToastUtil.showShort(getContext(), msg.obj.toString());
				break;
		}

	}

	/**
	 * Walks each attribute's flags and values in parallel, index i of getSelected matching index i
	 * of getKey_value, and appends checked values with a trailing comma to a local buffer.
	 */
	private void buildAttrText() {
		if (selectedAttrs != null && selectedAttrs.size() > 0) {
			StringBuffer sb = new StringBuffer();
			for (AttrLitBean attrLitBean : selectedAttrs) {
				List<Boolean> selecteds = attrLitBean.getSelected();
				List<String> key_values = attrLitBean.getKey_value();
				if (selecteds != null && selecteds.size() > 0) {
					for (int i = 0; i < selecteds.size(); i++) {
						Boolean selected = selecteds.get(i);
						if (selected) {
							String s = key_values.get(i);
							sb.append(s + ",");
						}
					}
				}
			}
		}
	}

	/**
	 * The label lists checked brand names, each followed by a comma, e.g. checked A and B give
	 * "A,B,". Unchecked brands are left out, and an empty list clears the label.
	 */
	private void refreshBrandText() {
		if (selectedBrands1.size() > 0) {
			StringBuffer stringBuffer = new StringBuffer();
			for (int i = 0; i < selectedBrands1.size(); i++) {
				BrandFittlerBean brandFittlerBean = selectedBrands1.get(i);
				String name = brandFittlerBean.getBrand_name();
				Boolean selected = brandFittlerBean.getCheck();
				if (selected) {
					stringBuffer.append(name + ",");
				}
			}
			tvSxBrandName.setText(stringBuffer);
		} else {
			tvSxBrandName.setText("");
		}
	}

	/**
	 * Only the first selected stock option is shown, as applyStockFilter also uses only the first.
	 */
	private void refreshStockText() {
		if (selectedStocks.size() > 0) {
			FilterStockListBean filterStockListBean = selectedStocks.get(0);
			String stock_name = filterStockListBean.getStock_name();
			if (TextUtils.isEmpty(stock_name)) {
				tvSxStockName.setText("");
			} else {
				tvSxStockName.setText(stock_name);
			}
		} else {
			tvSxStockName.setText("");
		}
	}

	/**
	 * Shows the first selected category's name; an empty or missing name clears the label.
	 */
	private void refreshClassifyText() {
		if (selectedClassifies.size() > 0) {
			ClassfiyBean2.ClasstreeItem typeListBean = selectedClassifies.get(0);
			String type_name = typeListBean.getName();
			if (TextUtils.isEmpty(type_name)) {
				tvSxClassifyName.setText("");
			} else {
				tvSxClassifyName.setText(type_name);
			}
		} else {
			tvSxClassifyName.setText("");
		}
	}

	private void initSearchEditor() {
		etSearch.setOnEditorActionListener(searchEditorListener);
	}

	/**
	 * Reacts to IME_NULL or the search action only when a key event is present; returning false
	 * leaves the editor's default handling in place.
	 */
	TextView.OnEditorActionListener searchEditorListener = new TextView
			.OnEditorActionListener() {
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

			if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo
					.IME_ACTION_SEARCH) {
				if (event != null) {
					keyword = etSearch.getText().toString();
					pageNo = 1;
					loadWearList();
				}
			}
			return false;
		}
	};

	/**
	 * Done on the mileage field disables it and reloads page 1, which sends the field's text as
	 * mileage.
	 */
	TextView.OnEditorActionListener priceEditorListener = new TextView
			.OnEditorActionListener() {
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			if (actionId == EditorInfo.IME_ACTION_DONE) {
				priceET.setEnabled(false);
				priceET.setFocusable(false);
				pageNo = 1;
				loadWearList();
			}
			return false;
		}
	};

	/**
	 * Offers the camera (request code 1) or the gallery (request code 2), and onActivityResult
	 * places the result at picIndex. The camera writes to image.jpg in external storage, which
	 * onActivityResult reads back by the same path.
	 */
	public void showPicSourceDialog() {
		AlertDialog.Builder builder = DialogUtils.getAlertDialog
				(EasyDamagePartSearchActivity2.this, true);
		builder.setTitle("选择图片")
				.setNegativeButton("取消", null)
				.setItems(new String[]{"拍照", "相册"},
						new DialogInterface
								.OnClickListener() {
							public void onClick(
									DialogInterface dialogInterface,
									int whitch) {
								switch (whitch) {
									case 0: // 拍照
										String permission = "android" +
												".permission.CAMERA";
										int res = getBaseContext()
												.checkCallingOrSelfPermission(permission);
										// Any value other than PERMISSION_GRANTED shows the hint
										// dialog and does not open the camera.
										if (res != PackageManager.PERMISSION_GRANTED) {
											AlertDialog.Builder builder = DialogUtils.getAlertDialog(EasyDamagePartSearchActivity2.this, true);
											builder.setTitle("提示")
													.setMessage("相机功能好像有问题哦~您可以去设置里检查是" +
															"否开启相机权限！")
													.setPositiveButton("确定", new
															DialogInterface
																	.OnClickListener() {
														@Override
														public void onClick(DialogInterface dialogInterface, int whitch) {
														}
													}).create();
											builder.show();
										} else {
											Intent it = new Intent("android" +
													".media.action.IMAGE_CAPTURE"); // 启动照相机程序
											File file = new File
													(Environment.getExternalStorageDirectory
															(), "image.jpg");  // 创建文件来存储图片
											Uri imageUri;
											if (Build.VERSION.SDK_INT >= 24) {
												it.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
												//如果要给APP授予读取URI权限，则必须在 Intent里加入FLAG_GRANT_READ_URI_PERMISSION标记
												imageUri = FileProvider.getUriForFile(getContext(),
														"net" +
																".telvevio.qpxiaobihuan.fileProvider", file);
											} else {
												imageUri = Uri.fromFile(file);
											}
											//给图片设置文件
											it.putExtra(MediaStore.EXTRA_OUTPUT,
													imageUri);
											startActivityForResult(it,
													1);
										}
										break;
									case 1: // 相册
										Intent local = new Intent(
												Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI); // 启动相册程序
										local.setDataAndType(
												MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
												"image/*");
										startActivityForResult(local,
												2);
										break;
								}
							}
						}).create();
		builder.show();
	}

	/**
	 * Shows one box per photo plus one placeholder box with no delete button, up to three boxes.
	 * For example, two photos show the first two boxes with their bitmaps and the third as the
	 * placeholder. A size above three matches no case and leaves the views as they were.
	 */
	private void refreshPicViews() {
		int size = picBitmaps.size();
		switch (size) {
			case 0:
				picView1.setVisibility(View.VISIBLE);
				Bitmap bitmap1 = BitmapFactory.decodeResource
						(getResources(), R.drawable.editimagedefine);
				picView1.setImageBitmap(bitmap1);
				deleteTv1.setVisibility(View.GONE);
				picView2.setVisibility(View.GONE);
				deleteTv2.setVisibility(View.GONE);
				picView3.setVisibility(View.GONE);
				deleteTv3.setVisibility(View.GONE);
				break;
			case 1:
				picView1.setVisibility(View.VISIBLE);
				Bitmap bitmap2 = picBitmaps.get(0);
				picView1.setImageBitmap(bitmap2);
				deleteTv1.setVisibility(View.VISIBLE);

				Bitmap bitmap2a = BitmapFactory.decodeResource
						(getResources(), R.drawable.editimagedefine);
				picView2.setVisibility(View.VISIBLE);
				picView2.setImageBitmap(bitmap2a);
				deleteTv2.setVisibility(View.GONE);
				picView3.setVisibility(View.GONE);
				deleteTv3.setVisibility(View.GONE);
				break;
			case 2:
				picView1.setVisibility(View.VISIBLE);
				Bitmap bitmap3 = picBitmaps.get(0);
				picView1.setImageBitmap(bitmap3);
				deleteTv1.setVisibility(View.VISIBLE);

				picView2.setVisibility(View.VISIBLE);
				Bitmap bitmap3a = picBitmaps.get(1);
				picView2.setImageBitmap(bitmap3a);
				deleteTv2.setVisibility(View.VISIBLE);

				Bitmap bitmap3b = BitmapFactory.decodeResource
						(getResources(), R.drawable.editimagedefine);
				picView3.setVisibility(View.VISIBLE);
				picView3.setImageBitmap(bitmap3b);
				deleteTv3.setVisibility(View.GONE);
				break;
			case 3:
				picView1.setVisibility(View.VISIBLE);
				Bitmap bitmap4 = picBitmaps.get(0);
				picView1.setImageBitmap(bitmap4);
				deleteTv1.setVisibility(View.VISIBLE);

				picView2.setVisibility(View.VISIBLE);
				Bitmap bitmap4a = picBitmaps.get(1);
				picView2.setImageBitmap(bitmap4a);
				deleteTv2.setVisibility(View.VISIBLE);

				Bitmap bitmap4b = picBitmaps.get(2);
				picView3.setVisibility(View.VISIBLE);
				picView3.setImageBitmap(bitmap4b);
				deleteTv3.setVisibility(View.VISIBLE);
				break;
		}

	}

	/**
	 * Removes every BRAND chip, restarting the scan through recursion after each removal so index
	 * shifts cannot skip a neighbour; e.g. [MODEL, BRAND, BRAND] ends as [MODEL].
	 */
	private void removeBrandTags() {
		for (int i = 0; i < selectedTags.size(); i++) {
			SelectedTagAdapterBean selectedTagAdapterBean = selectedTags.get(i);
			FilterType tagType = selectedTagAdapterBean.getTagType();
			if (tagType.ordinal() == FilterType.BRAND.ordinal()) {
				selectedTags.remove(i);
				removeBrandTags();
			}
		}
	}

	/**
	 * Counts goods over all cart groups into cartCount, which onResume resets to 0; e.g. groups of
	 * 40, 40 and 30 give 110, shown as "..." since it is over 99. The badge is null before the
	 * menu exists, so each branch checks it. An empty list, a code other than 1000 or an error
	 * hides the badge.
	 */
	Observer<CartListRequestBean> cartCountObserver = new Observer<CartListRequestBean>() {
		@Override
		public void onSubscribe(io.reactivex.disposables.Disposable d) {

		}

		@Override
		public void onNext(CartListRequestBean cartRespon) {
			if (cartRespon != null) {
				if (cartRespon.getCode() == 1000 && cartBadge != null) {
					// 设置购物车数量
					List<CartListRequestBean.ResultBean> cartList =
							cartRespon.getResult();
					if (!cartList.isEmpty() && cartList.size() > 0) {
						for (int i = 0; i < cartList.size(); i++) {
							cartCount += cartList.get(i).getGoods_list().size();
						}
						cartBadge.setVisibility(View.VISIBLE);
						if (cartCount > 99) {
							//99个以上显示...
							cartBadge.setText("...");
						} else {
							cartBadge.setText("" + cartCount);
						}
					} else {
						cartBadge.setVisibility(View.GONE);
					}
				} else if (cartBadge != null) {
					cartBadge.setVisibility(View.GONE);
				}
			}
		}

		@Override
		public void onError(Throwable e) {
			e.printStackTrace();
			if (cartBadge != null) {
				cartBadge.setVisibility(View.GONE);
			}
		}

		@Override
		public void onComplete() {

		}
	};

	// 请求购物车内的商品数量
	@Override
	protected void onResume() {
		// Refreshes the cart badge every time the screen returns, e.g. after the cart screen,
		// counting from zero.
		super.onResume();

		cartCount = 0;
		String accessToken = SpUtil.getString(getContext(),
				Constant.ACCESSTOKEN, "");
		Observable<CartListRequestBean> cartListObservable = RetrofitHelper.getBaseApis().cartList2(accessToken);
		cartListObservable
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.compose(bindToLifecycle())
				.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(cartCountObserver);


	}

	/**
	 * Set on the parameter dialog's custom tyre button. It opens tyre size entry, and the answer
	 * under REQUEST_TYRE_SIZE is fed back into that dialog in onActivityResult.
	 */
	private net.telvevio.xiaobihuan.modules.epc.callback.Callback tyreSizeCallback = new
			net.telvevio.xiaobihuan.modules.epc.callback.Callback() {
				@Override
				public void onFinished() {
					Navigator.openTyreFiltrate(getContext(), REQUEST_TYRE_SIZE);
				}
			};

	/**
	 * Records a vehicle visit with level id, model name, app version and client info; without a
	 * network only a toast is shown and nothing is sent. It runs at start for a passed level id
	 * and on each drawer opening for every MODEL chip.
	 */
	private void requestAddRecord(String level_id, String model_name) {

		RequestParams params = new RequestParams("UTF-8");
		params.addBodyParameter("access_token", SpUtil.getString(this, Constant
				.ACCESSTOKEN, ""));
		params.addBodyParameter("v", AppInfo.getAppVersionName(EasyDamagePartSearchActivity2.this,
				getPackageName()));
		params.addBodyParameter("client_info", SpUtil.getString(this, Constant.CLIENTINFO, ""));
		params.addBodyParameter("client_type", "android");
		params.addBodyParameter("level_id", level_id);
		params.addBodyParameter("model_name", model_name);
		params.addBodyParameter("goods_type", "1");

		if (!AppInfo.checkInternet(EasyDamagePartSearchActivity2.this)) {
			ToastUtil.show(EasyDamagePartSearchActivity2.this, R.string
					.network_is_not_connected);
			return;
		}
		ApiGushi.addRecord(getContext(), params, addRecordCallback);
	}

	/**
	 * Reads code and message from the JSON reply and shows the message when code is not 1000. An
	 * empty reply is ignored; a parse error or an HTTP failure shows the exception message.
	 */
	RequestCallBack addRecordCallback = new RequestCallBack<String>() {
		@Override
		public void onSuccess(ResponseInfo<String> responseInfo) {

			String res = responseInfo.result;
			ALog.json(TAG, res);
			if (TextUtils.isEmpty(res)) {
				return;
			}
			try {
				JSONObject jsonObject = new JSONObject(res);
				int code = jsonObject.getInt("code");
				String message = jsonObject.getString("message");
				if (code != 1000) {
					Toast.makeText(EasyDamagePartSearchActivity2.this, message, Toast.LENGTH_SHORT).show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Toast.makeText(EasyDamagePartSearchActivity2.this, e.getMessage(), Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		public void onFailure(HttpException e, String s) {
			Toast.makeText(EasyDamagePartSearchActivity2.this, e.getMessage(), Toast.LENGTH_SHORT).show();
		}
	};

	// 请求易损件列表
	private void loadWearList() {
		// Copies every filter field into one request and enqueues it; the callback is the only
		// place that fills goodsGroups. Null or empty fields are sent as they are, and the page
		// size is fixed at 10.
		startLoading();

		RequestWearListBen requestWearListBen = new RequestWearListBen();
		requestWearListBen.setKeywords(keyword);
		requestWearListBen.setLevel_id(levelId);
		requestWearListBen.setNopage("0");
		requestWearListBen.setPage(pageNo);
		requestWearListBen.setMileage(priceET.getText().toString());
		requestWearListBen.setPagesize(10);
		// -1 means no category type was chosen and is sent as 0.
		if (selectedTypeCode != -1) {
			requestWearListBen.setType_code(selectedTypeCode);
		} else {
			requestWearListBen.setType_code(0);
		}
		requestWearListBen.setClassifyname1(classify1Name);
		requestWearListBen.setClassifyname2(classify2Name);
		requestWearListBen.setClassifyname3(classify3Name);
		requestWearListBen.setClassify1(classify1Id);
		requestWearListBen.setClassify2(classify2Id);
		requestWearListBen.setClassify1(classify1Id);
		requestWearListBen.setClassify2(classify2Id);
		requestWearListBen.setClassify3(classify3Id);
		requestWearListBen.setMax_price(maxPrice);
		requestWearListBen.setMin_price(minPrice);
		requestWearListBen.setStock_type(stockType);
		requestWearListBen.setFilter_json1(filterJson);
		requestWearListBen.setBrand_name(brandJson);
		requestWearListBen.setModel_brand(modelBrand);
		requestWearListBen.setSeries_name(seriesName);
		// haveGoodsOnly true sends storage_state "2", false sends "1".
		if (haveGoodsOnly) {
			storageState = "2";
		} else {
			storageState = "1";
		}
		requestWearListBen.setStorage_state(storageState);
		String accessToken = SpUtil.getString(getContext(), Constant.ACCESSTOKEN, "");

		requestWearListBen.setAccessToken(accessToken);

		Call<WearListResponseBean2> partClassifyCall = RetrofitHelper.getBaseApis()
				.getEasyDamageWearListNew(requestWearListBen);
		partClassifyCall.enqueue(wearListCallback);
	}


	/**
	 * Loading and the pull refresh are stopped first, so both end even on error. A null body or a
	 * code other than 1000 shows the server message, if any, and keeps the current list. On
	 * success the stock, attribute and brand options are replaced, so the dialogs offer the
	 * options from the latest response.
	 */
	Callback<WearListResponseBean2> wearListCallback = new Callback<WearListResponseBean2>() {
		@Override
		public void onResponse(Call<WearListResponseBean2> call, Response<WearListResponseBean2> response) {
			stopLoading();
			EasyDamagePartSearchActivity2.this.mPts_scrollview.onRefreshComplete();
			WearListResponseBean2 respon = response.body();
			if (respon == null || respon.getCode() != 1000) {
				if (respon != null) {
					SnackbarUtil.ShortSnackbar(toolbar, respon.getMessage());
				}
				return;
			}
			WearListResponseBean2.ResultBean result = respon.getResult();
			if (result != null) {
				GoodsListBean2 goods_list = result.getGoods_list();
				GoodsListBean2.Stock2Bean stock_2 = goods_list.getStock_2();
				GoodsListBean2.Stock3Bean stock_3 = goods_list.getStock_3();
				// 商品展示逻辑
				if (stock_2 != null) {
					List<GoodsListBean2.Stock2Bean.classnameBean> list = stock_2.getList();
					// Clearing only on page 1 lets later pages append through addGoodsGroups.
					if (pageNo == 1) {
						goodsGroups.clear();
						goodsAdapter.notifyDataSetChanged();
					}
					addGoodsGroups(list);
				}
				if (stock_3 != null) {
					final String cnt = stock_3.getCnt();
					// cnt is the server's count and is shown as given; replaceGoods is replaced
					// with this response's list.
					menuReplaceItem.setTitle("替换商品(" + cnt + ")");
					List<ReplaceGoodInformBean> stock_3List = stock_3.getList();
					replaceGoods.clear();
					replaceGoods.addAll(stock_3List);
				}
				List<FilterStockListBean> tempStockList = result.getStock_list();
				stockList.clear();
				if (tempStockList != null && tempStockList.size() > 0) {
					stockList.addAll(tempStockList);
				}
				List<AttrLitBean> attr_lit = result.getAttr_lit();
				attrList.clear();
				if (attr_lit != null && attr_lit.size() > 0) {
					attrList.addAll(attr_lit);
				}
				FilterBrandListBean tempBrandList = result.getBrand_list();
				// The brand list must be present in a successful result. First keys and initial
				// groups are replaced together, so EasyBandSelect receives matching lists.
				List<BrandFittlerBean> noinitial_list = tempBrandList.getNoinitial_list();
				List<List<BandListByInitialBean>> initial_list = tempBrandList.getInitial_list();

				firstKeys.clear();
				firstKeys.addAll(tempBrandList.getFirst_key());

				noInitialBrands.clear();
				brandInitials.clear();

				if (initial_list != null && initial_list.size() > 0) {
					brandInitials.addAll(initial_list);
				}
				if (noinitial_list != null && noinitial_list.size() > 0) {
					noInitialBrands.addAll(noinitial_list);
				}
			}
		}

		@Override
		public void onFailure(Call<WearListResponseBean2> call, Throwable t) {
			t.printStackTrace();

			stopLoading();
			if (mPts_scrollview != null) {
				mPts_scrollview.onRefreshComplete();
			}
			ToastUtil.showShort(getContext(), "请求失败");

		}
	};

	/**
	 * Opens details for the tapped good; group and position index goodsGroups and then that
	 * group's goodslist.
	 */
	GuessGoodsAdapter.OnGoodsClickListener goodsClickListener = new GuessGoodsAdapter.OnGoodsClickListener() {
		@Override
		public void onGoodsClick(int group, int position) {
			if (goodsGroups != null && goodsGroups.size() > 0) {
				GoodsListBean2.Stock2Bean.classnameBean goodsGroup = goodsGroups.get(group);
				EasyDamagePartBean goodsBean = goodsGroup.goodslist.get(position);
				String goods_id = goodsBean.getGoods_id();
				Navigator.openGoodsDetails(getContext(), goods_id,
						GoodsDetialsActivity.PageType.NORMAL);
			}
		}
	};

	/**
	 * Adds one unit of the tapped good to the cart. On code 1000 the badge shows goodscnt from the
	 * reply rather than a local count.
	 */
	private GuessGoodsAdapter.OnAddCartListener addCartListener = new GuessGoodsAdapter.OnAddCartListener() {
		@Override
		public void onAddCartClick(int group, int position) {
			if (goodsGroups != null && goodsGroups.size() > 0) {
				GoodsListBean2.Stock2Bean.classnameBean goodsGroup = goodsGroups.get(group);
				EasyDamagePartBean goodsBean = goodsGroup.goodslist.get(position);
				String goods_id = goodsBean.getGoods_id();
				String accessToken = SpUtil.getString(getContext(), Constant.ACCESSTOKEN, "");
				Observable<CarAddResponBean> addCarObservable = RetrofitHelper.getBaseApis()
						.cartAdd2(accessToken, goods_id, "1", null);
				addCarObservable
						.subscribeOn(io.reactivex.schedulers.Schedulers.io())
						.compose(bindToLifecycle())
						.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
						.subscribe(new Observer<CarAddResponBean>() {
							@Override
							public void onSubscribe(io.reactivex.disposables.Disposable d) {

							}

							@Override
							public void onNext(CarAddResponBean carAddResponBean) {
								if (carAddResponBean.getCode() == 1000) {
									ToastUtil.showShort(getContext(), "添加到购物车成功");
									CarAddResponBean.ResultBean result = carAddResponBean.getResult();
									int goodscnt = result.getGoodscnt();
									cartBadge.setVisibility(View.VISIBLE);
									cartBadge.setText("" + goodscnt);
								} else {
									String message = carAddResponBean.getMessage();
									ToastUtil.showShort(getContext(), message);
								}
							}

							@Override
							public void onError(Throwable e) {
								e.printStackTrace();
								ToastUtil.showShort(getContext(), "请求失败, 请重试");
							}

							@Override
							public void onComplete() {

							}
						});
			}
		}
	};


	/**
	 * Asks for RECORD_AUDIO at runtime and, when it is granted, shows a Mandarin recognizer dialog
	 * whose results feed the keyword search through SearchVoiceListener.
	 */
	@OnClick(R.id.iv_mic)
	@SuppressLint("CheckResult")
	public void onMicClicked() {
		com.tbruyelle.rxpermissions2.RxPermissions rxPermissions = new com.tbruyelle.rxpermissions2.RxPermissions(this);
		rxPermissions.request("android.permission.RECORD_AUDIO")
				.subscribe(new Consumer<Boolean>() {
					@Override
					public void accept(Boolean granted) throws Exception {

						if (granted) {
							RecognizerDialog iatDialog = new RecognizerDialog(getContext(), null);
							iatDialog.setParameter("domain", "iat");
							iatDialog.setParameter("language", "zh_cn");
							iatDialog.setParameter("accent", "mandarin ");
							iatDialog.setParameter("asr_ptt", "0");
							iatDialog.setListener(new SearchVoiceListener());
							iatDialog.show();
						} else {
							// 授权失败处理
							Toast.makeText(getContext(), "被拒绝", Toast.LENGTH_SHORT).show();
						}
					}
				});
	}

	class SearchVoiceListener implements RecognizerDialogListener {
		@Override
		public void onError(SpeechError error) {
			ToastUtil.show(getContext(), error.getPlainDescription(true));
		}

		/**
		 * isLast is not checked, so each non-empty parsed result replaces the search text and
		 * reloads page 1.
		 */
		@Override
		public void onResult(RecognizerResult result, boolean isLast) {
			String s = JsonParser.parseIatResult(result.getResultString());
			Log.w(TAG, "onResult: text = " + s);
			if (!TextUtils.isEmpty(s)) {
				etSearch.setText(s);
				keyword = etSearch.getText().toString();
				pageNo = 1;
				loadWearList();
			}
		}
	}

	/**
	 * 按分类名合并分页加载的商品分组
	 *
	 * @param goods_list
	 */
	private void addGoodsGroups(List<GoodsListBean2.Stock2Bean.classnameBean> goods_list) {
		// On page 1, groups with no goods are dropped and the rest are appended. On later pages,
		// an incoming group whose classname matches an existing one has its goods appended to it,
		// and new non-empty groups go at the end; e.g. existing Filters(3) plus incoming
		// Filters(2) and Brakes(1) give Filters(5) and Brakes(1). Afterwards the empty hint is
		// toggled and every group is expanded.
		if (goods_list != null && goods_list.size() > 0) {
			if (pageNo == 1) {// 第一页，整个集合的add
				List<GoodsListBean2.Stock2Bean.classnameBean> goods_listnew = new ArrayList<>();
				for (GoodsListBean2.Stock2Bean.classnameBean x : goods_list) {
					List<EasyDamagePartBean> goodslist = x.goodslist;

					if (goodslist != null && goodslist.size() > 0) {
						goods_listnew.add(x);
					}
				}
				goodsGroups.addAll(goods_listnew);
			} else { // 不是第一页，每个对象分别判断是否add
				for (GoodsListBean2.Stock2Bean.classnameBean classnameBean1 : goods_list) {
					Boolean isHave = false;
					for (GoodsListBean2.Stock2Bean.classnameBean existing : goodsGroups) {
						if (classnameBean1.getClassname().equals(existing.getClassname())) {
							isHave = true;
							if (classnameBean1.goodslist.size() > 0) {
								existing.getGoodslist().addAll(classnameBean1.goodslist);
							}
						}
					}
					if (!isHave) {
						if (classnameBean1.goodslist.size() > 0) {
							goodsGroups.add(classnameBean1);
						}
					}
				}
			}
		}
		// An empty list after merging, on any page, shows the hint, the replacement button and a
		// toast.
		if (goodsGroups != null && goodsGroups.size() > 0) {
			tishiTx.setVisibility(View.GONE);
			scanAnotherBtn.setVisibility(View.GONE);
			xunjiaBtn.setVisibility(View.GONE);
		} else {
			ToastUtil.show(getContext(), "商品列表为空！");
			tishiTx.setVisibility(View.VISIBLE);
			scanAnotherBtn.setVisibility(View.VISIBLE);
			xunjiaBtn.setVisibility(View.GONE);
		}
		goodsAdapter.notifyDataSetChanged();
		// 将全部列表展开
		int groupCount = goodsGroups.size();
		for (int i = 0; i < groupCount; i++) {
			expandableList.expandGroup(i, true);
		}
	}

	/**
	 * Keeps menuReplaceItem and cartBadge for later updates; both are null until this runs, which
	 * cartCountObserver checks for. The cart action view opens ShopCartsActivity.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_new_goods_activity, menu);
		MenuItem menu_message = menu.findItem(R.id.menu_message);
		menuReplaceItem = menu.findItem(R.id.menu_replace_good);
		View actionView = menu_message.getActionView();
		View messageFl = actionView.findViewById(R.id.messageFl);
		messageFl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getContext(), ShopCartsActivity.class);
				intent.putExtra("itemName", "购物车");
				startActivity(intent);
			}
		});
		cartBadge = (TextView) actionView.findViewById(R.id.unReadCountTv);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The replacement screen opens from the menu only when there is at least one replacement
		// good.
		if (item.getItemId() == R.id.menu_replace_good) {
			// 跳转到商品替换页面，将replaceGoods集合发送过去
			if (replaceGoods.size() > 0) {
				Intent intent = new Intent(getContext(), ReplaceGoodsActivity.class);
				intent.putExtra("mStock3List", replaceGoods);
				startActivity(intent);
			} else {
				ToastUtil.showShort(getContext(), "暂无数据");
			}
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Replaces the selected stocks and the label; stockType and the chips follow only on drawer
	 * confirm.
	 */
	StockFilterDialog.OnStockSelectedListener stockFilterListener = new
			StockFilterDialog.OnStockSelectedListener() {
				@Override
				public void onStockSelected(List<FilterStockListBean> selectStockList) {
					selectedStocks.clear();
					selectedStocks.addAll(selectStockList);
					refreshStockText();
				}
			};


	/**
	 * clear true empties the chip list first, as for a category passed in at start.
	 */
	private void addTag(SelectedTagAdapterBean selectedTag, boolean clear) {
		if (clear) {
			selectedTags.clear();
		}
		addTagDeduped(selectedTag);
	}

	/**
	 * The brand and category screens each replace one selection, then clear goods and chips and
	 * rebuild every chip and request field through the apply…Filter methods before loading page 1.
	 * Other request codes are handled only with RESULT_OK: 1 reads the camera file and 2 reads the
	 * gallery URI.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent
			data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (REQUEST_CLASSIFY_STYLE == requestCode) {
			// 车型选择返回时不做处理
		} else if (REQUEST_TYRE_SIZE == requestCode) {
			// paramFilterDialog must exist here, since its tyre button is what started this
			// request.
			if (resultCode == Activity.RESULT_OK) {
				if (data != null) {
					String width = data.getStringExtra("width");
					String ratio = data.getStringExtra("ratio");
					String size = data.getStringExtra("size");
					filterWidth = width;
					filterRatio = ratio;
					filterSize = size;
					paramFilterDialog.addTyreSizeOption(width, ratio, size);
					paramFilterDialog.onTv_submitClicked();
				}
			}
		} else if (requestCode == REQUEST_BRAND_SELECT) {
			if (resultCode == RESULT_BRAND_SELECTED) {
				// data must not be null for this result code.
				List<BandListByInitialBean> bandListBeans = (List<BandListByInitialBean>) data.getSerializableExtra("BandList");
				selectedBrands1.clear();
				for (int i = 0; i < bandListBeans.size(); i++) {
					BandListByInitialBean bean = bandListBeans.get(i);
					BrandFittlerBean ben = new BrandFittlerBean();
					ben.setBrand_img(bean.getBrand_img());
					ben.setCheck(bean.getCheck());
					ben.setBrand_name(bean.getBrand_name());
					selectedBrands1.add(ben);
				}
				goodsGroups.clear();
				goodsAdapter.notifyDataSetChanged();

				selectedTags.clear();
				selectedAdapter.notifyDataSetChanged();

				applyModelFilter(true);
				applyClassifyFilter(true);
				applyBrandFilter(true);
				applyStockFilter(true);
				applyAttrFilter(true);

				pageNo = 1;
				loadWearList();
			}
		} else if (requestCode == 20000) {
			if (resultCode == 100) {
				selectedClassifies.clear();
				// Clearing before adding leaves exactly one category, the returned item; its
				// options are reloaded when type_category is "0" and type is non-empty.
				ClassfiyBean2.ClasstreeItem farter = (ClassfiyBean2.ClasstreeItem) data
						.getSerializableExtra("item");
				//加载分类
				if (farter.getType_category().equals("0") && farter.getType_category().length() != 0) {
					if (farter.getType() != null && farter.getType().length() != 0) {
						int typeCode = Integer.parseInt(farter.getType());
						loadWearFilter(typeCode);
					}
				}
				selectedClassifies.add(farter);

				goodsGroups.clear();
				goodsAdapter.notifyDataSetChanged();

				selectedTags.clear();
				selectedAdapter.notifyDataSetChanged();

				applyModelFilter(true);
				applyClassifyFilter(true);
				applyBrandFilter(true);
				applyStockFilter(true);
				applyAttrFilter(true);

				pageNo = 1;
				loadWearList();
			}
		} else if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case 1: // 拍照返回
					String imgPath = Environment.getExternalStorageDirectory()
							+ "/image.jpg";
					// Decoded through BitmapUtil with 900 by 900 limits, then stored at picIndex
					// or appended.
					Bitmap bitmap =
							BitmapUtil.decodeSampledBitmapFromFile
									(imgPath, 900,
											900);
					if (picBitmaps.size() > picIndex) {
						picBitmaps.set(picIndex, bitmap);
					} else {
						picBitmaps.add(bitmap);
					}
					refreshPicViews();
					BitmapUtil.savePic(this, bitmap, imgPath);
					break;
				case 2: // 相册返回
					Uri uri = data.getData();
					Bitmap bitmap4 = null;
					ContentResolver resolver = getContentResolver();
					try {
						InputStream inputStream = resolver
								.openInputStream(uri);
						bitmap4 = BitmapUtil.decodeSampledBitmapFromStream
								(inputStream, 900, 900);
						inputStream.close();
						if (picBitmaps.size() > picIndex) {
							picBitmaps.set(picIndex, bitmap4);
						} else {
							picBitmaps.add(bitmap4);
						}
						refreshPicViews();
					} catch (FileNotFoundException e) {
						// If the URI cannot be opened, nothing is added and the case ends here;
						// other IO errors still fall through to savePic.
						e.printStackTrace();
						break;
					} catch (IOException e) {
						e.printStackTrace();
					}
					String absolutePath = uri.toString();
					BitmapUtil.savePic(this, bitmap4, absolutePath);
					break;
			}
		}
	}

	/**
	 * Gson writes this as [{"brand_name":"name"}]. Renaming the field changes the key the server receives.
	 */
	class BrandName {
		// Gson 以字段名作为 JSON 键
		private String brand_name;

		public String getBrandName() {
			return brand_name;
		}

		public void setBrandName(String brand_name) {
			this.brand_name = brand_name;
		}
	}

	@Override
	protected void onDestroy() {
		// Releases the speech utility and detaches the listeners of the category, brand and
		// parameter dialogs before dismissing them, so those three cannot call back into this
		// activity after it is gone.
		super.onDestroy();

		if (SpeechUtility.getUtility() != null) {
			// 退出时释放连接
			SpeechUtility.getUtility().destroy();
		}

		if (classifyFilterDialog != null) {
			classifyFilterDialog.setSelectListener(null);
			classifyFilterDialog.dismiss();
			classifyFilterDialog = null;
		}


		if (brandFilterDialog != null) {
			brandFilterDialog.setSelectListener(null);
			brandFilterDialog.dismiss();
			brandFilterDialog = null;
		}


		if (paramFilterDialog != null) {
			paramFilterDialog.setConfirmListener(null);
			paramFilterDialog.dismiss();
			paramFilterDialog = null;
		}


	}

	/**
	 * Confirm rebuilds chips and request fields from the drawer's selections and reloads page 1;
	 * cancel only closes the drawer, and the next opening resets the selections from the chips.
	 * Each row reopens its dialog fresh, detaching any earlier one, and shows a toast instead
	 * while its option list is empty.
	 */
	@OnClick({R.id.ll_sx_classify_name, R.id.ll_sx_brand_name, R.id.ll_sx_store_number, R.id.ll_sx_parameter, R.id
			.tv_sx_cancle, R.id
			.tv_sx_confirm})
	public void onFirstPageFilltterClicked(View view) {
		switch (view.getId()) {
			case R.id.tv_sx_confirm:
				// Chips and goods are cleared first because apply…Filter(true) adds every chip
				// again.
				mDrawerLayout.closeDrawers();
				// 重置过滤条件
				selectedTags.clear();
				selectedAdapter.notifyDataSetChanged();
				goodsGroups.clear();
				goodsAdapter.notifyDataSetChanged();
				//判断控件是否选中状态
				if (havegoods.isChecked()) {
					haveGoodsOnly = true;
				} else {
					haveGoodsOnly = false;
				}
				//开始使用选中车型过滤
				applyModelFilter(true);
				//开始使用选中分类过滤
				applyClassifyFilter(true);
				//开始使用选中的品牌过滤
				applyBrandFilter(true);
				//开始使用选中的库存过滤
				applyStockFilter(true);
				//开始使用选中的参数过滤
				applyAttrFilter(true);
				//重新加载商品列表
				pageNo = 1;
				loadWearList();
				break;
			case R.id.tv_sx_cancle:
				mDrawerLayout.closeDrawers();
				break;
			case R.id.ll_sx_brand_name:
				if (noInitialBrands == null || noInitialBrands.size() == 0) {
					ToastUtil.show(getContext(), "品牌数据为空！");
					return;
				}
				if (brandFilterDialog != null) {
					brandFilterDialog.setSelectListener(null);
					brandFilterDialog.dismiss();
					brandFilterDialog = null;
				}
				// A fresh dialog each time receives the current options and selectedBrands1, so it
				// opens with the applied choices.
				brandFilterDialog = new BrandFilterDialog(getContext());
				brandFilterDialog.setSelectListener(brandFilterListener);
				brandFilterDialog.setBrandsWithSelection(noInitialBrands,
						selectedBrands1);
				brandFilterDialog.show();
				break;
			case R.id.ll_sx_classify_name:
				if (classTree == null || classTree.size() == 0) {
					ToastUtil.show(getContext(), "分类数据为空！");
					return;
				}
				if (classifyFilterDialog != null) {
					classifyFilterDialog.setSelectListener(null);
					classifyFilterDialog.dismiss();
					classifyFilterDialog = null;
				}
				classifyFilterDialog = new EasyDamageClassifyFilterDialog2
						(getContext());
				classifyFilterDialog.setSelectListener
						(classifyFilterListener);
				classifyFilterDialog.setData(classTree, selectedClassifies);
				classifyFilterDialog.show();
				break;
			case R.id.ll_sx_parameter:
				if (attrList == null || attrList.size() == 0) {
					ToastUtil.show(getContext(), "筛选数据为空！");
					return;
				}
				if (paramFilterDialog != null) {
					paramFilterDialog.setConfirmListener(null);
					paramFilterDialog.setTyreCustomButtonListener(null);
					paramFilterDialog.dismiss();
					paramFilterDialog = null;
				}
				// The tyre button callback set here is what later lets onActivityResult reach
				// paramFilterDialog.
				paramFilterDialog = new ParamFilterDialog(getContext());
				paramFilterDialog.setConfirmListener
						(paramFilterListener);
				paramFilterDialog.setTyreCustomButtonListener(tyreSizeCallback);
				paramFilterDialog.applySelection(attrList, selectedAttrs);
				paramFilterDialog.show();
				break;
			case R.id.ll_sx_store_number:
				if (stockList == null || stockList.size() == 0) {
					ToastUtil.show(getContext(), "库存数据为空！");
					return;
				}
				if (stockFilterDialog != null) {
					stockFilterDialog.setOnStockSelectedListener(null);
					stockFilterDialog.dismiss();
					stockFilterDialog = null;
				}
				stockFilterDialog = new StockFilterDialog(getContext());
				stockFilterDialog.setOnStockSelectedListener(stockFilterListener);
				stockFilterDialog.setStockList(stockList, selectedStocks);
				stockFilterDialog.show();
				break;
		}
	}

	/**
	 * Replaces the selected attributes with the dialog's result; filterJson follows on drawer
	 * confirm.
	 */
	ParamFilterDialog.ParamConfirmListener paramFilterListener = new
			ParamFilterDialog.ParamConfirmListener() {
				@Override
				public void onConfirm(List<AttrLitBean> attrLitBeans) {
					selectedAttrs.clear();
					selectedAttrs.addAll(attrLitBeans);
					buildAttrText();
				}
			};

	/**
	 * Builds one request entry per attribute that has checked values; e.g. key k1 with values
	 * [185, 195] and flags [false, true] gives an entry with key_code k1 and key_value [195]. With
	 * isAddItem each checked value also becomes a FILTRATE chip. When selectedAttrs is empty,
	 * filterJson keeps its previous value.
	 */
	private void applyAttrFilter(Boolean isAddItem) {
		if (selectedAttrs != null && selectedAttrs.size() > 0) {
			List<AttrLitBean> requestParams = new ArrayList<>();
			for (AttrLitBean attrLitBean : selectedAttrs) {
				List<Boolean> selecteds = attrLitBean.getSelected();
				List<String> key_values = attrLitBean.getKey_value();

				AttrLitBean requestParam = new AttrLitBean();
				String key_code = attrLitBean.getKey_code();
				requestParam.setKey_code(key_code);

				List<String> requestKeyValues = new ArrayList<>();
				// selecteds must be as long as key_values; applySelectedTags fills in missing flag
				// lists to that length.
				for (int i = 0; i < selecteds.size(); i++) {
					Boolean selected = selecteds.get(i);
					if (selected) {
						String value = key_values.get(i);
						requestKeyValues.add(value);
						if (isAddItem) {
							SelectedTagAdapterBean filtrate = new SelectedTagAdapterBean();
							filtrate.setTagType(FilterType.FILTRATE);
							String key_name = attrLitBean.getKey_name();
							filtrate.setGroupName(key_name);
							filtrate.setKey_code(key_code);
							filtrate.setTitle(value);
							addTag(filtrate, false);
						}
					}
				}
				requestParam.setKey_value(requestKeyValues);
				if (requestKeyValues.size() > 0) {
					requestParams.add(requestParam);
				}
			}
			if (requestParams.size() > 0) {
				Gson gson = new Gson();
				filterJson = gson.toJson(requestParams);
				Logger.d("EasyDamagePartSearchActivity", "paramFilterClickListener onFilterClick filter_json1= " + filterJson);
			} else {
				filterJson = "";
			}
		}
	}

	/**
	 * Uses only the first selected stock; stockType becomes null when none is selected.
	 */
	private void applyStockFilter(Boolean isAddItem) {
		if (selectedStocks != null && selectedStocks.size() > 0) {
			FilterStockListBean stockListBean = selectedStocks.get(0);
			String title = stockListBean.getStock_name();
			stockType = stockListBean.getStock_type();
			if (isAddItem) {
				SelectedTagAdapterBean stock = new SelectedTagAdapterBean();
				stock.setTagType(FilterType.STOCK);
				stock.setTitle(title);
				addTag(stock, false);
			}
		} else {
			stockType = null;
		}
	}

	/**
	 * Serializes checked brands as BrandName objects into brandJson and, with isAddItem, adds one
	 * chip per checked brand. An empty list clears brandJson, but a list with no checked brand
	 * leaves it unchanged.
	 */
	private void applyBrandFilter(Boolean isAddItem) {
		if (selectedBrands1 != null && selectedBrands1.size() > 0) {
			List<BrandName> brandNames = new ArrayList<>();
			for (int i = 0; i < selectedBrands1.size(); i++) {
				BrandFittlerBean brandFittlerBean = selectedBrands1.get(i);
				String name = brandFittlerBean.getBrand_name();
				Boolean selected = brandFittlerBean.getCheck();
				if (selected) {
					BrandName bandName = new BrandName();
					bandName.setBrandName(name);
					brandNames.add(bandName);
					if (isAddItem) {
						SelectedTagAdapterBean brand = new SelectedTagAdapterBean();
						brand.setTagType(FilterType.BRAND);
						brand.setTitle(name);
						addTag(brand, false);
					}
				}
			}
			if (brandNames.size() > 0) {
				Gson gson = new Gson();
				brandJson = gson.toJson(brandNames);
			}
		} else {
			brandJson = "";
		}
	}

	/**
	 * Resets all category fields and selectedTypeCode, then sets classifyTypeCode from the first
	 * selection's id, which must be numeric. Only with isAddItem are the chip, selectedTypeCode
	 * and the level-based ids filled in, so a call with false leaves the category ids empty.
	 */
	private void applyClassifyFilter(Boolean isAddItem) {
		if (selectedClassifies != null && selectedClassifies.size() > 0) {
			ClassfiyBean2.ClasstreeItem typeListBean = selectedClassifies.get(0);
			String title = typeListBean.getName();
			String typecode = typeListBean.getId();
			classify1Id = "";
			classify1Name = "";
			classify2Name = "";
			classify3Name = "";
			classify2Id = "";
			classify3Id = "";
			selectedTypeCode = -1;
			classifyTypeCode = Integer.parseInt(typeListBean.getId());
			if (isAddItem) {
				SelectedTagAdapterBean brand = new SelectedTagAdapterBean();
				brand.setTagType(FilterType.CLASSIFY);
				brand.setTitle(title);
				brand.setLevel_id(typeListBean.getLevel());
				brand.setType_code(typeListBean.getCode());
				brand.setTypeId("" + typecode);
				// The chip is added before setType and setTypeCope, but selectedTags holds this
				// same object, so the later values still reach the chip unless an equal chip was
				// already present.
				addTag(brand, false);

				brand.setType(typeListBean.getType());
				brand.setTypeCope(typeListBean.getType_category());
				if (typeListBean.getType_category().length() != 0) {
					if (typeListBean.getType_category().equals("0") && typeListBean.getType() != null
							&& typeListBean.getType().length() != 0) {
						int typeCode = Integer.parseInt(typeListBean.getType());
						selectedTypeCode = typeCode;
					}
				}
				// The level decides which ids come from the item and which from the parents set by
				// resolveClassTree; e.g. a level-3 item C under B under A gives classify1 A,
				// classify2 B and classify3 C. The level must parse as an integer, and values
				// other than 1 to 3 leave the ids empty.
				int level = Integer.parseInt(typeListBean.getLevel());
				switch (level) {
					case 1:
						classify1Id = typeListBean.getId();
						classify1Name = typeListBean.getName();
						classify2Name = "";
						classify3Name = "";
						classify2Id = "";
						classify3Id = "";
						break;
					case 2:
						classify1Id = typeListBean.getSuperId();
						classify2Id = typeListBean.getId();
						classify2Name = typeListBean.getName();
						classify1Name = typeListBean.getSuperName();
						classify3Name = "";
						classify3Id = "";
						break;
					case 3:
						classify2Id = typeListBean.getSuperId();
						classify3Id = typeListBean.getId();
						classify1Id = typeListBean.getSuperSuperId();
						classify3Name = typeListBean.getName();
						classify1Name = typeListBean.getSuperSuperName();
						classify2Name = typeListBean.getSuperName();

						break;
				}
			}
		} else {
			classifyTypeCode = -1;
			selectedTypeCode = -1;
		}
	}

	/**
	 * Deleting a category chip also removes every brand chip, because the brand list depends on
	 * the category. The lists are then rebuilt from the remaining chips. Request fields are
	 * derived again with isAddItem false so no chips are added back; the category fields are
	 * derived again only when the category chip is deleted.
	 */
	private SelectedAdapter.DeleteClickListener deleteClickListener = new
			SelectedAdapter.DeleteClickListener() {
				@Override
				public void onDeleteClick(View view, int position) {
					SelectedTagAdapterBean selectedTagAdapterBean = selectedTags.get(position);
					FilterType tagType = selectedTagAdapterBean.getTagType();
					if (tagType.ordinal() == FilterType.CLASSIFY.ordinal()) {
						// Only the ids are cleared here; with no category chip left,
						// applyClassifyFilter(false) below sets both type codes to -1.
						classify1Id = "";
						classify2Id = "";
						classify3Id = "";
						selectedTags.remove(position);
						removeBrandTags();
					} else {
						selectedTags.remove(position);
					}
					selectedAdapter.notifyDataSetChanged();
					// The lists are rebuilt from the remaining chips before the request fields are
					// derived from them.
					applySelectedTags(selectedTags);

					applyModelFilter(false);
					if (tagType.ordinal() == FilterType.CLASSIFY.ordinal()) {
						applyClassifyFilter(false);
					}
					applyBrandFilter(false);
					applyStockFilter(false);
					applyAttrFilter(false);
					pageNo = 1;
					loadWearList();
				}
			};

	/**
	 * Takes the level id from the first car type and, with isAddItem, adds its chip. With no car
	 * type all three vehicle fields are emptied, so the next request carries no vehicle.
	 */
	private void applyModelFilter(Boolean isAddItem) {
		if (carTypes != null && carTypes.size() > 0) {
			CarTypeBean carTypeBean = carTypes.get(0);
			String factory_name = carTypeBean.getFactory_name();
			levelId = carTypeBean.getLevel_id();
			if (isAddItem) {
				SelectedTagAdapterBean model = new SelectedTagAdapterBean();
				model.setTagType(FilterType.MODEL);
				model.setTitle(factory_name);
				model.setLevel_id(levelId);

				addTag(model, false);
			}
		} else {
			levelId = "";
			seriesName = "";
			modelBrand = "";
		}
	}

	/**
	 * A TreeSet without a comparator orders and dedupes chips by SelectedTagAdapterBean's
	 * compareTo. A chip that compares equal to an existing one is dropped, and the list is
	 * rewritten in sorted order rather than insertion order.
	 */
	private void addTagDeduped(SelectedTagAdapterBean bean) {
		Set<SelectedTagAdapterBean> setTemp = new TreeSet<>();
		//防止选中重复项
		for (SelectedTagAdapterBean string : selectedTags) {
			setTemp.add(string);
		}
		setTemp.add(bean);
		selectedTags.clear();
		for (SelectedTagAdapterBean string : setTemp) {
			selectedTags.add(string);
		}
		selectedAdapter.notifyDataSetChanged();
	}

	/**
	 * Fetches stock, attribute and no-initial brand options for a category type; the goods list
	 * itself is not reloaded here.
	 */
	private void loadWearFilter(int type_code) {
		startLoading();
		Call<SwitchClassfiyResonseBean> wearFilterCall = RetrofitHelper.getBaseApis().switchWearfilter(type_code);
		wearFilterCall.enqueue(switchClassifyCallback);

	}

	/**
	 * On code 1000 the three option lists are replaced, while brandInitials and firstKeys keep
	 * their values from the last list response.
	 */
	Callback<SwitchClassfiyResonseBean> switchClassifyCallback = new Callback<SwitchClassfiyResonseBean>() {


		@Override

		public void onResponse(Call<SwitchClassfiyResonseBean> call, Response<SwitchClassfiyResonseBean> response) {
			stopLoading();
			SwitchClassfiyResonseBean body = response.body();
			if (body == null) {
				ToastUtil.showShort(getContext(), "请求失败");
				return;
			}
			if (body.getCode() == 1000) {
				SwitchClassfiyResonseBean.ResultBean result = body.getResult();
				if (result != null) {
					List<FilterStockListBean> tempStockList = result.getStock_list();
					stockList.clear();
					if (tempStockList != null && tempStockList.size() > 0) {
						stockList.addAll(tempStockList);
					}
					List<AttrLitBean> attr_lit = result.getAttr_lit();
					attrList.clear();
					if (attr_lit != null && attr_lit.size() > 0) {
						attrList.addAll(attr_lit);
					}
					FilterBrandListBean tempBrandList = result.getBrand_list();
					List<BrandFittlerBean> noinitial_list = tempBrandList.getNoinitial_list();

					noInitialBrands.clear();
					if (noinitial_list != null && noinitial_list.size() > 0) {
						noInitialBrands.addAll(noinitial_list);
					}
				}
			} else {
				ToastUtil.showShort(getContext(), body.getMessage());
			}
		}

		@Override
		public void onFailure(Call<SwitchClassfiyResonseBean> call, Throwable t) {
			t.printStackTrace();

			stopLoading();
			ToastUtil.showShort(getContext(), "请求失败");

		}
	};

	/**
	 * Requests the category tree with the argument "2"; the callback stores it in classTree after
	 * resolveClassTree.
	 */
	private void loadClassTree() {
		Call<ClassfiyBean2> classTreeCall = RetrofitHelper.getBaseApis().getUsergoodsclasstree("2");
		classTreeCall.enqueue(classTreeCallback);

	}
	Callback<ClassfiyBean2> classTreeCallback = new Callback<ClassfiyBean2>() {
		@Override
		public void onResponse(Call<ClassfiyBean2> call, Response<ClassfiyBean2> response) {
			// A code other than 1000 shows the server message and keeps the old tree. stopLoading
			// runs only on failure, as no loading indicator is started for this request.
			ClassfiyBean2 responseBean = response.body();
			if (responseBean == null) {
				ToastUtil.showShort(getContext(), "网络异常！");
				return;
			}

			if (responseBean.getCode() == 1000) {
				List<ClassfiyBean2.ClasstreeItem> result = responseBean.getResult().getClasstree();
				if (result != null) {
					classTree.clear();
					classTree.addAll(resolveClassTree(result));
				}
			} else {
				ToastUtil.showShort(getContext(), responseBean.getMessage());
			}
		}

		@Override
		public void onFailure(Call<ClassfiyBean2> call, Throwable t) {

			t.printStackTrace();

			stopLoading();
			ToastUtil.showShort(getContext(), "请求失败！");

		}
	};

	/**
	 * Fills in parent and grandparent ids and names on the first three levels in place; e.g. C
	 * under B under A gets superId B and superSuperId A, and top items get empty strings.
	 * applyClassifyFilter relies on these for levels 2 and 3. The child lists of the first two
	 * levels must not be null.
	 */
	private List<ClassfiyBean2.ClasstreeItem> resolveClassTree(
            List<ClassfiyBean2.ClasstreeItem> classlist
    ) {
		// 给第一，二，三级分类添加层级标识
		for (ClassfiyBean2.ClasstreeItem one : classlist) {
			one.setSuperId("");
			one.setSuperSuperName("");
			one.setSuperSuperId("");
			one.setSuperName("");
			for (ClassfiyBean2.ClasstreeItem two : one.getChildList()) {
				two.setSuperName(one.getName());
				two.setSuperId(one.getId());
				two.setSuperSuperName("");
				two.setSuperSuperId("");
				for (ClassfiyBean2.ClasstreeItem three : two.getChildList()) {
					three.setSuperSuperId(one.getId());
					three.setSuperSuperName(one.getName());
					three.setSuperId(two.getId());
					three.setSuperName(two.getName());
				}
			}
		}

		return classlist;
	}
	/**
	 * Makes the opened drawer view clickable, so taps on it are consumed instead of reaching the
	 * content below.
	 */
	private DrawerLayout.SimpleDrawerListener drawerListener = new DrawerLayout.SimpleDrawerListener() {
		@Override
		public void onDrawerOpened(View view) {
			view.setClickable(true);
		}

		@Override
		public void onDrawerClosed(View view) {
			super.onDrawerClosed(view);
		}
	};
}
