/*
 * Shows one level of a category tree as a list and returns the item the user picks to the caller,
 * using result code 100 and the extra "item". The "child" extra supplies the rows, "father"
 * supplies the parent node, and "select" supplies items whose ids mark matching rows as selected.
 * Tapping a row that has children starts another instance of this screen for that level and passes
 * the same selection down. Tapping a leaf returns it. Each level's onActivityResult forwards a
 * returned item and finishes, so a leaf chosen several levels deep closes the whole chain back to
 * the first caller.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.easy_damage_part.adapter.EasyTypeSelectAdaper;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.ClassfiyBean2;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.ClassfiyBean2.ClasstreeItem;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EasyTypeSelect extends BaseActivityByGushi {

    /**
     * Node whose children are listed here. It is returned unchanged when the search-all view is
     * tapped.
     */
    ClasstreeItem fatherItem;

    @BindView(R.id.toolbar2)
    Toolbar toolbar;

    @BindView(R.id.recycle_view_classified)
    RecyclerView mClassifiRecycleView;

    /**
     * Rows backing the adapter. Click positions index into this list, so it must only change
     * together with an adapter notification.
     */
    ArrayList<ClasstreeItem> classtreeItems = new ArrayList<>();
    /**
     * Items carried in from the caller. Only their ids are compared against the rows.
     */
    ArrayList<ClasstreeItem> selectedItems = new ArrayList<>();
    private EasyTypeSelectAdaper adapter;

    @BindView(R.id.serchall)
    TextView serchall;


    @Override
    protected int getLayout() {
        return R.layout.activity_easy_type_select;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar,"易损件");

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mClassifiRecycleView.setLayoutManager(layoutManager);

        ArrayList<ClasstreeItem> mClaissfyList2 = (ArrayList<ClasstreeItem>)getIntent().getSerializableExtra("child");
        fatherItem = (ClasstreeItem)getIntent().getSerializableExtra("father");
        // If the child list is missing or empty, the screen stays empty and serchall gets no click
        // listener.
        if (mClaissfyList2 != null && mClaissfyList2.size() > 0) {
            classtreeItems.addAll(mClaissfyList2);
            ClasstreeItem item = classtreeItems.get(0);
            // The first row's level decides for the whole list. At level "1" the search-all view
            // is hidden, so there is no parent to return.
            if (item.getLevel().equals("1")) {
                serchall.setVisibility(View.GONE);
            } else {
                serchall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // If no "father" extra was sent, the tap does nothing.
                        if (fatherItem != null) {

                            Intent intent = new Intent();
                            intent.putExtra("item",fatherItem);
                            setResult(100,intent);
                            finish();
                        }
                    }
                });
            }
        }

        ArrayList<ClasstreeItem> sel = (ArrayList<ClasstreeItem>)getIntent().getSerializableExtra("select");
        if (sel != null && sel.size() > 0) {
            selectedItems.addAll(sel);
        }
        // A row is marked selected when any carried-in item shares its id. For example, rows with
        // ids 3 and 7 and a selection of [7] leave only row 7 flagged. Flags are only ever set to
        // true here, never cleared.
        for (ClasstreeItem item : classtreeItems) {
            for (ClasstreeItem item1 : selectedItems)
            if (item.getId().equals(item1.getId())) {
                item.setSelected(true);
            }
        }

        mClassifiRecycleView.addItemDecoration(new DividerItemDecoration(getContext(),DividerItemDecoration.VERTICAL));
        adapter = new EasyTypeSelectAdaper(getContext(),classtreeItems);
        mClassifiRecycleView.setAdapter(adapter);

        adapter.setItemClickListener(new EasyTypeSelectAdaper.TypeSelectItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ClasstreeItem item = classtreeItems.get(position);
                // A row with children opens a deeper level under request code 100 instead of
                // returning.
                if (item.getChildList().size() > 0) {
                    Intent itent = new Intent(EasyTypeSelect.this,EasyTypeSelect.class);
                    itent.putExtra("child",(Serializable)item.getChildList());
                    itent.putExtra("father",item);
                    // The whole selection list is passed down so that deeper levels mark the same
                    // ids.
                    itent.putExtra("select",EasyTypeSelect.this.selectedItems);
                    startActivityForResult(itent,100);
                } else {

                    Intent intent = new Intent();
                    intent.putExtra("item",item);
                    setResult(100,intent);
                    finish();
                }
            }
        });
    }

    /**
     * 获取分类
     */
    private void loadData() {
        // Requests the tree with the argument "2". The callback then replaces the rows.
        startLoading();
        Call<ClassfiyBean2> classTreeCall = RetrofitHelper.getBaseApis().getUsergoodsclasstree("2");
        classTreeCall.enqueue(classifyCallback);
    }

    /**
     * On code 1000 with a non-null tree, the rows are replaced in place and the adapter is
     * refreshed. A missing body shows a network-error toast, and any other code shows the server's
     * message.
     */
    Callback<ClassfiyBean2> classifyCallback = new Callback<ClassfiyBean2>() {
        @Override
        public void onResponse(Call<ClassfiyBean2> call, Response<ClassfiyBean2> response) {
            stopLoading();
            ClassfiyBean2 responseBean = response.body();
            if (responseBean == null) {
                ToastUtil.showShort(getContext(), "网络异常！");
                return;
            }
            if (responseBean.getCode() == 1000) {
                List<ClasstreeItem> result = responseBean.getResult().getClasstree();
                if (result != null) {
                    classtreeItems.clear();
                    classtreeItems.addAll(result);
                    adapter.notifyDataSetChanged();
                }
            } else {
                ToastUtil.showShort(getContext(), responseBean.getMessage());
            }

        }

        @Override
        public void onFailure(Call<ClassfiyBean2> call, Throwable throwable) {
            throwable.printStackTrace();
            stopLoading();
            ToastUtil.showShort(getContext(), "请求失败！");
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a result from a deeper instance of this screen, where both codes are 100, is
        // forwarded. The same item is passed up and this level closes. Backing out of the deeper
        // level returns a cancelled result, so this level stays open.
        if (requestCode == 100 && resultCode == 100) {

            ClasstreeItem item = (ClasstreeItem)data.getSerializableExtra("item");
            if (item != null) {
                Intent intent = new Intent();
                intent.putExtra("item",item);
                setResult(100,intent);
                finish();
            }
        }
    }
}
