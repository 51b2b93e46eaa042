/*
 * Lets the user pick a car brand from a letter-grouped, searchable list, then chat with one of
 * that brand's customer-service agents. On start the activity fetches the full brand list, and
 * each search-box edit refetches with the typed text. Both replies go through one callback that
 * rebuilds the shared letter and brand lists behind the brand adapter. Tapping a brand shows its
 * name and icon and loads that brand's agents into a right-hand drawer. Tapping an agent fetches
 * IM profiles, registers them as contacts and logs into the chat service with stored credentials;
 * only after that login succeeds does it open the chat screen and close this one.
 */
package net.telvevio.xiaobihuan.modules.car_brand_service.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.ApplicationGetCustomerServiceBean;
import net.telvevio.xiaobihuan.common.net.response.PhpHttpResponse;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper2;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.ImageLoaderUtil;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.brandservice.adapter.CarBrandExpandableAdapter;
import net.telvevio.xiaobihuan.modules.brandservice.adapter.CustomerServiceExpandableAdapter;
import net.telvevio.xiaobihuan.modules.car_brand_service.bean.BrandServiceBean;
import net.telvevio.xiaobihuan.modules.car_brand_service.bean.CustomerServiceListBean;
import net.telvevio.xiaobihuan.modules.goods.bean.ImChatPersonListResponseBean;
import net.telvevio.xiaobihuan.other.hxim.HXHelper;
import net.telvevio.xiaobihuan.other.hxim.ui.ChatActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import valvaria.library.selectcarstyle.model.bean.AllBrandBean;
import valvaria.library.selectcarstyle.model.bean.BrandListBean;
import valvaria.library.selectcarstyle.model.bean.SearchBrandResposeBean;
import valvaria.library.selectcarstyle.util.MessageUtil;
import net.telvevio.xiaobihuan.common.view.SideBar;

/**
 * 选车界面
 *
 */
public class CarBrandForServiceActivity extends BaseActivityByGushi {


