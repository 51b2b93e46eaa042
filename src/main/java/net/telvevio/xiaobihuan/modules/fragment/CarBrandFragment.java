/*
 * Shows car brands grouped under first keys in an expandable list. A letter side bar jumps to a
 * group, and an auto-complete box searches all brands. onCreateView binds the views, builds
 * adapters over the shared lists firstKeys, brandLists and allBrands, then requests the brand
 * list. The callback parses the reply, replaces the BrandListBean table in the local greenDAO
 * database, refills those same lists in place and expands every group. Choosing a brand from the
 * list or from the search box posts a SelectedBrandEvent on the default EventBus.
 */
package net.telvevio.xiaobihuan.modules.fragment;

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

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.UQiApplication;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseC;
import net.telvevio.xiaobihuan.common.adapter.AutoCompleteAdater;
import net.telvevio.xiaobihuan.common.adapter.CarBrandFristAdapter;
import net.telvevio.xiaobihuan.common.entity.BrandListBean;
import net.telvevio.xiaobihuan.common.entity.CarTypeListsFirstEntity;
import net.telvevio.xiaobihuan.common.event.SelectedBrandEvent;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.common.view.SideBar;
import net.telvevio.xiaobihuan.gen.BrandListBeanDao;
import net.telvevio.xiaobihuan.gen.DaoSession;
import net.telvevio.xiaobihuan.modules.BaseActivity;
import net.telvevio.xiaobihuan.modules.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class CarBrandFragment extends BaseFragment {
    private static final String TAG = "CarBrandFragment";

    @BindView(R.id.sidrbar)
    SideBar sidrbar;
    @BindView(R.id.dialog)
    TextView dialog;
    @BindView(R.id.auto_search)
    AutoCompleteTextView autoSearch;

    private ExpandableListView expandListView;
    private List<String> firstKeys = new ArrayList<>();
    private List<List<BrandListBean>> brandLists = new ArrayList<>();
    /**
     * A flat copy of the brands from every group, which backs the search box's adapter.
     */
    private List<BrandListBean> allBrands = new ArrayList<>();
    private CarBrandFristAdapter adapter;
    private AutoCompleteAdater autoCompleteAdapter;
    /**
     * Captured in onCreateView. The request callbacks cast it to BaseActivity to show and dismiss
     * the progress dialog.
     */
    private Activity activity;
    private View rootView;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.carbrand_fragment, container, false);
        activity = getActivity();
        ButterKnife.bind(this, rootView);
        // Must come after ButterKnife.bind because it uses sidrbar, dialog and autoSearch. It must
        // also come before loadBrands so that the adapter and expandListView exist when the reply
        // is handled.
        initViews();
        loadBrands();
        return rootView;
    }

    private void initViews() {
        expandListView = (ExpandableListView) rootView.findViewById(R.id.expand_listview);
        // Passing null removes the default expand and collapse indicator.
        expandListView.setGroupIndicator(null);
        expandListView.setFocusable(false);
        adapter = new CarBrandFristAdapter(activity, firstKeys, brandLists);
        adapter.setBrandOnItemClick(brandClickListener);
        expandListView.setAdapter(adapter);

        sidrbar.setTextView(dialog);
        sidrbar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(final String s) {
                dialog.setText(s);
                // 该字母首次出现的位置
                for (int I = 0; I < firstKeys.size(); I++) {
                    String currentKey = firstKeys.get(I);
                    // TextUtils.equals also accepts null. The loop does not stop at a match, so
                    // every group whose key equals the touched letter is selected in turn.
                    if (TextUtils.equals(s, currentKey)) {
                        expandListView.setSelectedGroup(I);
                        final int finalI = I;
                // setSelectedGroup jumps at once, and the smooth scroll is posted to run on a
                // later pass of the UI queue. The packed and flat position calls turn a group
                // index into a list row. For example, group 2 with groups 0 and 1 expanded at
                // three children each sits at flat row 8.
                expandListView.post(new Runnable() {
                            @Override
                            public void run() {
                                expandListView.smoothScrollToPosition(expandListView.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(finalI)));
                            }
                        });
                        Log.e(TAG,"I=="+I);
                    }
                }
            }
        });
        autoSearch.setLongClickable(false);
        autoSearch.clearFocus();
        // Html.fromHtml applies the small tag, so the hint is drawn at a smaller text size.
        autoSearch.setHint(Html.fromHtml("<small>请输入品牌</small>"));
        autoCompleteAdapter = new AutoCompleteAdater(activity, allBrands);
        autoSearch.setAdapter(autoCompleteAdapter);
        autoSearch.setThreshold(0);//输入一个字符就开始搜索
        autoSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                // The item comes from the auto-complete adapter, so i is its position among the
                // current suggestions, not its index in allBrands or in a group.
                BrandListBean item = (BrandListBean) parent.getItemAtPosition(i);
                Log.e(TAG, "" + item.toString());
                EventBus.getDefault().post(new SelectedBrandEvent(item,i));
            }
        });
    }

    private void loadBrands() {
        // With no connection a toast is shown and no request is made, so the lists stay empty.
        if (!AppInfo.checkInternet(UQiApplication.getAppContext())) {
            ToastUtil.show(UQiApplication.getAppContext(), R.string.network_is_not_connected);
            return;
        }

        ((BaseActivity) activity).showProgressDialog("");

        // The reply arrives in brandListCallBack, which dismisses the progress dialog on both
        // success and failure.
        UQIOnLineDatabaseC.getInstance().uqiautocarBrandList(activity, brandListCallBack);
    }

     /**
      * Created as a field initializer, so it already exists when onCreateView calls loadBrands.
      */
     RequestCallBack brandListCallBack = new RequestCallBack<String>() {
        private final String MSG ="uqiautocarBrandListCallBack -- onSuccess()";

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            ((BaseActivity) activity).dismissProgressDialog();
            try {
                String result = responseInfo.result;
                JSONObject json = new JSONObject(result);
                // Both code and message must be present, or getInt and getString throw a
                // JSONException that is handled below. Only code 1000 is treated as success. Any
                // other code just closes the dialog.
                int code = json.getInt("code");
                json.getString("message");

                if (code == 1000) {

                    String strResult = json.getString("result");
                    // A result of two characters or fewer, such as an empty object or array, is
                    // treated as no data.
                    if (strResult.length() <= 2) {
                        ToastUtil.showShort(activity, "没查到数据哦，亲");
                    } else {
                        Gson gson = new Gson();
                        CarTypeListsFirstEntity firstEntity = gson.fromJson(strResult, CarTypeListsFirstEntity.class);
                        List<String> first_key = firstEntity.getFirst_key();
                        List<List<BrandListBean>> brand_list = firstEntity.getBrand_list();
                        if (first_key != null && brand_list != null) {
                            //把品牌列表信息存到本地数据库
                            DaoSession daoSession = ((UQiApplication) activity.getApplicationContext()).getDaoSession();
                            BrandListBeanDao brandListBeanDao = daoSession.getBrandListBeanDao();

                            //每次更新品牌列表时表先清空
                            brandListBeanDao.deleteAll();

                            for (List<BrandListBean> brandListBeanList : brand_list) {
                                // Inserts each group in its own transaction after the separate
                                // deleteAll. If an insert fails partway, the table keeps only the
                                // groups stored before it.
                                brandListBeanDao.insertInTx(brandListBeanList);
                            }

                            firstKeys.clear();
                            firstKeys.addAll(first_key);
                            brandLists.clear();
                            brandLists.addAll(brand_list);
                            allBrands.clear();
                            for (int i=0;i<brand_list.size();i++){
                                List<BrandListBean> brandListBeen = brand_list.get(i);
                                allBrands.addAll(brandListBeen);
                            }
                            // All three lists are refilled before notifying, so the adapter sees
                            // group keys and children that match.
                            adapter.notifyDataSetChanged();

                            //展开所有分组
                            int groupCount = expandListView.getCount();
                            for (int i = 0; i < groupCount; i++) {
                                expandListView.expandGroup(i);
                            }

                            //查询演示
                            QueryBuilder<BrandListBean> brandListBeanQueryBuilder = brandListBeanDao.queryBuilder();
                            // The query result is only logged and does not change what is shown.
                            List<BrandListBean> whereBrandBeanList = brandListBeanQueryBuilder.where(BrandListBeanDao.Properties.Name.like("%奥%")).list();
                            Log.w(TAG, MSG + " whereBrandBeanList = " + whereBrandBeanList);

                        }
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Shows the parse error's message to the user. The lists keep whatever they held
                // before.
                ToastUtil.show(activity, e.getMessage());
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            ((BaseActivity) activity).dismissProgressDialog();

            ToastUtil.show(activity, "网络异常，请检查您的网络哦！");
        }
    };

    /**
     * A field initializer, so it is set before initViews hands it to the list adapter. Both this
     * and the search box post the same event type.
     */
    private OnBrandClickListener brandClickListener = new OnBrandClickListener() {
        @Override
        public void onBrandClick(BrandListBean brandListBean,int position) {
            //发送选中的品牌
            EventBus.getDefault().post(new SelectedBrandEvent(brandListBean,position));

        }
    };

    /**
     * The callback type given to the list adapter through setBrandOnItemClick.
     */
    public interface OnBrandClickListener {
        void onBrandClick(BrandListBean brandListBean,int position);
    }
}
