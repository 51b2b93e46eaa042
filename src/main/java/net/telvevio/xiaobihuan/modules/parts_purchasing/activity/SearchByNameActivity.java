/*
 * Lets the user pick a part by typing and returns it to the calling screen as an activity result.
 * The intent's tid chooses the mode. When tid is empty, the box accepts only ASCII letters and
 * digits and searches by original part number and brand; otherwise it searches by name within tid
 * and the VIN. queryParts refills the shared partList that PartsNameAdapter displays. Tapping a
 * row, or the ensure_title label, ends in setResult with the "position" received at launch, then
 * finish. The confirm label runs a search, while ensure_title returns the typed text directly
 * without any query.
 */
package net.telvevio.xiaobihuan.modules.parts_purchasing.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;

import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQiAPI;
import net.telvevio.xiaobihuan.common.entity.FFCallback;
import net.telvevio.xiaobihuan.common.entity.GenericEntity;
import net.telvevio.xiaobihuan.common.utils.ParamsAddSystemInfo;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.epc.bean.PartBean;
import net.telvevio.xiaobihuan.modules.parts_purchasing.adapter.PartsNameAdapter;

/**
 * 输入配件名称
 */

public class SearchByNameActivity extends BaseActivityByGushi {


    private static final String TAG = SearchByNameActivity.class.getSimpleName();
    @BindView(R.id.sv_search_by_name)
    EditText svSearchByName;
    @BindView(R.id.rc_parts_result)
    RecyclerView rcPartsResult;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    @BindView(R.id.ensure_title)
    TextView ensure_title;
    List<PartBean.ListBean> partList = new ArrayList<>();
    String tid;
    PartsNameAdapter partsAdapter;
    /**
     * Index received from the caller and echoed back unchanged in every result, so the caller can
     * tell which of its rows the chosen part belongs to.
     */
    private int returnPosition;
    private String brandName;
    private String vinCode;

    @Override
    protected int getLayout() {
        return R.layout.search_by_name_activity;
    }


