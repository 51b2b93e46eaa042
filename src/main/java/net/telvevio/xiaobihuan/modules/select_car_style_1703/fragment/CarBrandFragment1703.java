/*
 * Loads the brand list over the network and shows it grouped by first letter in an expandable
 * list. A side letter bar jumps to a group, and an auto-complete box searches the flat list of
 * every brand. Choosing a brand by either route posts SelectedBrandEvent. The three lists are
 * shared by reference with the adapters, and the network callback refills them in place.
 */
package net.telvevio.xiaobihuan.modules.select_car_style_1703.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.UQiApplication;
import net.telvevio.xiaobihuan.common.adapter.AutoCompleteAdater;
import net.telvevio.xiaobihuan.common.entity.BrandListBean;
import net.telvevio.xiaobihuan.common.entity.UDataBrandListBean;
import net.telvevio.xiaobihuan.common.event.SelectedBrandEvent;
import net.telvevio.xiaobihuan.common.net.UDataApi;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.common.view.SideBar;
import net.telvevio.xiaobihuan.modules.BaseActivity;
import net.telvevio.xiaobihuan.modules.BaseFragment;
import net.telvevio.xiaobihuan.modules.adapter2.CarBrandExpandableAdapter;

import org.greenrobot.eventbus.EventBus;

public class CarBrandFragment1703 extends BaseFragment {
    private static final String LOG_TAG = "CarBrandFragment";
    @BindView(R.id.sidrbar)
    SideBar sidrbar;
    @BindView(R.id.dialog)
    TextView dialog;
    @BindView(R.id.auto_search)
    AutoCompleteTextView autoSearch;

    private Activity activity;
    private View rootView;
    private CarBrandExpandableAdapter brandAdapter;
    private AutoCompleteAdater autoCompleteAdapter;


    private ExpandableListView expandListView;

    /**
     * Handed to the adapters when they are built, so these lists are cleared and refilled, never
     * reassigned. firstKeys.get(i) is the letter heading brandGroups.get(i), and allBrands is
     * every group concatenated in order.
     */
    private List<String> firstKeys = new ArrayList<>();
    private List<List<BrandListBean>> brandGroups = new ArrayList<>();
    private List<BrandListBean> allBrands = new ArrayList<>();

    @Nullable
    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.carbrand_fragment, container, false);
        activity = getActivity();
        ButterKnife.bind(this, rootView);
        initViews();
        loadBrands();
        return rootView;
    }

    private void initViews() {
        expandListView = (ExpandableListView) rootView.findViewById(R.id.expand_listview);
        expandListView.setGroupIndicator(null);
        expandListView.setFocusable(false);// 让父组件拿到焦点
        brandAdapter = new CarBrandExpandableAdapter(activity, firstKeys, brandGroups);
        brandAdapter.setBrandClickListener(brandClickListener);
        expandListView.setAdapter(brandAdapter);

        // 设置右侧滑动监听
        sidrbar.setTextView(dialog);
        sidrbar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                dialog.setText(s);

                // A letter with no matching key leaves the list where it is. The loop does not
                // break, so if a letter is repeated, each match selects and scrolls in turn.
                for (int i = 0; i < firstKeys.size(); i++) {
                    String currentKey = firstKeys.get(i);
                    if (TextUtils.equals(s, currentKey)) {
                        expandListView.setSelectedGroup(i);
                        // Copied into a final local so that the posted Runnable can read it.
                        final int finalI = i;
                        expandListView.post(new Runnable() {

                            @Override
                            public void run() {
                                // smoothScrollToPosition expects a flat position, which counts the
                                // child rows of expanded groups above. For example, with group 0
                                // expanded over 3 brands, group 1 sits at flat position 4.
                                expandListView.smoothScrollToPosition(expandListView.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(finalI)));

                            }
                        });
                        Log.e(LOG_TAG, "I==" + i);
                    }
                }

            }

        });

        autoSearch.setLongClickable(false);
        autoSearch.clearFocus();
        autoSearch.setHint(Html.fromHtml("<small>请输入品牌</small>"));
        autoCompleteAdapter = new AutoCompleteAdater(activity, allBrands);
        autoSearch.setAdapter(autoCompleteAdapter);
        // AutoCompleteTextView treats a threshold at or below 0 as 1, so suggestions appear after
        // one typed character.
        autoSearch.setThreshold(0);
        autoSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The item comes from the dropdown's filtered list, so i is its position in that
                // dropdown, not in allBrands.
                BrandListBean brandListBean = (BrandListBean) adapterView.getItemAtPosition(i);
                Log.e(LOG_TAG, "" + brandListBean.toString());
                EventBus.getDefault().post(new SelectedBrandEvent(brandListBean, i));
            }
        });


    }

    /**
     * The progress dialog is dismissed first whatever the payload holds. Only code "000000" with
     * both first_key and brand_list non-null replaces the data; any other response leaves the list
     * unchanged and shows nothing.
     */
    private RequestCallBack brandListCallback = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            dismissProgressDialog();
            Gson gson = new Gson();
            UDataBrandListBean uDataBrandListBean = gson.fromJson(responseInfo.result, UDataBrandListBean.class);
            String code = uDataBrandListBean.getCode();
            uDataBrandListBean.getMessage();
            if ("000000".equals(code)) {
                List<String> first_key = uDataBrandListBean.getBody().getFirst_key();
                List<List<BrandListBean>> brand_list = uDataBrandListBean.getBody().getBrand_list();
                if (first_key != null && brand_list != null) {
                    firstKeys.clear();
                    firstKeys.addAll(first_key);
                    brandGroups.clear();
                    brandGroups.addAll(brand_list);

                    allBrands.clear();
                    // Flattens the groups in order into the search list.
                    for (int i = 0; i < brand_list.size(); i++) {
                        allBrands.addAll(brand_list.get(i));
                    }

                    // The adapter is told about the new data before groups are expanded, then
                    // every group is opened so each brand shows under its letter.
                    brandAdapter.notifyDataSetChanged();
                    int groupCount = expandListView.getCount();
                    for(int i=0;i<groupCount;i++){
                        expandListView.expandGroup(i);
                    }
                }
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            ((BaseActivity) activity).dismissProgressDialog();
            ToastUtil.show(activity, "网络异常，请检查您的网络哦！");

        }
    };

    private void loadBrands() {
        // When offline this shows a toast and returns before any progress dialog, so the callback
        // has nothing to dismiss.
        if (!AppInfo.checkInternet(UQiApplication.getAppContext())) {
            ToastUtil.show(UQiApplication.getAppContext(), R.string.network_is_not_connected);
            return;
        }
        showProgressDialog("");
        UDataApi.getInstance().apiUqiBrandList(activity, brandListCallback);
    }

    /**
     * Implemented below and given to the expandable adapter, so that a tap in the list posts the
     * same event as a pick from the search box.
     */
    public interface BrandClickListener {
        public void onBrandClick(BrandListBean brandListBean, int position);
    }


    private BrandClickListener brandClickListener = new BrandClickListener() {
        @Override
        public void onBrandClick(BrandListBean brandListBean, int position) {
            EventBus.getDefault().post(new SelectedBrandEvent(brandListBean, position));
        }
    };
}
