/*
 * Lets the user review and trim a list of chosen suppliers, then returns the final list to the
 * caller. initEventAndData() copies the "mSelectedStoreList" extra into selectedStores, which the
 * adapter shows and edits in place. The add button does one of two things: it replaces the
 * selection with the "allStoreList" extra, or it opens the supplier picker, whose result
 * onActivityResult merges in by store id. The toolbar's navigation button finishes with RESULT_OK
 * and the list under "selectedList", or shows a toast and stays open if the list is empty.
 */
package net.telvevio.xiaobihuan.modules.enquiry.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.ShopEntity2;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.activity.SupplierStoerListActivity;
import net.telvevio.xiaobihuan.modules.enquiry.adapter.StoreSelectAdapter;
import net.telvevio.xiaobihuan.navigation.Navigator;

/**
 * 供应商列表
 */
public class SelectedStoerListActivity extends BaseActivityByGushi {

    private static final String TAG = SelectedStoerListActivity.class.getSimpleName();

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.checked_listview)
    ListView checkedListview;
    @BindView(R.id.btn_add)
    Button btnAdd;

    private StoreSelectAdapter adapter;
    /**
     * Owned by this activity and shared with the adapter, so each change here must be followed by
     * notifyDataSetChanged().
     */
    private ArrayList<ShopEntity2> selectedStores = new ArrayList<>();
    /**
     * Null when the caller sends no "allStoreList"; this decides which branch the add button
     * takes.
     */
    private ArrayList<ShopEntity2> allStores = null;

    @Override
    protected int getLayout() {
        return R.layout.activity_selected_list;
    }

    @Override
    protected void initEventAndData() {

        ArrayList<ShopEntity2> selectedListPass = (ArrayList<ShopEntity2>) getIntent().getSerializableExtra("mSelectedStoreList");
        allStores = (ArrayList<ShopEntity2>) getIntent().getSerializableExtra("allStoreList");

        // A null or empty passed list leaves the selection empty, and the title then shows a count
        // of 0.
        if (selectedListPass != null) {
            if (selectedListPass.size() > 0) {
                selectedStores.addAll(selectedListPass);
            }
        }

        setToolBar(toolbar, "供应商列表 (" + selectedStores.size() + ")");

        adapter = new StoreSelectAdapter(getContext(), selectedStores);
        checkedListview.setAdapter(adapter);

        adapter.setDeleteListener(new StoreSelectAdapter.OnDeleteListener() {
            @Override
            public void delete(int position) {
                // Deleting the last remaining supplier is refused with a toast, so deletion alone
                // never empties the list.
                if (selectedStores.size() == 1) {
                    ToastUtil.show(SelectedStoerListActivity.this, "至少选择一家供应商");
                    return;
                }
                selectedStores.remove(position);
                adapter.notifyDataSetChanged();

                toolbar.setTitle("供应商选择 (" + selectedStores.size() + ")");
            }
        });

        setupNavigation();
    }

    private void setupNavigation() {
        // Toolbar back is the only shown path that returns a result, and it returns one only if at
        // least one supplier is selected.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedStores.size() > 0) {
                    Intent intent = new Intent();
                    intent.putExtra("selectedList", selectedStores);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    ToastUtil.showShort(getContext(), "请选择供应商");
                }
            }
        });
    }


    @OnClick(R.id.btn_add)
    public void onViewClicked() {
        // Without "allStoreList" (CodeXunjiaActivity hands none) the supplier list opens to pick
        // more; onActivityResult adds them.
        if (allStores == null) {
            Navigator.openSupplierStoreList(this, REQUEST_CODE, SupplierStoerListActivity.SELECT_MULTIPLE);
            return;
        }
        // This replaces the selection rather than merging: with 2 selected and 5 in allStores, the
        // list ends with those 5.
        selectedStores.clear();
        selectedStores.addAll(allStores);
        adapter.notifyDataSetChanged();
        toolbar.setTitle("供应商选择 (" + selectedStores.size() + ")");
    }

    private static final int REQUEST_CODE = 1001;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results from other request codes, cancelled picks and intents without data are ignored.
        if (REQUEST_CODE == requestCode && resultCode == RESULT_OK && data != null) {
            List<ShopEntity2> tempSelectedList = (List<ShopEntity2>) data.getSerializableExtra("selectedList");

            tempSelectedList.get(0).getStore_id();

            // add only stores that are not already in the selection
            Loop1:
            for (ShopEntity2 shopEntity : tempSelectedList) {


                // TextUtils.equals treats two null ids as equal. Stores added earlier in this same
                // loop are also compared, so duplicates inside the picked list are skipped as
                // well. Example: selected A,B, picked B,C,C gives A,B,C.
                String tempStoreIdOut = shopEntity.getStore_id();
                for (ShopEntity2 shop : selectedStores) {
                    String tempStoreIdIn = shop.getStore_id();
                    if (TextUtils.equals(tempStoreIdOut, tempStoreIdIn)) {
                        continue Loop1;
                    }
                }

                selectedStores.add(shopEntity);
            }

            // One refresh after the whole merge, then the title count is updated to the new size.
            adapter.notifyDataSetChanged();
            toolbar.setTitle("供应商选择 (" + selectedStores.size() + ")");
        }
    }
}