    @Override
    protected void initEventAndData() {
        Intent intent = getContext().getIntent();
        // An empty tid is what every later branch tests to choose part-number mode over name mode.
        returnPosition = intent.getIntExtra("position",0);
        tid = intent.getStringExtra("tid");
        String partName = intent.getStringExtra("partName");
        brandName = intent.getStringExtra("brandName");
        vinCode = intent.getStringExtra("vinCode");


        applyInitialPartName(partName);

        svSearchByName.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Checking ACTION_DOWN keeps one Enter press from querying twice, once on key down
                // and again on key up. Returning false lets the EditText still handle the key
                // itself.
                if (KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN  ) {
                    queryParts(svSearchByName.getText().toString());
                }
                return false;
            }
        });

        rcPartsResult.setLayoutManager(new LinearLayoutManager(this));
        // The third argument tells the adapter whether the screen is in part-number mode (tid
        // empty).
        partsAdapter = new PartsNameAdapter(this, partList, TextUtils.isEmpty(tid));
        partsAdapter.setItemClickListener(itemClickListener);
        rcPartsResult.setAdapter(partsAdapter);
        svSearchByName.setFocusable(true);
        svSearchByName.setFocusableInTouchMode(true);
        svSearchByName.requestFocus();

        ensure_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitTypedName();
            }
        });

        if (TextUtils.isEmpty(tid)){
            svSearchByName.setHint("请输入原厂零件号(非中文)");
        }

        //添加提示效果
        svSearchByName.addTextChangedListener(new TextWatcher() {
            /**
             * 变化前的事件
             * @param s 变化前的字符串
             * @param start 变化的起始位置
             * @param count 将被替换的字符数
             * @param after 替换后的新字符数
             */
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            /**
             * 在输入之时
             * @param s 改变之后的字符串
             * @param start 改变的起始位置
             * @param before 被替换的旧字符数，通常用于删除
             * @param count 新输入的字符数，通常用于输入
             */
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // In part-number mode, every character outside a-z, A-Z and 0-9 is stripped as it
                // is typed; for example, "AB-12 3" becomes "AB123". setText fires this watcher
                // again, and the equality check stops that second pass from looping. setSelection
                // puts the cursor back at the end.
                if (TextUtils.isEmpty(tid)) {
                    String str = svSearchByName.getText().toString();
                    String regEx = "[^a-zA-Z0-9]";
                    Pattern p = Pattern.compile(regEx);
                    Matcher m = p.matcher(str);
                    String after = m.replaceAll("").trim();
                    if (!str.equals(after)) {
                        svSearchByName.setText(after);
                        svSearchByName.setSelection(after.length());
                    }
                }
            }

            /**
             * 变化后的事件
             * @param s 最终变化的字符串
             */
            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the typed text, trimmed, into the ensure_title label so the user sees
                // what a direct submission would send.
                if (s.toString().length() != 0) {
                    ensure_title.setText("直接使用\"" + s.toString().trim() + "\"询价");
                } else {
                    ensure_title.setText("请输入关键字进行询价");
                }
            }
        });
    }

    private void applyInitialPartName(String partName) {
        // In part-number mode, an incoming name containing anything other than ASCII letters and
        // digits, such as a space or hyphen, is rejected with a toast. The box is then left empty
        // and no search runs.
        if (!TextUtils.isEmpty(partName) && TextUtils.isEmpty(tid)) {
            //检查是否含有非字母数字字符
            String str = partName;
            String regEx = "[^a-zA-Z0-9]";
            Pattern p = Pattern.compile(regEx);
            Matcher m = p.matcher(str);
            String after = m.replaceAll("").trim();
            if (!str.equals(after)) {
                ToastUtil.show(this, "存在中文字符，请重新输入");
                return;
            }
        }

        // A valid preset name fills the box and starts a search immediately, so the list is
        // populated when the screen opens.
        if (!TextUtils.isEmpty(partName)) {
            svSearchByName.setText(partName);
            ensure_title.setText("直接使用\"" + partName + "\"询价");
            queryParts(partName);
        }
    }

    /**
     * Both branches replace partList wholesale on result code 1000 and refresh the adapter. Any
     * other code shows a toast and leaves the old list in place. stopLoading runs on both success
     * and error, so the spinner started here is always cleared.
     */
    private void queryParts(String timer_name) {
        startLoading();
        // Part-number mode requests only the first page of 20 results.
        if (TextUtils.isEmpty(tid)) {
            ((PostRequest) com.lzy.okgo.OkGo.post(UQiAPI.getquerysalesvehiclebyoe)
                    .params("oe", timer_name)//oe  原厂零件号
                    .params("brand", brandName)
                    .params("pageIndex", 0)
                    .params("pageSize", 20)
                    .params(ParamsAddSystemInfo.getToken(this)))
                    .execute(new FFCallback<GenericEntity<PartBean>>() {
                        @Override
                        public void onSuccess(Response<GenericEntity<PartBean>> response) {
                            if (response.body().getCode() == 1000) {
                                partList.clear();
                                partList.addAll(response.body().getResult().getList());
                                partsAdapter.notifyDataSetChanged();
                            } else {
                                ToastUtil.show(SearchByNameActivity.this, "未查询到相关数据");
                            }
                            stopLoading();
                        }

                        @Override
                        public void onError(Response<GenericEntity<PartBean>> response) {
                            stopLoading();
                        }
                    });
        } else {
            ((PostRequest) com.lzy.okgo.OkGo.post(UQiAPI.partslistbyname)
                    .params("timer_name", timer_name)
                    .params("sid", tid)
                    .params("vin", vinCode)
                    .params(ParamsAddSystemInfo.getToken(this)))
                    .execute(new FFCallback<GenericEntity<PartBean>>() {
                        @Override
                        public void onSuccess(Response<GenericEntity<PartBean>> response) {
                            if (response.body().getCode() == 1000) {
                                partList.clear();
                                partList.addAll(response.body().getResult().getList());
                                partsAdapter.notifyDataSetChanged();
                            } else {
                                ToastUtil.show(SearchByNameActivity.this, response.body().getMessage());
                            }
                            stopLoading();
                        }

                        @Override
                        public void onError(Response<GenericEntity<PartBean>> response) {
                            stopLoading();
                        }
                    });
        }

    }


    //Item 点击事件
    private PartsNameAdapter.PartNameClickListener itemClickListener = new PartsNameAdapter.PartNameClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // In part-number mode, tapping a row does not return it directly. A second name query
            // is sent, and the result is chosen from that response.
            if (TextUtils.isEmpty(tid)) {
                String name = partList.get(0).getRepPartNo();
                if (TextUtils.isEmpty(name)){
                    name = svSearchByName.getText().toString();
                }
                startLoading();
                ((PostRequest) com.lzy.okgo.OkGo.post(UQiAPI.partslistbyname)
                        .params("timer_name", name)
                        .params("sid", partList.get(0).getMjsid())
                        .params(ParamsAddSystemInfo.getToken(SearchByNameActivity.this)))
                        .execute(new FFCallback<GenericEntity<PartBean>>() {
                            @Override
                            public void onSuccess(Response<GenericEntity<PartBean>> response) {
                                if (response.body().getCode() == 1000) {
                                    List<PartBean.ListBean> lists = response.body().getResult().getList();

                                    // Non-empty response: the list is replaced and its first entry
                                    // is returned.
                                    if (lists.size() > 0){
                                        partList.clear();
                                        partList.addAll(lists);

                                        final PartBean.ListBean bean = partList.get(0);

                                        returnPart(bean);

                                    }else{
                                        // Empty response: a bean is built from the current list's
                                        // first name and the typed text as its part number, so the
                                        // caller still receives a result.
                                        PartBean.ListBean bean = new PartBean.ListBean();
                                        bean.setStdPartName(partList.get(0).getStdPartName());
                                        bean.setPartNumber(svSearchByName.getText().toString());
                                        returnPart(bean);
                                    }
                                } else {
                                    ToastUtil.show(SearchByNameActivity.this, response.body().getMessage());
                                }
                                stopLoading();
                            }

                            @Override
                            public void onError(Response<GenericEntity<PartBean>> response) {
                                stopLoading();
                            }
                        });
            } else {
                // Name mode returns the tapped row as is.
                final PartBean.ListBean bean = partList.get(position);
                returnPart(bean);
            }
        }
    };

    /**
     * Packs tid, the original position and the chosen bean into the result intent. finish closes
     * the screen so the caller receives RESULT_OK.
     */
    private void returnPart(final PartBean.ListBean bean) {
        Intent intent = new Intent();
        intent.putExtra("tid", tid);
        intent.putExtra("position", returnPosition);
        intent.putExtra("bean", bean);
        setResult(RESULT_OK, intent);

        finish();
    }

    void submitTypedName() {
        //得到输入框的内容.
        String timer_name = svSearchByName.getText().toString();
        // Whitespace-only input such as "   " trims to empty and is rejected, so nothing is
        // returned.
        if (TextUtils.isEmpty(timer_name.trim()) || "".equals(timer_name)) {
            ToastUtil.showShort(getContext(), "内容不能为空！");
            return;
        }
        Intent intent = new Intent();
        PartBean.ListBean bean = new PartBean.ListBean();
        // With no tid, the typed text is treated as a part number and the name is set to "无".
        // Otherwise the text becomes the part name and tid is sent back. The price is "无" in both
        // cases, because no lookup took place.
        if (TextUtils.isEmpty(tid)) {//如果tid为空，则是输入的原厂零件号查询
            bean.setPartNumber(timer_name);
            bean.setStdPartName("无");
        } else{
            bean.setStdPartName(timer_name);
            intent.putExtra("tid", tid);
        }
        bean.setPartPrice("无");
        intent.putExtra("bean",bean);
        intent.putExtra("position", returnPosition);
        setResult(RESULT_OK,intent);
        finish();
    }

    @OnClick(R.id.tv_confirm)
    public void onViewClicked() {
        //得到输入框的内容.
        String timer_name = svSearchByName.getText().toString();
        // Uses the same empty and whitespace check as submitTypedName, but then searches instead
        // of returning the raw text.
        if (TextUtils.isEmpty(timer_name.trim()) || "".equals(timer_name)) {
            ToastUtil.showShort(getContext(), "内容不能为空！");
            return;
        }

        queryParts(svSearchByName.getText().toString());

    }
}
