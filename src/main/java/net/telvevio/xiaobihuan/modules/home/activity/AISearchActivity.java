/*
 * Shows a web search page inside a WebView and turns the car model the page reports back into a
 * parts-purchasing enquiry. Startup fetches an access token, loads the page with it, and on the
 * first page finish pushes a property list and the intent's keyword into page scripts. The page
 * calls JsBridge.callAndroid with a car model. A single mjsid opens parts purchasing at once,
 * while a comma-separated list fetches comparison data into selectedCars and shows a side popup of
 * filter rows. Each filter click narrows selectedCars until one model, or two identical ones,
 * remain, with filterItems, selectedCars and carInfo carrying the state between these steps.
 */
package net.telvevio.xiaobihuan.modules.home.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.codingending.popuplayout.PopupLayout;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQiAPI;
import net.telvevio.xiaobihuan.common.entity.FFCallback;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.home.bean.CarInfoBean;
import net.telvevio.xiaobihuan.modules.home.bean.MJTokenBean;
import net.telvevio.xiaobihuan.modules.parts_purchasing.activity.PartsPurchasingActivity;
import net.telvevio.xiaobihuan.navigation.Navigator;

public class AISearchActivity extends BaseActivityByGushi {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.webView)
    WebView webView;
    /**
     * Guards the one-time script injection in onPageFinished; it stays false for every later load
     * that finishes.
     */
    boolean firstLoad = true;

    @Override
    protected int getLayout() {
        return R.layout.activity_ai_search;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, "AISearch");

        String keyword = getIntent().getStringExtra("keyword");

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // onPageFinished fires after each finished load, so without this guard every
                // navigation inside the page would rerun the property update and the search.
                if (firstLoad) {
                    firstLoad = false;
                    String[] strings = {"品牌", "厂牌", "车系", "年款", "销售名称", "排放标准", "生产年份"};
                    // The property labels go in as JSON array text inside single quotes, so the
                    // script receives one string, not an array; both result callbacks ignore the
                    // returned values.
                    view.evaluateJavascript("updateVehicleProperty('" + new Gson().toJson(strings) + "')", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                        }
                    });
                    // The keyword is passed as an escaped JS string literal
                    view.evaluateJavascript("onSearch(" + new Gson().toJson(String.valueOf(keyword)) + ")", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                        }
                    });
                }
            }
        });

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);

        // Registered before the page is requested, so scripts on the loaded page can reach
        // JsBridge methods through the name android.
        webView.addJavascriptInterface(new JsBridge(this), "android");

        loadAiSearchPage();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button steps back through the page history first and closes the
        // activity only when there is no history; super is still called in both cases.
        if (item.getItemId() == android.R.id.home) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 加载AI 搜索网页
     */
    private void loadAiSearchPage() {
        // The token request is asynchronous; only a reply with code 1000 loads the page, and any
        // other code or an error leaves the WebView without a page.
        com.lzy.okgo.OkGo.post(UQiAPI.aisearch_login).execute(new FFCallback<MJTokenBean>() {


            @Override
            public void onSuccess(Response<MJTokenBean> response) {
                MJTokenBean mjTokenBean = response.body();
                if (mjTokenBean.getCode() == 1000) {
                    String url = "https://aisearch-mc.dataenlighten.com/?token="
                            + mjTokenBean.getResult()
                            .getList()
                            .getAccessToken()
                            + "&maincolor=ff6720&vintab=0";
                    // The field is null when the reply arrives after unbind has cleared the
                    // bindings, so the load is skipped then.
                    if (webView != null) {
                        webView.loadUrl(url);
                    }
                }
            }

            @Override
            public void onError(Response<MJTokenBean> response) {
            }
        });
    }

    /**
     * 车辆对比选择框
     */
    PopupLayout popup;
    /**
     * Backing list of the popup's adapter; buildFilterItems refills it in place, so the adapter
     * sees the new rows without being recreated.
     */
    List<FilterItem> filterItems = new ArrayList<>();

    private void showCompareDialog() {
        // The popup and adapter are built once and reused; later calls only show the popup, which
        // then displays whatever filterItems holds at that moment.
        if (popup == null) {
            View contentView = View.inflate(this, R.layout.view_compare_car_model, null);
            popup = PopupLayout.init(this, contentView);
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            int screenWidth = dm.widthPixels;
            // The width is the screen width minus 80 pixels, so a 1080-pixel-wide screen gives a
            // 1000-pixel popup.
            popup.setWidth(screenWidth - 80, false);
            ListView listView = contentView.findViewById(R.id.listView);
            filterAdapter = new com.zhy.adapter.abslistview.CommonAdapter<FilterItem>(this, R.layout.item_filter, filterItems) {
                @SuppressLint("UseCompatLoadingForDrawables")
                @Override
                protected void convert(com.zhy.adapter.abslistview.ViewHolder viewHolder, FilterItem item, int position) {
                    viewHolder.setText(R.id.title, item.getTitle());
                    LinearLayout linearLayout = (LinearLayout) viewHolder.getView(R.id.ll_container);
                    // Row views are recycled by the list, so old buttons are cleared before one
                    // button per distinct value is added.
                    linearLayout.removeAllViews();
                    for (int i = 0; i < item.getValues().size(); i++) {
                        Button button = new Button(AISearchActivity.this);
                        button.setTextColor(getResources().getColor(R.color.black, null));
                        button.setBackground(getResources().getDrawable(R.drawable.select_button_corner, null));
                        button.setText(item.getValues().get(i));
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.MATCH_PARENT);
                        layoutParams.setMargins(30, 0, 0, 0);
                        button.setTextSize(14);
                        button.setMaxLines(1);
                        button.setMinimumWidth(120);
                        button.setPadding(1, 1, 1, 1);
                        button.setLayoutParams(layoutParams);
                        linearLayout.addView(button);
                        // A row with only one value cannot narrow the choice, so its sole button
                        // is shown as already selected.
                        if (item.getValues().size() == 1) {
                            button.setSelected(true);
                        }
                        // Copied into a final local so each click listener keeps its own button's
                        // value index.
                        int finalI = i;
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onFilterSelected(item.getValues().get(finalI), position, v);
                            }
                        });
                    }
                }
            };
            listView.setAdapter(filterAdapter);
        }

        popup.show(PopupLayout.POSITION_RIGHT);
    }


    /**
     * Keeps only the candidates whose value for the clicked row's key equals the clicked text,
     * then either finishes with one model or narrows the filter. For example, with three
     * candidates whose driveMode is A, A and B, clicking A leaves two; if those two differ in
     * seats, selectedCars becomes those two and the rows are rebuilt, so seats shows their two
     * values.
     */
    private void onFilterSelected(String selectedStr, int idx, View v) {
        Button btn = (Button) v;
        if (!btn.isSelected()) {
            btn.setSelected(true);
        }
        FilterItem filterItem = filterItems.get(idx);
        String englishName = filterItem.englishTitle;
        List<Map<String, String>> matchedCars = new ArrayList<>();
        for (int i = 0; i < selectedCars.size(); i++) {
            Map<String, String> hashMap = selectedCars.get(i);
            if (selectedStr.equals(hashMap.get(englishName))) {
                matchedCars.add(hashMap);
            }
        }
        // With exactly one match, its mjsid replaces the comma list in carInfo before the enquiry
        // screen opens, and the popup closes.
        if (matchedCars.size() == 1) {
            carInfo.setMjsid(matchedCars.get(0).get("mjsid"));
            Navigator.openPartsPurchasing(getContext(), carInfo, PartsPurchasingActivity.EnquiryType.HAND_SELECT_CAR);
            popup.dismiss();
        } else {
            // Compare copies without the id so the cars keep their mjsid
            List<Map<String, String>> withoutIds = new ArrayList<>();
            for (int i = 0; i < matchedCars.size(); i++) {
                Map<String, String> copy = new HashMap<>(matchedCars.get(i));
                copy.remove("mjsid");
                withoutIds.add(copy);
            }
            // Only the first two matches are compared; when they are equal apart from mjsid there
            // is nothing left to choose between, so the first one is taken.
            if (withoutIds.get(0).equals(withoutIds.get(1))) {
                carInfo.setMjsid(matchedCars.get(0).get("mjsid"));
                Navigator.openPartsPurchasing(getContext(), carInfo, PartsPurchasingActivity.EnquiryType.HAND_SELECT_CAR);
                popup.dismiss();
                return;
            }
            // Narrowing replaces the candidates, and the filter rows are rebuilt from the keys of
            // the first remaining car.
            selectedCars.clear();
            selectedCars.addAll(matchedCars);
            buildFilterItems(extractKeys(selectedCars.get(0)));
        }
    }

    /**
     * Requests comparison data for the comma-separated ids in mjsids; it is reached from
     * callAndroid, which runs off the UI thread, so popup work is posted with runOnUiThread.
     */
    private void fetchCompareCars(String mjsids) {
        ((com.lzy.okgo.request.PostRequest) com.lzy.okgo.OkGo.post(UQiAPI.compareCarModel).params
                ("sids", mjsids)).execute(
                new FFCallback<Map<String, Object>>() {

                    @Override
                    public void onSuccess(Response<Map<String, Object>> response) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                        Map<String, Object> body = response.body();
                        // The code is read as a Double and unboxed for the comparison with 1000.
                        Double code = (Double) body.get("code");
                        if (code == 1000) {
                            // result is a nested map whose list entry holds one string-keyed map
                            // per car model.
                            List<HashMap<String, String>> datas = (List) ((LinkedTreeMap) body.get("result")).get("list");

                            if (datas == null || datas.size() == 0) {
                                ToastUtil.show(AISearchActivity.this, "未请求到数据，请联系客服人员");
                                return;
                            }

                            // Both lists are appended to, not replaced, and the rows are built
                            // from the keys of the first returned car before the popup is shown.
                            allCars.addAll(datas);
                            selectedCars.addAll(datas);

                            buildFilterItems(extractKeys(datas.get(0)));

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showCompareDialog();
                                }
                            });
                        } else {
                            ToastUtil.show(AISearchActivity.this, "数据获取失败，请继续筛选或联系客服");
                        }

                    }

                    @Override
                    public void onError(Response<Map<String, Object>> response) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                            }
                        });
                        ToastUtil.show(AISearchActivity.this, "数据获取失败，请继续筛选或联系客服");
                    }
                });
    }

    /**
     * Labels for the filter rows, matched to keyNames by position: the label at index i belongs to
     * the key at index i, so both lists must be edited together and kept in the same order.
     */
    private List<String> displayNames =
            Arrays.asList("销售车型 ID",
                    "是否有OE（0:代表没有 1:代表有）",
                    "销售车型名称",
                    "厂商指导价格",
                    "保有量排序",
                    "差异项优先级",
                    "驱动形式",
                    "座位数",
                    "运动外观套件",
                    "无钥匙启动",
                    "远程启动系统",
                    "无钥匙进入",
                    "倒车视频影像",
                    "电子驻车制动系统epb)",
                    "电动全景天窗/封闭式全景天窗",
                    "普通天窗/手动天窗",
                    "带换挡的方向盘",
                    "定速巡航",
                    "LED 大灯",
                    "HID 氙气大灯",
                    "大灯-近光",
                    "大灯-远光",
                    "自适应巡航控制(acc)",
                    "启停功能",
                    "胎压监测",
                    "抬头显示（hud）",
                    "GPS 导航系统",
                    "日间行车灯",
                    "自动头灯",
                    "分区空调",
                    "后部空调",
                    "并线辅助系统",
                    "多功能方向盘",
                    "方向盘前后调节",
                    "方向盘上下可调",
                    "方向盘位置电动调节",
                    "真皮方向盘",
                    "防眩目后视镜",
                    "电动可调外后视镜",
                    "后视镜加热",
                    "后视镜电动折叠",
                    "前雾灯",
                    "可变悬挂功能",
                    "空气悬挂",
                    "自动空调",
                    "大灯清洗装置",
                    "制动防抱死系统（abs）",
                    "牵引力控制系统(ASR/TCS/TRC)",
                    "多碟 cd 机",
                    "多碟 dvd",
                    "单碟 cd 机",
                    "单碟 dvd",
                    "中控彩屏",
                    "真皮座椅",
                    "全景摄像头",
                    "雨量传感器",
                    "后驻车雷达",
                    "后雨刮",
                    "运动座椅",
                    "前驻车雷达/后驻车雷达",
                    "前轮胎规格",
                    "后轮胎规格",
                    "钢圈材质",
                    "前主座椅电动调节",
                    "前排座椅加热",
                    "高度可调座椅",
                    "座椅记忆电动调节",
                    "后排座椅整体折叠",
                    "副驾驶座椅电动调节",
                    "后排座椅加热",
                    "mp3",
                    "玻璃防夹功能",
                    "电动尾门",
                    "电吸门",
                    "高度可调前照灯",
                    "后车窗玻璃百叶窗",
                    "后排座椅电动调节",
                    "蓝牙",
                    "前中央扶手",
                    "后排座椅折叠",
                    "座椅通风",
                    "第二排座椅靠背可调",
                    "第二排座椅位置可调",
                    "第三排座椅",
                    "车身电子稳定系统（esp)",
                    "电动助力",
                    "电子控制制动辅助系统",
                    "电子制动力分配系统",
                    "陡坡缓降控制（hdc)",
                    "后侧车窗百叶帘",
                    "后电动车窗",
                    "后排侧气囊",
                    "后排头部气囊",
                    "后排液晶屏幕",
                    "后排中央扶手",
                    "后悬架方式",
                    "前电动车窗",
                    "前排侧气囊",
                    "前排头部气囊",
                    "前悬架方式",
                    "膝部气囊");

    /**
     * Response keys for the car fields; buildFilterItems looks up a key's index here to pick its
     * label from displayNames.
     */
    private List<String> keyNames =
            Arrays.asList("mjsid",
                    "partFlag",
                    "salesName",
                    "guidingPrice",
                    "ownershipNumber",
                    "priority",
                    "driveMode",
                    "seats",
                    "sportBodyDressUpKits",
                    "keylessGo",
                    "remoteControl",
                    "keylessEntry",
                    "rearViewCamera",
                    "epb",
                    "panoramicSunroof",
                    "sunroof",
                    "steeringWheelWithShift",
                    "cruiseControl",
                    "ledHeadlamp",
                    "hidHeadlamp",
                    "dippedLights",
                    "highBeam",
                    "acc",
                    "intelligentStopStart",
                    "tirePressureMonitor",
                    "hud",
                    "gps",
                    "daytimeRunningLamp",
                    "adaptiveHeadlamp",
                    "acZoneControl",
                    "rearAc",
                    "blis",
                    "multifunctionSteeringWheel",
                    "lengthAdjustableSteeringWheel",
                    "heightAdjustableSteeringWheel",
                    "electricAdjustableSteeringWheel",
                    "leatherSteeringWheel",
                    "autoDimmingInsideMirror",
                    "electricallyAdjustableOutsideMirror",
                    "heatedOutsideMirror",
                    "powerFoldOutsideMirror",
                    "frontFogLamp",
                    "variableSuspension",
                    "airSuspension",
                    "autoAc",
                    "headlampWasher",
                    "abs",
                    "asr",
                    "multiDiscCd",
                    "multiDiscDvd",
                    "singleDiscCd",
                    "singleDiscDvd",
                    "lcdScreen",
                    "leatherSeat",
                    "panoramicCamera",
                    "rainSensingWipers",
                    "rearParkingAid",
                    "rearWiper",
                    "sportSeat",
                    "parkingAssist",
                    "frontTyre",
                    "rearTyre",
                    "rimsMaterial",
                    "driverSeatPowerAdjustable",
                    "frontSeatHeater",
                    "heightAdjustableSeat",
                    "memorySeat",
                    "overallRearSeatsFoldDown",
                    "passengerSeatPowerAdjustable",
                    "rearSeatHeater",
                    "mp3",
                    "antiPinchGlass",
                    "powerTailgate",
                    "electricSuctionDoor",
                    "heightAdjustableHeadlamp",
                    "rearBackWindowGlassBlind",
                    "rearSeatPowerAdjustable",
                    "bluetooth",
                    "frontCenterArmrest",
                    "rearSeatsProportionFoldDown",
                    "seatVentilation",
                    "secondRowBackrestAdjustable",
                    "secondRowSeatPositionAdjustable",
                    "thirdRowSeat",
                    "esp",
                    "activeSteering",
                    "eba",
                    "ebd",
                    "hdc",
                    "rearSideWindowGlassBlind",
                    "rearPowerWindow",
                    "rearSideAirbag",
                    "rearCurtainAirbag",
                    "rearEntertainmentScreen",
                    "rearCenterArmrest",
                    "rearSuspension",
                    "frontPowerWindow",
                    "frontSideAirbag",
                    "frontCurtainAirbag",
                    "frontSuspension",
                    "kneeAirbag");

    private com.zhy.adapter.abslistview.CommonAdapter<FilterItem> filterAdapter;

    /**
     * One filter row. title is the shown label, englishTitle is the response key used for matching
     * in onFilterSelected, and values holds the distinct values that key has among the current
     * candidates.
     */
    class FilterItem {
        private String title;
        private String englishTitle;
        private List<String> values;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<String> getValues() {
            return values;
        }

        public void setValues(List<String> values) {
            this.values = values;
        }

        public String getEnglishTitle() {
            return englishTitle;
        }

        public void setEnglishTitle(String englishTitle) {
            this.englishTitle = englishTitle;
        }
    }

    /**
     * Rebuilds filterItems with one row per key except mjsid, which is removed from the passed
     * list itself. A key missing from keyNames keeps its raw name as the title. Values are
     * collected in a HashSet, so duplicates collapse, nulls are dropped and the button order is
     * unsorted; a key that every candidate lacks gives a row with no buttons.
     */
    private void buildFilterItems(List<String> keys) {
        keys.remove("mjsid");
        filterItems.clear();
        for (int i = 0; i < keys.size(); i++) {
            FilterItem filterItem = new FilterItem();
            String key = keys.get(i);
            Integer number = keyNames.indexOf(key);
            if (number != -1) {
                filterItem.setTitle(displayNames.get(number));
            } else {
                filterItem.setTitle(key);
            }
            filterItem.setEnglishTitle(key);
            Set<String> set = new HashSet<>();
            for (int j = 0; j < selectedCars.size(); j++) {
                String value = selectedCars.get(j).get(key);
                if (value != null) {
                    set.add(selectedCars.get(j).get(key));
                }
            }
            filterItem.setValues(new ArrayList<>(set));
            filterItems.add(filterItem);
        }
        // The adapter exists only after the popup was first shown; the refresh is posted to the UI
        // thread because this method also runs from the network callback.
        if (filterAdapter != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    filterAdapter.notifyDataSetChanged();
                }
            });

        }
    }

    /**
     * Returns the map's keys in its iteration order as a new list, so the caller can remove
     * entries without touching the map.
     */
    private List<String> extractKeys(Map map) {
        Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
        List<String> keys = new ArrayList<>();
        while (it.hasNext()) {
            Map.Entry<String, String> entry = it.next();
            keys.add(entry.getKey());
        }
        return keys;
    }

    /**
     * Set from the page by callAndroid and passed to the enquiry screen; onFilterSelected
     * overwrites its mjsid with the chosen single id.
     */
    private CarInfoBean carInfo;

    public class JsBridge {
        private Context context;

        public JsBridge(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void callAndroid(String carModel) {
            carInfo
                    = new Gson().fromJson(carModel, CarInfoBean.class);
            String mjsids = carInfo.getMjsid();
            if (mjsids.contains(",")) {
                fetchCompareCars(mjsids);
            } else {
                Navigator.openPartsPurchasing(getContext(), carInfo, PartsPurchasingActivity.EnquiryType.HAND_SELECT_CAR);
            }
        }
    }

    /**
     * Cars still matching every filter clicked so far; onFilterSelected replaces its contents with
     * each narrower match.
     */
    private List<Map<String, String>> selectedCars = new ArrayList<>();
    private List<Map<String, String>> allCars = new ArrayList<>();


    /**
     * A thread that prepares its own Looper and runs it; handler is assigned inside run, so it is
     * null until the thread has started and reached that point.
     */
    class LooperThread extends Thread {
        public Handler handler;

        @Override
        public void run() {
            Looper.prepare();
            handler = new Handler() {
                @SuppressLint("HandlerLeak")
                @Override
                public void handleMessage(Message msg) {
                }
            };
            Looper.loop();
        }
    }

}