    /**
     * Group headers for the brand list, index-aligned with brandGroups; the side bar's letter
     * lookup scans these strings.
     */
    private List<String> letterKeys = new ArrayList<>();
    /**
     * Children per letter group: brandGroups.get(g) holds the brands under letterKeys.get(g). Both
     * lists are cleared and refilled in place, because brandAdapter was handed these exact
     * instances in setupViews and would not see replacement lists.
     */
    private List<List<BrandListBean>> brandGroups = new ArrayList<>();
    private List<BrandListBean> brandList = new ArrayList<>();
    public static final int REQUEST_CODE = 1000;
    private CarBrandExpandableAdapter brandAdapter;
    /**
     * Id of the last tapped brand, passed to the chat screen as the "brandId" extra.
     */
    private String selectedBrandId;
    /**
     * Drawer groups, refilled in place by loadCustomerServices so serviceAdapter, which holds this
     * same instance, sees each new result.
     */
    List<CustomerServiceListBean> customerServiceList = new ArrayList<>();
    /**
     * IM user name of the tapped agent, kept in a field because the asynchronous login callback
     * reads it later to address the chat.
     */
    String serviceUsername;
    CustomerServiceExpandableAdapter serviceAdapter;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.sidrbar)
    SideBar sidrbar;
    @BindView(R.id.dialog)
    TextView dialog;
    @BindView(R.id.auto_search)
    EditText autoSearch;
    @BindView(R.id.expand_listview)
    ExpandableListView expandListview;
    @BindView(R.id.brandIconIv)
    ImageView brandIconIv;
    @BindView(R.id.brandNameTv)
    TextView brandNameTv;
    @BindView(R.id.servicesElv)
    ExpandableListView servicesElv;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;

    @Override
    protected int getLayout() {
        return R.layout.activity_car_brand_for_service;
    }


    /**
     * setupViews must run before loadBrands, since the brand callback notifies brandAdapter and
     * expands groups on expandListview.
     */
    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, "");
        setupViews();
        loadBrands();
    }

    private void setupViews() {
        //品牌展示列表设置
        expandListview.setGroupIndicator(null);
        expandListview.setFocusable(false);
        // The adapter receives the live letterKeys and brandGroups lists, which is why later
        // updates mutate them rather than reassign them.
        brandAdapter = new CarBrandExpandableAdapter(getContext(), letterKeys, brandGroups);
        expandListview.setAdapter(brandAdapter);
        expandListview.setOnChildClickListener(brandChildClickListener);

        //展示客服列表
        servicesElv.setGroupIndicator(null);
        servicesElv.setFocusable(false);
        serviceAdapter = new CustomerServiceExpandableAdapter(getContext(), customerServiceList);
        servicesElv.setAdapter(serviceAdapter);
        servicesElv.setOnChildClickListener(serviceChildClickListener);

        // The side bar writes the currently touched letter into this overlay view.
        sidrbar.setTextView(dialog);

        //设置右侧触摸监听
        sidrbar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                dialog.setText(s);
                // Matching uses contains, so a key such as "AB" would match both "A" and "B"; the
                // loop runs over every key, so when several match, the last match's scroll is the
                // one that sticks. For "C" with keys ["A","B","C"], group 2 is selected.
                for (int i = 0; i < letterKeys.size(); i++) {
                    String currentKey = letterKeys.get(i);
                    boolean contains = currentKey.contains(s);
                    if (contains) {
                        expandListview.setSelectedGroup(i);
                        final int finalI = i;
                        // The scroll is posted so it runs after the selection is applied. The
                        // group index is converted to a flat position because
                        // smoothScrollToPosition counts expanded children: with group 0 expanded
                        // to 3 children, group 1 sits at flat position 4.
                        expandListview.post(new Runnable() {
                            @Override
                            public void run() {
                                expandListview.smoothScrollToPosition(expandListview.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(finalI)));
                            }
                        });
                    }
                }

            }
        });
        // Long-press is disabled and focus is cleared so the search box is not active when the
        // screen opens.
        autoSearch.setLongClickable(false);
        autoSearch.clearFocus();
        autoSearch.setHint(Html.fromHtml(""));
        /*设置搜索文本监听*/
        autoSearch.addTextChangedListener(searchTextWatcher);
    }

    ExpandableListView.OnChildClickListener brandChildClickListener = new ExpandableListView.OnChildClickListener() {
        @Override
        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
            // groupPosition indexes a letter group in brandGroups, and childPosition indexes a
            // brand inside it.
            BrandListBean brandListBean = brandGroups.get(groupPosition).get(childPosition);
            String brandName = brandListBean.getBrandName();
            selectedBrandId = brandListBean.getBrandId();
            brandNameTv.setText(brandName);
            String access_token = getString(getContext(), Constant.access_token, "");
            // The brand name is passed through Uri.encode so spaces and non-ASCII characters stay
            // valid in the query string, and the stored token is appended after it.
            String iconUrl = "https://api-data.example/interface/timer/pic/carBrandPic.do?name=" + Uri.encode(brandName) + "&access_token=" + access_token;
            ImageLoaderUtil.loadNormal(getContext(), brandIconIv, iconUrl);
            // Loads this brand's agents; the drawer opens only if that request succeeds.
            loadCustomerServices(brandName);
            // Returning false reports the click as unhandled to the list.
            return false;
        }
    };

    /**
     * 点击进入客服聊天界面
     */
    ExpandableListView.OnChildClickListener serviceChildClickListener = new ExpandableListView.OnChildClickListener() {
        @Override
        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
            // Each CustomerServiceListBean is one drawer group, and its getData() list holds that
            // group's agents.
            CustomerServiceListBean customerServiceListBean = customerServiceList.get(groupPosition);
            List<BrandServiceBean> serviceListBeanData = customerServiceListBean.getData();
            BrandServiceBean brandServiceBean = serviceListBeanData.get(childPosition);
            serviceUsername = brandServiceBean.getIm_user_name();
            // Joins the current user's IM name and the agent's name with a comma, e.g.
            // "me,agent01", so one request returns profiles for both chat parties.
            String im_usernameParam = SpUtil.getString(getContext(), CommDatas.HXUSERNAME, "") + "," + serviceUsername;
            startServiceChat(im_usernameParam);
            return false;
        }
    };


    /**
     * 进入客服会话界面
     *
     * @param im_usernameParam
     */
    private void startServiceChat(String im_usernameParam) {

        // Read under Constant.ACCESSTOKEN, a different key from the Constant.access_token used by
        // the brand and icon requests.
        String accessToken = SpUtil.getString(getContext(), Constant.ACCESSTOKEN, "");
        Observable<ImChatPersonListResponseBean> imMemberObservable = RetrofitHelper.getBaseApis().getIMMember(accessToken, im_usernameParam);

        // The request runs on the io scheduler and its result is delivered on the main thread;
        // bindToLifecycle ends the stream with the activity's lifecycle.
        imMemberObservable.subscribeOn(Schedulers.io())

                .compose(bindToLifecycle())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImChatPersonListResponseBean>() {

                    @Override
                    public void onSubscribe(Disposable d1) {
                    }

                    @Override
                    public void onNext(ImChatPersonListResponseBean bean) {
                        if (bean == null) {
                            return;
                        }
                        // Only code 1000 proceeds to login; any other code shows the server's
                        // message instead.
                        if (bean.getCode() == 1000) {
                            List<ImChatPersonListResponseBean.ResultBean> lst = bean.getResult();
                            // Profiles are keyed by IM user name, so a duplicate name keeps the
                            // last entry in the list.
                            Map<String, EaseUser> aContactList = new HashMap<>();
                            for (int i = 0; i < lst.size(); i++) {
                                ImChatPersonListResponseBean.ResultBean member = lst.get(i);
                                EaseUser easeUser = new EaseUser(member.getIm_username());
                                easeUser.setAvatar(member.getIm_avatar());
                                easeUser.setNickname(member.getIm_nickname());
                                aContactList.put(member.getIm_username(), easeUser);
                            }
                            // Contacts are handed to HXHelper before login, so they are registered
                            // by the time the chat screen opens.
                            HXHelper.getInstance().setContactList(aContactList);
                            //缓存账号与密码。
                            String username = SpUtil.getString(getContext(), CommDatas.HXUSERNAME, "");
                            String password = SpUtil.getString(getContext(), CommDatas.HXPWD, "");
                            // If either stored credential is empty, the user sees a notice and no
                            // login is attempted.
                            if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
                                //聊天需要的帐号或密码不完整
                                MessageUtil.showNotice(getContext(), "聊天需要参数不完整");
                                return;
                            }
                            String MSG2 = "username" + username;
                            Log.e("TAG", MSG2);

                            //登陆环聊后再打开对话窗口
                            EMClient.getInstance().login(username, password, new EMCallBack() {
                                @Override
                                public void onSuccess() {
                                    String MSG = "登录环信成功！！";
                                    Log.e("TAG", MSG);
                                    // 获取当前用户信息
                                    HXHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo(getContext());
                                    // 去聊天吧
                                    Intent intent = new Intent(getContext(), ChatActivity.class);
                                    // The chat target comes from the serviceUsername field set at
                                    // tap time, not from the profile list.
                                    intent.putExtra("userId", serviceUsername);
                                    intent.putExtra("brandId", selectedBrandId);
                                    intent.putExtra("fragmentType", "");
                                    startActivity(intent);
                                    // Closing the picker means pressing back from the chat skips
                                    // this screen.
                                    finish();

                                }

                                @Override
                                public void onProgress(int i, String s) {
                                }

                                @Override
                                public void onError(int i, String s) {
                                    String MSG = "";
                                    Log.e("TAG", MSG);
                                    // The notice is wrapped in runOnUiThread so the UI call is
                                    // made from the main thread.
                                    runOnUiThread(() -> MessageUtil.showNotice(getContext(), "服务异常，请稍后重试"));
                                }
                            });


                        } else {
                            String message = bean.getMessage();
                            MessageUtil.showNotice(getContext(), message);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtil.showShort(getContext(), "");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * startLoading is paired with the stopLoading calls in brandSearchCallback; an empty keyword
     * requests the whole brand list.
     */
    private void loadBrands() {
        startLoading();
        String accessToken = getString(getContext(), Constant.access_token, "");
        Call<SearchBrandResposeBean> searchBrandResposeBeanCall = RetrofitHelper2.getUdateApis().brandSearchBrand("", accessToken);
        searchBrandResposeBeanCall.enqueue(brandSearchCallback);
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
            // Every edit sends a request carrying the full current text, and results are applied
            // in the order the responses arrive.
            String string = s.toString();
            String access_token = getString(getContext(), Constant.access_token, "");

            Call<SearchBrandResposeBean> searchBrandResposeBeanCall = RetrofitHelper2.getUdateApis().brandSearchBrand(string, access_token);
            searchBrandResposeBeanCall.enqueue(brandSearchCallback);

        }
    };
    /**
     * Shared by the initial load and every search, so both paths rebuild the list the same way.
     */
    Callback<SearchBrandResposeBean> brandSearchCallback = new Callback<SearchBrandResposeBean>() {
        @Override
        public void onResponse(Call<SearchBrandResposeBean> call, Response<SearchBrandResposeBean> response) {
            stopLoading();
            int responseCode = response.code();
            // An HTTP 401 goes to the inherited getAccess_token; this callback itself does not
            // resend the search.
            if (responseCode != 401) {
                SearchBrandResposeBean brandResposeBean = response.body();
                // An empty body returns silently; the loading indicator has already been stopped
                // above.
                if (brandResposeBean == null) {
                    return;
                }
                String code = brandResposeBean.getCode();
                // Only code "000000" updates the list; any other code shows the server's message.
                if ("000000".equals(code)) {
                    List<AllBrandBean> all_brand = brandResposeBean.getData().getAll_brand();
                    List<String> all_letter = brandResposeBean.getData().getAll_letter();
                    String[] array = all_letter.toArray(new String[all_letter.size()]);
                    List<String> firstKey = new ArrayList<>();
                    List<List<BrandListBean>> brandBeanListList = new ArrayList<>();
                    // Each AllBrandBean becomes one group: its letter goes to firstKey, and each
                    // name is wrapped in a BrandListBean with only the name set. For example,
                    // {t_letter "B", brand_list ["BMW","Buick"]} gives key "B" with two children.
                    for (int i = 0; i < all_brand.size(); i++) {
                        AllBrandBean allBrandBean = all_brand.get(i);
                        String t_letter = allBrandBean.getT_letter();
                        firstKey.add(t_letter);
                        List<String> brand_list = allBrandBean.getBrand_list();
                        List<BrandListBean> brandBeanList = new ArrayList<BrandListBean>();
                        for (int j = 0; j < brand_list.size(); j++) {
                            String brandName = brand_list.get(j);
                            BrandListBean brandBean = new BrandListBean();
                            brandBean.setBrandName(brandName);
                            brandBeanList.add(brandBean);
                        }
                        brandBeanListList.add(brandBeanList);
                    }
                    // Results are built in local lists and then swapped into the shared ones, so
                    // the adapter never sees a partly built state.
                    letterKeys.clear();
                    letterKeys.addAll(firstKey);
                    brandGroups.clear();
                    brandGroups.addAll(brandBeanListList);
                    brandAdapter.notifyDataSetChanged();
                    //展开所有组
                    for (int i = 0; i < letterKeys.size(); i++) {
                        if (expandListview != null) {
                            expandListview.expandGroup(i);
                        }
                    }
                } else {
                    MessageUtil.show(getContext(), brandResposeBean.getMessage());
                }
            } else {
                //token失效，刷新token
                getAccess_token();
            }
        }

        @Override
        public void onFailure(Call<SearchBrandResposeBean> call, Throwable t) {
            stopLoading();
            t.printStackTrace();
            MessageUtil.show(getContext(), "");
        }
    };

    /**
     * 获取客服列表
     */
    private void loadCustomerServices(String brandName) {
        // Paired with the stopLoading calls in onNext and onError.
        startLoading();

        Observable<PhpHttpResponse<ApplicationGetCustomerServiceBean>> getCustomerServiceObservable = RetrofitHelper.getBaseApis().applicationGetCustomerService(brandName);

        getCustomerServiceObservable.subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PhpHttpResponse<ApplicationGetCustomerServiceBean>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(PhpHttpResponse<ApplicationGetCustomerServiceBean> response) {
                        stopLoading();
                        int code = response.getCode();

                        if (1000 == code) {
                            ApplicationGetCustomerServiceBean result = response.getResult();
                            // This local variable shadows the field, which is why the field is
                            // reached through CarBrandForServiceActivity.this.
                            List<CustomerServiceListBean> customerServiceList = result.getCustomerServiceList();
                            // A null list leaves the previous drawer contents in place and keeps
                            // the drawer closed.
                            if (customerServiceList != null) {
                                CarBrandForServiceActivity.this.customerServiceList.clear();
                                CarBrandForServiceActivity.this.customerServiceList.addAll(customerServiceList);
                                serviceAdapter.notifyDataSetChanged();
                                //展开所有组
                                for (int i = 0; i < customerServiceList.size(); i++) {
                                    if (servicesElv != null) {
                                        servicesElv.expandGroup(i);
                                    }
                                }
                                // The drawer opens only after a successful reply with a non-null
                                // list, and it opens from the right edge.
                                drawerLayout.openDrawer(Gravity.RIGHT);
                            }
                        } else {
                            MessageUtil.show(getContext(), response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                        e.printStackTrace();
                        ToastUtil.showShort(getContext(), "");
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    /**
     * Contract for reporting a chosen brand together with its list position.
     */
    public interface OnBrandSelectedListener {

        void onBrandSelected(BrandListBean brandListBean, int position);
    }

}
