/*
 * Lets the user pick brands from a list grouped under initial letters and hands the picks back to
 * the calling screen. The grouped data and the earlier picks arrive as intent extras; brands whose
 * names match a previous pick start checked. The list is shown in an ExpandableListView with every
 * group open, and touching a letter on the side bar jumps to that group. Tapping a brand flips its
 * check flag and adds or removes it in selectedBands, and the close menu action returns that list.
 * An RxJava observer and a Retrofit callback can also refill the letters and groups from the
 * server and rebuild the adapter.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper;
import net.telvevio.xiaobihuan.common.utils.SnackbarUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.common.view.SideBar;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.easy_damage_part.adapter.BrandInitialGroupAdapter;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.BandListByInitialBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.HotBrandResponseBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EasyBandSelect extends BaseActivityByGushi {

    private static final String TAG = HotPartBrandActivity.class.getSimpleName();
    /**
     * Result code sent back with the chosen brands. It is 211 rather than RESULT_OK, so the caller
     * has to test for 211.
     */
    private static final int RESULT_CODE_BRAND_SELECTED = 211;

    /**
     * Group header letters. Entry i labels brandGroups entry i, and the side bar turns a letter
     * into a group index through this list, so the two lists must stay the same length and in the
     * same order.
     */
    List<String> firstKeys = new ArrayList<>();
    /**
     * Brands the user has checked, kept unique by brand name. This list is what is returned to the
     * caller.
     */
    List<BandListByInitialBean> selectedBands = new ArrayList<>();
    /**
     * One list of brand beans per initial letter. Each bean's check flag drives the adapter's
     * checked state.
     */
    List<List<BandListByInitialBean>> brandGroups = new ArrayList<>();

    @BindView(R.id.toolbar2)
    Toolbar toolbar;

    @BindView(R.id.exlistview_part_brand)
    ExpandableListView mExListView;

    @BindView(R.id.dialog)
    TextView dialog;

    @BindView(R.id.sidrbar)
    SideBar sideBar;

    private BrandInitialGroupAdapter brandAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_easy_band_select;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, "品牌");


        // All three extras must be present. brandGroups and selectedBands are walked straight
        // away, and a missing extra gives null, which the loops below would dereference.
        firstKeys = (List<String>) getIntent().getSerializableExtra("Key");
        brandGroups = (List<List<BandListByInitialBean>>) getIntent().getSerializableExtra("brandList");
        selectedBands = (List<BandListByInitialBean>) getIntent().getSerializableExtra("select");

        // Marks every bean whose brand name matches a previous pick. Each group is checked against
        // each selected entry, so the cost is groups × brands × picks. Example: with picks [A] and
        // two groups that both contain A, both A beans are checked.
        for (int i = 0; i < brandGroups.size(); i ++){
            List<BandListByInitialBean> bens = brandGroups.get(i);
            for (int j = 0; j < bens.size(); j ++){
                BandListByInitialBean bean = bens.get(j);
                for (int n = 0; n < selectedBands.size(); n ++){
                    BandListByInitialBean bean1 = selectedBands.get(n);
                    // Group beans must have a non-null brand name, because equals is called on it.
                    if (bean.getBrand_name().equals(bean1.getBrand_name())){
                        bean.setCheck(true);
                        // The bean is changed in place, so these set calls store the same objects
                        // back and leave the list structure unchanged.
                        bens.set(j,bean);
                        brandGroups.set(i,bens);
                    }
                }
            }
        }

        // The adapter gets the firstKeys and brandGroups lists themselves. The listener then edits
        // brandGroups and calls notifyDataSetChanged on this adapter.
        brandAdapter = new BrandInitialGroupAdapter(getContext(), firstKeys, brandGroups);
        brandAdapter.setBrandClickListener(checkListener);
        mExListView.setAdapter(brandAdapter);
        mExListView.setGroupIndicator(null);
        mExListView.setFocusable(false);
        // Read once, while every group is still collapsed, so the flat item count equals the group
        // count. Reading it inside the loop would return larger numbers as children appear.
        int groupCount = mExListView.getCount();
        for (int i = 0; i < groupCount; i++) {
            mExListView.expandGroup(i);
        }

        // Shows the touched letter in the dialog text view and selects the group whose key equals
        // it. Example: keys [A, B, C] and a touch on B selects group 1. A letter that has no group
        // leaves the list where it is.
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                dialog.setText(s);
                int I;
                for (int i = 0; i < firstKeys.size(); i++) {
                    String currentKey = firstKeys.get(i);
                    if (TextUtils.equals(s, currentKey)) {
                        I = i;
                        mExListView.setSelectedGroup(I);
                        final int finalI = I;
                        Runnable run = new Runnable() {
                            @Override
                            public void run() {
                                mExListView.smoothScrollToPosition(finalI);
                            }
                        };
                        Log.e(TAG, "I==" + I);
                    }
                }
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_close, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the action_add item returns a result. Any other item goes to the base class.
        if (item.getItemId() == R.id.action_add) {
            Intent intent = new Intent();
            // The cast works only while selectedBands is Serializable, which holds for the list
            // from the extras and for the ArrayList initializer.
            intent.putExtra("BandList", (Serializable) selectedBands);
            getContext().setResult(RESULT_CODE_BRAND_SELECTED, intent);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs when a brand row is tapped. The flag is flipped on the bean found at groupPosition and
     * position in brandGroups, and the bean passed in is used only for the name comparison when
     * adding.
     */
    BrandInitialGroupAdapter.OnBrandGroupClickListener checkListener = new BrandInitialGroupAdapter.OnBrandGroupClickListener() {
        @Override
        public void onBrandGroupClick(BandListByInitialBean bean, int position, int groupPosition) {
            List<BandListByInitialBean> beans = brandGroups.get(groupPosition);
            BandListByInitialBean bean1 = beans.get(position);
            bean1.setCheck(!bean1.getCheck());
            beans.set(position, bean1);
            brandGroups.set(groupPosition, beans);
            // Redraws the rows so the new check state shows before selectedBands is updated.
            brandAdapter.notifyDataSetChanged();

            // Now checked: replace any entry with the same name, or append one, so a name never
            // appears twice. Example: picks [A], tapping an unchecked B gives [A, B].
            if (bean1.getCheck()) {
                Boolean isHave = false;
                for (int i = 0; i < selectedBands.size(); i ++){
                    BandListByInitialBean bean2 = selectedBands.get(i);
                    if (bean2.getBrand_name().equals(bean.getBrand_name())){
                        selectedBands.set(i,bean1);
                        isHave = true;
                    }
                }
               if (!isHave){
                   selectedBands.add(bean1);
               }
            } else {
                // Now unchecked: drop entries whose name matches. Example: picks [A, B], tapping A
                // again gives [B].
                for (int i = 0; i < selectedBands.size(); i ++){
                    BandListByInitialBean bean2 = selectedBands.get(i);
                    if (bean2.getBrand_name().equals(bean1.getBrand_name())){
                        selectedBands.remove(i);
                    }
                }
            }
        }
    };

    /**
     * Retrofit form of the server load. It handles the response the same way as
     * hotBrandObserver.onNext.
     */
    Callback<HotBrandResponseBean> hotBrandCallback = new Callback<HotBrandResponseBean>() {
        @Override
        public void onResponse(Call<HotBrandResponseBean> call, Response<HotBrandResponseBean> response) {
            stopLoading();
            final HotBrandResponseBean hotBrandBean = response.body();
            // A missing body, for example from an error HTTP status, only shows a snackbar and
            // keeps the current data.
            if (hotBrandBean == null) {
                SnackbarUtil.ShortSnackbar(toolbar, "请求异常");
                return;
            }
            // Only code 1000 replaces the data. Any other code shows the server's message in a
            // snackbar.
            if (hotBrandBean.getCode() == 1000) {
                final HotBrandResponseBean.ResultBean result = hotBrandBean.getResult();
                if (result != null) {
                    final List<String> tempFirstKey = result.getFirst_key();
                    if (tempFirstKey != null) {
                        // Clearing and refilling keeps the same list objects, which the side bar
                        // listener and the new adapter read. A null list from the server leaves
                        // the old contents in place.
                        firstKeys.clear();
                        firstKeys.addAll(tempFirstKey);
                    }
                    final List<List<BandListByInitialBean>> tempband_list_by_initial = result.getBand_list_by_initial();
                    if (tempband_list_by_initial != null) {
                        brandGroups.clear();
                        brandGroups.addAll(tempband_list_by_initial);
                    }

                    mExListView.setGroupIndicator(null);
                    mExListView.setFocusable(false);
                    // Returning true consumes group clicks, so the expanded groups cannot be
                    // collapsed by tapping a header.
                    mExListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                        @Override
                        public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                            return true;
                        }
                    });

                    sideBar.setTextView(dialog);

                    // A new adapter replaces the old one, so its groups start collapsed and are
                    // opened again just below.
                    brandAdapter = new BrandInitialGroupAdapter(getContext(), firstKeys, brandGroups);
                    brandAdapter.setBrandClickListener(checkListener);
                    mExListView.setAdapter(brandAdapter);
                    int groupCount = mExListView.getCount();
                    for (int i = 0; i < groupCount; i ++){
                        mExListView.expandGroup(i);
                    }

                    sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
                        @Override
                        public void onTouchingLetterChanged(String s) {
                            dialog.setText(s);
                            int I;
                            for (int i = 0; i < firstKeys.size(); i++) {
                                String currentKey = firstKeys.get(i);
                                if (TextUtils.equals(s, currentKey)){
                                    I =i;
                                    mExListView.setSelectedGroup(I);
                                    final int finalI = I;
                                    Runnable run = new Runnable() {
                                        @Override
                                        public void run() {
                                            mExListView.smoothScrollToPosition(finalI);
                                        }
                                    };
                                    Log.e(TAG, "I=="+I);
                                }
                            }
                        }
                    });
                }
            } else {
                SnackbarUtil.ShortSnackbar(toolbar, hotBrandBean.getMessage());
            }
        }

        @Override
        public void onFailure(Call<HotBrandResponseBean> call, Throwable t) {
            t.printStackTrace();
            stopLoading();
            SnackbarUtil.ShortSnackbar(toolbar, "请求失败");
        }
    };

    /**
     * RxJava form of the server load, subscribed by loadHotBrands. onNext handles the data exactly
     * as hotBrandCallback.onResponse does.
     */
    Observer<HotBrandResponseBean> hotBrandObserver = new Observer<HotBrandResponseBean>() {
        @Override
        public void onSubscribe(Disposable disposable) {

        }

        @Override
        public void onNext(HotBrandResponseBean hotBrandBean) {
            stopLoading();
            if (hotBrandBean == null) {
                SnackbarUtil.ShortSnackbar(toolbar, "请求异常");
                return;
            }
            if (hotBrandBean.getCode() == 1000) {
                final HotBrandResponseBean.ResultBean result = hotBrandBean.getResult();
                if (result != null) {
                    final List<String> tempFirstKey = result.getFirst_key();
                    if (tempFirstKey != null) {
                        firstKeys.clear();
                        firstKeys.addAll(tempFirstKey);
                    }
                    final List<List<BandListByInitialBean>> tempband_list_by_initial = result.getBand_list_by_initial();
                    if (tempband_list_by_initial != null) {
                        brandGroups.clear();
                        brandGroups.addAll(tempband_list_by_initial);
                    }

                    mExListView.setGroupIndicator(null);
                    mExListView.setFocusable(false);
                    mExListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                        @Override
                        public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                            return true;
                        }
                    });

                    sideBar.setTextView(dialog);

                    brandAdapter = new BrandInitialGroupAdapter(getContext(), firstKeys, brandGroups);
                    brandAdapter.setBrandClickListener(checkListener);
                    mExListView.setAdapter(brandAdapter);
                    int groupCount = mExListView.getCount();
                    for (int i = 0; i < groupCount; i ++){
                        mExListView.expandGroup(i);
                    }

                    sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
                        @Override
                        public void onTouchingLetterChanged(String s) {
                            dialog.setText(s);
                            int I;
                            for (int i = 0; i < firstKeys.size(); i++) {
                                String currentKey = firstKeys.get(i);
                                if (TextUtils.equals(s, currentKey)){
                                    I =i;
                                    mExListView.setSelectedGroup(I);
                                    final int finalI = I;
                                    Runnable run = new Runnable() {
                                        @Override
                                        public void run() {
                                            mExListView.smoothScrollToPosition(finalI);
                                        }
                                    };
                                    Log.e(TAG, "I=="+I);
                                }
                            }
                        }
                    });
                }
            } else {
                SnackbarUtil.ShortSnackbar(toolbar, hotBrandBean.getMessage());
            }
        }

        @Override
        public void onError(Throwable throwable) {
            // A failed request shows a toast and keeps whatever data is already on screen.
            stopLoading();
            Log.e(TAG, "onError" + throwable.getMessage());
            ToastUtil.showShort(getContext(), "请求失败请重试!");
        }

        @Override
        public void onComplete() {
            // On success stopLoading runs in both onNext and here, so it is called twice.
            stopLoading();
            Log.e(TAG, "onCompleted");
        }
    };

    /**
     * Shows the loading state, then asks the base API for brands with the argument "2".
     */
    private void loadHotBrands() {
        startLoading();
        Observable<HotBrandResponseBean> hotBrandBeanObservable = RetrofitHelper.getBaseApis().getEasyDamagePartBrand("2");
        // The network call runs on the io scheduler and results arrive on the main thread, which
        // the view updates in onNext need. The stream also passes through bindToLifecycle().
        hotBrandBeanObservable.subscribeOn(Schedulers.io()).compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(hotBrandObserver);
    }
}
