/*
 * Fills three spinners with width, ratio and rim-size strings, either from a TyreBean passed in
 * the intent or, when none is passed, from one server request whose nested spec tree is flattened
 * into the same three lists. Each spinner's listener records the picked position, and the search
 * handler reads the lists at those positions to build its result intent. initSpinners must run
 * after the lists are in place, because each ArrayAdapter wraps the list object itself. On the
 * server path it runs again once the lists are filled, so a "params" preselection can find its
 * entries.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.bean.TyreBean;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper2;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.GetTyreSpecAllResponseBean;

/**
 * Lets the user pick a tyre width, aspect ratio and rim size from three spinners, from the TyreBean
 * in the "data" extra or else from the server. On search the screen returns RESULT_OK with "info",
 * "tyreProperty" and the width, ratio and size extras.
 */
public class TyreFiltrateParameterActivity extends BaseActivityByGushi {
    public static final String TAG = TyreFiltrateParameterActivity.class.getSimpleName();
    /**
     * Extra names for the separate width, ratio and size strings in the result intent.
     */
    public static final String WIDTH_KEY = "width";
    public static final String RATIO_KEY = "ratio";
    public static final String SIZE_KEY = "size";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.imageIv)
    ImageView imageIv;
    @BindView(R.id.widthSpinner)
    Spinner widthSpinner;
    @BindView(R.id.flatnessSpinner)
    Spinner flatnessSpinner;
    @BindView(R.id.diameterSpinner)
    Spinner diameterSpinner;
    @BindView(R.id.searchBtn)
    Button searchBtn;
    /**
     * Holds the spec tree from the last server reply; its top level gives the widths, and only its
     * first entry's children feed the other two spinners.
     */
    List<GetTyreSpecAllResponseBean.DataBean.TyreSpecBean> tyreSpecs = new ArrayList<>();
    /**
     * Set to first names on a server load and updated by the listeners; onSearchBtnClicked reads
     * the lists by index instead of these.
     */
    String widthValue;
    String ratioValue;
    String sizeValue;

    /**
     * Positions last reported by the spinner listeners, 0 until a selection arrives;
     * onSearchBtnClicked indexes the three lists with them.
     */
    private int widthIndex;
    private int ratioIndex;
    private int sizeIndex;

    /**
     * Backing lists for the adapters. On the TyreBean path the bean's lists replace them before
     * initSpinners. On the server path these same instances are appended to, which is why
     * notifyDataSetChanged can show the new rows.
     */
    List<String> widthList = new ArrayList<>();
    List<String> ratioList = new ArrayList<>();
    List<String> sizeList = new ArrayList<>();
    List<GetTyreSpecAllResponseBean.DataBean.TyreSpecBean> pendingSpecs = new ArrayList<>();
    List<GetTyreSpecAllResponseBean.DataBean.TyreSpecBean> cachedSpecs = new ArrayList<>();

    ArrayAdapter widthAdapter;
    ArrayAdapter ratioAdapter;
    ArrayAdapter sizeAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_tyre_filtrate_parameter;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, "自选规格");
        // Without the "data" extra the sizes are fetched from the server.
        TyreBean tyreBean = (TyreBean) getIntent().getSerializableExtra("data");
        if (tyreBean != null) {
            widthList = tyreBean.getWidth();
            ratioList = tyreBean.getRatio();
            sizeList = tyreBean.getSize();
        }

        initSpinners();
        // Runs after initSpinners, so the adapters already wrap the empty lists that the reply
        // will fill.
        if (tyreBean == null) {
            loadTyreSpecs();
        }
    }

    /**
     * Keeps widthIndex and widthValue in step with the width spinner; position indexes widthList
     * because the adapter was built over that list.
     */
    AdapterView.OnItemSelectedListener widthSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            Log.w(TAG, "widthOnItemSelectedListener onItemSelected:  position = " + position + " id = " + id);
            widthIndex = position;
            widthValue = widthList.get(widthIndex);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    /**
     * Same as the width listener, for the ratio spinner and ratioList.
     */
    AdapterView.OnItemSelectedListener ratioSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            Log.w(TAG, "ratioOnItemSelectedListener onItemSelected:  position = " + position + " id = " + id);
            ratioIndex = position;
            ratioValue = ratioList.get(ratioIndex);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };
    /**
     * Same as the width listener, for the diameter spinner and sizeList.
     */
    AdapterView.OnItemSelectedListener sizeSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            Log.w(TAG, "sizeOnItemSelectedListener onItemSelected:  position = " + position + " id = " + id);
            sizeIndex = position;
            sizeValue = sizeList.get(sizeIndex);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    /**
     * Builds one ArrayAdapter per spinner over the current list objects, attaches the listeners,
     * then applies an optional preselection from the "params" extra.
     */
    void initSpinners() {
        //宽度
        widthAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, widthList);
        widthAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        widthSpinner.setAdapter(widthAdapter);
        widthSpinner.setOnItemSelectedListener(widthSelectedListener);

        //扁平比
        ratioAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, ratioList);
        ratioAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        flatnessSpinner.setAdapter(ratioAdapter);
        flatnessSpinner.setOnItemSelectedListener(ratioSelectedListener);

        //尺寸
        sizeAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, sizeList);
        sizeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        diameterSpinner.setAdapter(sizeAdapter);
        diameterSpinner.setOnItemSelectedListener(sizeSelectedListener);

        /**
         * 轮胎信息回选
         * 格式: 宽度/扁平比R尺寸
         */
        String params = getIntent().getStringExtra("params");
        if (params != null) {
            String[] split = params.split("/");
            String width = split[0];
            String[] split1 = split[1].split("R");
            String ratio = split1[0];
            String size = split1[1];

            // These locals shadow the index fields; the fields change only when the listeners
            // report the new selection.
            int widthIndex = widthList.indexOf(width);
            int ratioIndex = ratioList.indexOf(ratio);
            int sizeIndex = sizeList.indexOf(size);

            widthSpinner.setSelection(widthIndex);
            flatnessSpinner.setSelection(ratioIndex);
            diameterSpinner.setSelection(sizeIndex);

        }
    }

    /**
     * Requests the whole spec tree once on the io scheduler and handles the reply on the main
     * thread; bindToLifecycle ties the subscription to this activity's lifecycle.
     */
    void loadTyreSpecs() {
        startLoading();
        // The stored access token, with an empty-string default, is the request's only argument.
        String accessToken = getString(getContext(), Constant.access_token, "");
        Observable<GetTyreSpecAllResponseBean> getTyreSpecAllResponseBeanObservable = RetrofitHelper2.getUdateApis().powerCarModelGetTyreSpecAll(accessToken);
        getTyreSpecAllResponseBeanObservable.subscribeOn(Schedulers.io())
                .compose(this.<GetTyreSpecAllResponseBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetTyreSpecAllResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GetTyreSpecAllResponseBean getTyreSpecAllResponseBean) {
                        // Stopped before any branch, so a null or rejected reply does not leave
                        // the loading indicator showing.
                        stopLoading();
                        // A null reply calls getAccess_token and leaves the lists empty, so the
                        // search button returns early until they are filled.
                        if (getTyreSpecAllResponseBean == null) {
                            getAccess_token();
                            return;
                        }
                        if (getTyreSpecAllResponseBean != null) {
                            String code = getTyreSpecAllResponseBean.getCode();
                            // Only the code "000000" fills the lists; any other code shows the
                            // server message and goes through the same onError handler as a failed
                            // request.
                            if ("000000".equals(code)) {
                                final GetTyreSpecAllResponseBean.DataBean data = getTyreSpecAllResponseBean.getData();

                                tyreSpecs = data.getResult();

                                // Widths are the names of every top-level entry, appended in
                                // server order.
                                GetTyreSpecAllResponseBean.DataBean.TyreSpecBean widthTyreSpecBean = tyreSpecs.get(0);
                                widthValue = widthTyreSpecBean.getName();
                                for (int i = 0; i < tyreSpecs.size(); i++) {
                                    GetTyreSpecAllResponseBean.DataBean.TyreSpecBean tyreSpecBean = tyreSpecs.get(i);
                                    tyreSpecBean.getId();
                                    String name = tyreSpecBean.getName();
                                    widthList.add(name);
                                }

                                GetTyreSpecAllResponseBean.DataBean.TyreSpecBean tyreSpecBean = tyreSpecs.get(0);
                                ratioValue = tyreSpecBean.getName();
                                // Ratios come only from the first width's children, and sizes only
                                // from the first ratio's children, so the ratio and size lists do
                                // not change with later width choices.
                                List<GetTyreSpecAllResponseBean.DataBean.TyreSpecBean> tyreSpecListChild = tyreSpecBean.getTyreSpecListChild();
                                for (int i = 0; i < tyreSpecListChild.size(); i++) {
                                    GetTyreSpecAllResponseBean.DataBean.TyreSpecBean tyreSpecBean1 = tyreSpecListChild.get(i);
                                    tyreSpecBean1.getId();
                                    String name = tyreSpecBean1.getName();
                                    ratioList.add(name);
                                }

                                GetTyreSpecAllResponseBean.DataBean.TyreSpecBean tyreSpecBean1 = tyreSpecListChild.get(0);
                                sizeValue = tyreSpecBean1.getName();
                                List<GetTyreSpecAllResponseBean.DataBean.TyreSpecBean> tyreSpecListChild1 = tyreSpecBean1.getTyreSpecListChild();
                                for (int i = 0; i < tyreSpecListChild1.size(); i++) {
                                    GetTyreSpecAllResponseBean.DataBean.TyreSpecBean tyreSpecBean2 = tyreSpecListChild1.get(i);
                                    tyreSpecBean2.getId();
                                    String name = tyreSpecBean2.getName();
                                    sizeList.add(name);
                                }
                                widthAdapter.notifyDataSetChanged();
                                ratioAdapter.notifyDataSetChanged();
                                sizeAdapter.notifyDataSetChanged();
                                // Rebinds the filled lists so the previous choice is preselected.
                                initSpinners();

                            } else {
                                ToastUtil.show(getContext(), getTyreSpecAllResponseBean.getMessage());
                                onError(new Throwable("返回值code 不对"));

                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Shows a generic failure toast; the lists keep whatever they held before.
                        stopLoading();
                        e.printStackTrace();
                        ToastUtil.show(getContext(), "请求失败, 请重试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Builds the result from the three lists at the stored positions and closes the screen.
     */
    @OnClick(R.id.searchBtn)
    public void onSearchBtnClicked() {
        // Returns without setting a result while any list is empty, for example before the server
        // reply arrives.
        if (widthList.isEmpty() || ratioList.isEmpty() || sizeList.isEmpty()) {
            return;
        }
        Intent intent = new Intent();
        String data = "胎宽比" + widthList.get(widthIndex) + " 扁平比" + ratioList.get(ratioIndex) + " 直径" + sizeList.get(sizeIndex);
        intent.putExtra("info", data);
        // With 205, 55 and 16 selected this gives "205/55R16", the same format initSpinners parses
        // from the "params" extra.
        String tyreProperty = widthList.get(widthIndex) + "/" + ratioList.get(ratioIndex) + "R" + sizeList.get(sizeIndex);
        intent.putExtra("tyreProperty", tyreProperty);
        intent.putExtra(WIDTH_KEY, widthList.get(widthIndex));
        intent.putExtra(RATIO_KEY, ratioList.get(ratioIndex));
        intent.putExtra(SIZE_KEY, sizeList.get(sizeIndex));
        // RESULT_OK and finish hand this intent back to the activity that started this screen for
        // a result.
        setResult(RESULT_OK, intent);
        finish();
    }
}
