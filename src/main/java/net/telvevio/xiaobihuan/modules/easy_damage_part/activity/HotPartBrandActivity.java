/*
 * Fetches the hot easy-damage-part brands through Retrofit and RxJava and shows them in an
 * expandable list grouped by first letter, with a side letter bar for jumping between groups.
 * initEventAndData sets the toolbar title and calls loadHotBrands, which starts the loading state
 * and subscribes hotBrandObserver. On a success response the observer refills firstLetters and
 * brandGroups, builds the adapter over them and installs the side bar listener. Tapping a brand
 * copies it into a BandListBean and opens the part search for that brand. The letter at index i of
 * firstLetters is the one the side bar matches to group i of the list.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.activity;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;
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

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper;
import net.telvevio.xiaobihuan.common.utils.SnackbarUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.common.view.SideBar;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.easy_damage_part.adapter.BrandInitialAdapter;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.BandListBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.BandListByInitialBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.HotBrandResponseBean;
import net.telvevio.xiaobihuan.navigation.Navigator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//易损件热点品牌
public class HotPartBrandActivity extends BaseActivityByGushi {

    /**
     * Log tag, the simple class name.
     */
    private static final String TAG = HotPartBrandActivity.class.getSimpleName();
    /**
     * Group header letters, refilled in place on each successful response; the side bar listener
     * searches it by index to find the group to scroll to.
     */
    List<String> firstLetters = new ArrayList<>();
    /**
     * One brand list per group, in the same order as firstLetters; also refilled in place rather
     * than replaced.
     */
    List<List<BandListByInitialBean>> brandGroups = new ArrayList<>();
    @BindView(R.id.toolbar2)
    Toolbar toolbar;          //导航栏
    @BindView(R.id.exlistview_part_brand)
    ExpandableListView mExListView;  //品牌选项
    @BindView(R.id.dialog)
    TextView dialog;          //提示栏
    @BindView(R.id.sidrbar)
    SideBar sideBar;          //侧边栏
    /**
     * Created anew on each successful response and given brandClickListener before it is set on
     * the list.
     */
    private BrandInitialAdapter brandAdapter;


    /**
     * Layout resource handed to the base class; it must contain toolbar2, exlistview_part_brand,
     * dialog and sidrbar, since the view binding requires each of these ids.
     */
    @Override
    protected int getLayout() {
        return R.layout.easydamagepart_activity_hot_part_brand;
    }


    /**
     * Only sets the title and starts the request; the list itself is configured later, when data
     * arrives in hotBrandObserver.
     */
    @Override
    @SuppressLint("SetTextI18n")
    protected void initEventAndData() {
        setToolBar(toolbar, "热门品牌");

        loadHotBrands();
    }

    /**
     * Starts the loading state before subscribing; onNext, onError and onComplete in
     * hotBrandObserver each call stopLoading.
     */
    private void loadHotBrands() {
        startLoading();
        Observable<HotBrandResponseBean> hotBrandBeanObservable = RetrofitHelper.getBaseApis().getEasyDamagePartBrand("2");
        // subscribeOn(io) runs the request off the main thread, and observeOn(mainThread) delivers
        // results on it so the observer can touch views. hotBrandObserver is a field set when the
        // activity is constructed, so it is already non-null here even though it is declared
        // further down.
        hotBrandBeanObservable.subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())   //回调在主线程
                .subscribe(hotBrandObserver);


    }

    /**
     * Converts the tapped BandListByInitialBean into a BandListBean by copying name, initial,
     * image and sort, then passes that to the navigator to open the search by brand.
     */
    BrandInitialAdapter.OnBrandClickListener brandClickListener = new BrandInitialAdapter.OnBrandClickListener() {
        @Override
        public void onBrandClick(BandListByInitialBean bean, int position) {
            //会传进来一个bean信息
            BandListBean bandListBean = new BandListBean();
            bandListBean.setBrand_name(bean.getBrand_name());
            bandListBean.setBrand_initial(bean.getBrand_initial());
            bandListBean.setBrand_img(bean.getBrand_img());
            bandListBean.setBrand_sort(bean.getBrand_sort());
            Navigator.openEasyDamagePartSearchByBand(getContext(), bandListBean);
        }
    };


    Callback<HotBrandResponseBean> hotBrandCallback = new Callback<HotBrandResponseBean>() {
        @Override
        public void onResponse(Call<HotBrandResponseBean> call, Response<HotBrandResponseBean> response) {
            stopLoading();
            HotBrandResponseBean hotBrandBean = response.body();
            if (hotBrandBean == null) {
                SnackbarUtil.ShortSnackbar(toolbar, "请求异常");
                return;
            }
            if (hotBrandBean.getCode() == 1000) {
                HotBrandResponseBean.ResultBean result = hotBrandBean.getResult();
                if (result != null) {
                    //按首字母填充listview的group头部
                    List<String> tempFirstKey = result.getFirst_key();
                    if (null != tempFirstKey) {
                        firstLetters.clear();
                        firstLetters.addAll(tempFirstKey);
                    }
                    // 品牌bean的二维分组列表
                    List<List<BandListByInitialBean>> tempband_list_by_initial = result.getBand_list_by_initial();
                    if (null != tempband_list_by_initial) {
                        brandGroups.clear();
                        brandGroups.addAll(tempband_list_by_initial);
                    }
                    //设置展开指示器为null，去掉原来的指示器
                    mExListView.setGroupIndicator(null);
                    mExListView.setFocusable(false);
                    //设置监听去掉原来的点击事件
                    mExListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                        @Override
                        public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                            return true;
                        }
                    });
                    sideBar.setTextView(dialog);
                    brandAdapter = new BrandInitialAdapter(getContext(), firstLetters, brandGroups);
                    brandAdapter.setBrandClickListener(brandClickListener);
                    mExListView.setAdapter(brandAdapter);
                    //默认展开所有选项
                    int groupCount = mExListView.getCount();
                    for (int i = 0; i < groupCount; i++) {
                        mExListView.expandGroup(i);
                    }

                    // 设置右侧滑块监听，根据手指触摸滑块时字母在手机屏幕的位置查找应该跳转的指定的组
                    sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

                        @Override
                        public void onTouchingLetterChanged(String s) {
                            // 字幕显示的dialog随着手指的移动而变化
                            dialog.setText(s);
                            // 得到当前显示的字母应该所在的组
                            for (int i = 0; i < firstLetters.size(); i++) {
                                String currentKey = firstLetters.get(i);
                                if (TextUtils.equals(s, currentKey)) {
                                    mExListView.setSelectedGroup(i);
                                    final int finalI = i;
                                    mExListView.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // 滚动到指定位置
                                            mExListView.smoothScrollToPosition(mExListView.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(finalI)));
                                        }
                                    });
                                    Log.e(TAG, "I==" + i);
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


    // RxJava 观察者，处理热门品牌请求结果
    Observer<HotBrandResponseBean> hotBrandObserver = new Observer<HotBrandResponseBean>() {
        @Override
        public void onSubscribe(Disposable d) {

        }

        // Handles the one response: a null bean or a code other than 1000 shows a snackbar and
        // leaves the list as it was; code 1000 with a null result does nothing further.
        @Override
        public void onNext(HotBrandResponseBean hotBrandBean) {
            stopLoading();
            if (hotBrandBean == null) {
                SnackbarUtil.ShortSnackbar(toolbar, "请求异常");
                return;
            }
            // Only code 1000 counts as success; any other code shows the server's own message in a
            // snackbar.
            if (hotBrandBean.getCode() == 1000) {
                HotBrandResponseBean.ResultBean result = hotBrandBean.getResult();
                if (result != null) {
                    //按首字母填充listview的group头部
                    List<String> tempFirstKey = result.getFirst_key();
                    // A null first-key list keeps the previous letters, which on the first load
                    // means an empty list.
                    if (null != tempFirstKey) {
                        firstLetters.clear();
                        firstLetters.addAll(tempFirstKey);
                    }
                    // 品牌bean的二维分组列表
                    List<List<BandListByInitialBean>> tempband_list_by_initial = result.getBand_list_by_initial();
                    // A null group list likewise keeps the previous groups, so letters and groups
                    // can fall out of step if only one of them is null.
                    if (null != tempband_list_by_initial) {
                        brandGroups.clear();
                        brandGroups.addAll(tempband_list_by_initial);
                    }
                    //设置展开指示器为null，去掉原来的指示器
                    mExListView.setGroupIndicator(null);
                    mExListView.setFocusable(false);
                    //设置监听去掉原来的点击事件
                    mExListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                        // Returning true consumes group clicks, so tapping a letter header never
                        // collapses the group and every group stays open.
                        @Override
                        public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                            return true;
                        }
                    });
                    // Gives the side bar the dialog TextView; the letter listener below also
                    // writes the touched letter into it.
                    sideBar.setTextView(dialog);
                    // The adapter receives the same firstLetters and brandGroups instances that
                    // the side bar listener reads.
                    brandAdapter = new BrandInitialAdapter(getContext(), firstLetters, brandGroups);
                    brandAdapter.setBrandClickListener(brandClickListener);
                    mExListView.setAdapter(brandAdapter);
                    //默认展开所有选项
                    int groupCount = mExListView.getCount();
                    // Right after setAdapter no group is expanded yet, so getCount, the flat item
                    // count, equals the group count. For example 3 letters give groupCount 3 and
                    // expandGroup runs for 0, 1 and 2.
                    for (int i = 0; i < groupCount; i++) {
                        mExListView.expandGroup(i);
                    }

                    // 设置右侧滑块监听，根据手指触摸滑块时字母在手机屏幕的位置查找应该跳转的指定的组
                    sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

                        // Called with the letter under the finger; scans firstLetters for an exact
                        // match with TextUtils.equals, which also accepts null. A letter with no
                        // group still shows in the dialog but causes no scroll.
                        @Override
                        public void onTouchingLetterChanged(String s) {
                            // 字幕显示的dialog随着手指的移动而变化
                            dialog.setText(s);
                            // 得到当前显示的字母应该所在的组
                            for (int i = 0; i < firstLetters.size(); i++) {
                                String currentKey = firstLetters.get(i);
                                if (TextUtils.equals(s, currentKey)) {
                                    // setSelectedGroup moves the selection to the group header;
                                    // the posted smooth scroll runs afterwards from the UI
                                    // thread's message queue.
                                    mExListView.setSelectedGroup(i);
                                    // Copied to a final local because the anonymous Runnable can
                                    // only capture effectively final values, and the loop variable
                                    // changes.
                                    final int finalI = i;
                                    mExListView.post(new Runnable() {
                                        // Converts the group index to a flat position. With all
                                        // groups expanded, if firstLetters is [A, B] and group A
                                        // has 3 brands, B's header is at flat position 4 (A header
                                        // 0, its brands 1 to 3).
                                        @Override
                                        public void run() {
                                            // 滚动到指定位置
                                            mExListView.smoothScrollToPosition(mExListView.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(finalI)));
                                        }
                                    });
                                    Log.e(TAG, "I==" + i);
                                }
                            }

                        }
                    });
                }

            } else {
                SnackbarUtil.ShortSnackbar(toolbar, hotBrandBean.getMessage());
            }
        }

        // A network or parsing error stops loading and shows a toast; the list keeps whatever it
        // showed before.
        @Override
        public void onError(Throwable e) {
            stopLoading();
            Log.e(TAG, "onError" + e.getMessage());
            ToastUtil.showShort(getContext(), "请求失败请重试!");

        }

        // Runs after onNext on a completed stream and stops the loading state again.
        @Override
        public void onComplete() {
            stopLoading();
            Log.e(TAG, "onCompleted");
        }
    };


}
