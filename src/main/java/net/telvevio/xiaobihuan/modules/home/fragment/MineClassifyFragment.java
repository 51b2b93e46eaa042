/*
 * Shows a two-level product category picker: a four-column grid of top categories and a vertical
 * list of the children of the selected one. initViews starts the classification request behind a
 * progress dialog. dataHandler receives the result, rebuilds titleBeans, selects the first top
 * category and only then calls setupRecyclerViews, so the adapters are created after the data
 * arrives. Tapping a top category moves the check mark, stores its id in classifyId and installs a
 * fresh child adapter. Tapping a child that has no children of its own marks it and opens either
 * the tyre list or the product list.
 */
package net.telvevio.xiaobihuan.modules.home.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseC;
import net.telvevio.xiaobihuan.common.adapter.CategoryTopAdapter;
import net.telvevio.xiaobihuan.common.entity.ClassificationNewEntity;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseFragmentByGushi;
import net.telvevio.xiaobihuan.modules.activity.ProductListsActivity;
import net.telvevio.xiaobihuan.modules.activity.TyreListActivity;
import net.telvevio.xiaobihuan.modules.easy_damage_part.view.GridSpacingItemDecoration;
import net.telvevio.xiaobihuan.modules.home.adapter.TitleAdapter;
import net.telvevio.xiaobihuan.modules.home.bean.TitleAdapterBean;

public class MineClassifyFragment extends BaseFragmentByGushi {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_classify;
    }

    @BindView(R.id.mainTl)
    TabLayout mainTl;
    @BindView(R.id.mainVp)
    ViewPager mainVp;
    @BindView(R.id.rv_title_top)
    RecyclerView rvTop;
    @BindView(R.id.rv_title_left)
    RecyclerView m_leftRe;
    @BindView(R.id.text_choose_category)
    TextView chooseCategory;

    TitleAdapter titleAdapter;
    CategoryTopAdapter categoryAdapter;

    /**
     * Backs the top grid adapter; each load clears and refills this same list object instead of
     * replacing it.
     */
    List<TitleAdapterBean> titleBeans = new ArrayList<>();
    /**
     * Replaced rather than refilled when a top category is chosen, so a new adapter is built for
     * it each time.
     */
    List<ClassificationNewEntity.ClassificatioBean> leftBeans = new ArrayList<>();
    /**
     * Id of the selected top category, held as a string; sent as classify1 when a product list
     * opens.
     */
    private String classifyId;
    /**
     * Last loaded tree; the title listener reads it by position, and the grid only exists after it
     * has been set.
     */
    private ClassificationNewEntity classification;

    /**
     * Binds the top grid (four columns with spacing) to titleBeans and the side list to leftBeans,
     * and attaches both click listeners.
     */
    private void setupRecyclerViews() {

        GridLayoutManager gridLayoutManagerTitle = new GridLayoutManager(getContext(), 4);

        rvTop.setLayoutManager(gridLayoutManagerTitle);
// 添加间距装饰器
        rvTop.addItemDecoration(new GridSpacingItemDecoration(4, 10, true));

        // Nested scrolling is turned off so the grid moves with its parent instead of scrolling on
        // its own.
        rvTop.setHasFixedSize(true);
        rvTop.setNestedScrollingEnabled(false);
        titleAdapter = new TitleAdapter(getContext(), titleBeans);
        titleAdapter.setOnItemClickListener(titleItemClickListener);
        rvTop.setAdapter(titleAdapter);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        m_leftRe.setLayoutManager(manager);
        categoryAdapter = new CategoryTopAdapter(getContext(), leftBeans, 1);
        categoryAdapter.setOnItemClickListener(leftItemClickListener);
        m_leftRe.setAdapter(categoryAdapter);

    }

    @Override
    protected void initViews() {
        setHasOptionsMenu(true);
        // Data is requested right away; the RecyclerViews are not configured until the response
        // arrives.
        requestClassifications();
    }

    private void requestClassifications() {
        // The handler dismisses this dialog first, whether the request succeeded or failed.
        showProgressDialog("");
        UQIOnLineDatabaseC.getInstance().getClassfications(getActivity(), dataHandler);
    }

    private CategoryTopAdapter.MyItemClickListener leftItemClickListener = new CategoryTopAdapter.MyItemClickListener() {
        @Override
        public void onItemClick(View v, int position) {
            ClassificationNewEntity.ClassificatioBean leftChooseBean = leftBeans.get(position);
            ArrayList<ClassificationNewEntity.ClassificatioBean> rightLists = leftChooseBean.getChildList();
            // Only leaf children respond to a tap; a child that has children of its own does
            // nothing here.
            if (rightLists.size() <= 0) {
                // Compares ids to check the tapped entry and clear every other entry.
                for (int i = 0; i < leftBeans.size(); i++) {
                    ClassificationNewEntity.ClassificatioBean bean = leftBeans.get(i);
                    if (leftChooseBean.getId() == bean.getId()) {
                        bean.setCheck(true);
                    } else {
                        bean.setCheck(false);
                    }
                }
                categoryAdapter.notifyDataSetChanged();
                // Type "13" opens the tyre list with no extras; any other type opens the product
                // list with both category ids and the city.
                if (TextUtils.equals(leftChooseBean.getType(), "13")) {
                    Intent intent = new Intent(getActivity(), TyreListActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), ProductListsActivity.class);
                    intent.putExtra("classify1", classifyId);
                    intent.putExtra("classify2", leftChooseBean.getId() + "");
                    // The city id comes from shared preferences and falls back to CommDatas.CITYID
                    // when none is stored.
                    intent.putExtra("city_id", SpUtil.getString(getActivity(), Constant.CITYID, CommDatas.CITYID));
                    startActivity(intent);
                }
            }
        }
    };

    private TitleAdapter.OnTitleItemClickListener titleItemClickListener = new TitleAdapter.OnTitleItemClickListener() {
        @Override
        public void onItemClick(View v, int position) {
            // Example: with three titles and position 1 tapped, title 1 is checked, titles 0 and 2
            // are cleared, and classifyId becomes the id of classtree entry 1.
            titleBeans.get(position).setCheck(true);
            classifyId = classification.getClasstree().get(position).getId() + "";
            chooseCategory.setText(classification.getClasstree().get(position).getName());
            for (int i = 0; i < titleBeans.size(); i++) {
                if (i != position) {
                    TitleAdapterBean bean = titleBeans.get(i);
                    bean.setCheck(false);
                }
            }
            titleAdapter.notifyDataSetChanged();

            // Child checks are reset before display, so a top category always opens with no child
            // selected.
            ArrayList<ClassificationNewEntity.ClassificatioBean> tempLeft = classification.getClasstree().get(position).getChildList();
            for (int i = 0; i < tempLeft.size(); i++) {
                ClassificationNewEntity.ClassificatioBean bean = tempLeft.get(i);
                bean.setCheck(false);
            }
            // leftBeans now points to the tree's own child list, so check changes made in the side
            // list are stored in classification.
            leftBeans = tempLeft;

            // The layout manager and adapter are rebuilt because leftBeans now refers to a
            // different list object.
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            m_leftRe.setLayoutManager(manager);
            categoryAdapter = new CategoryTopAdapter(getContext(), leftBeans, 1);
            categoryAdapter.setOnItemClickListener(leftItemClickListener);
            m_leftRe.setAdapter(categoryAdapter);
        }
    };

    /**
     * Receives the results of getClassfications; both outcomes dismiss the progress dialog first.
     */
    protected Handler dataHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            dismissProgressDialog();
            switch (msg.what) {
                // classifications loaded
                case 21043:
                    ClassificationNewEntity allData = (ClassificationNewEntity) msg.obj;
                    // Kept for the title listener, which indexes classtree by the tapped position.
                    classification = allData;
                    // Rebuilds titleBeans from scratch so it stays in step with the classtree.
                    titleBeans.clear();
                    for (int i = 0; i < allData.getClasstree().size(); i++) {
                        ClassificationNewEntity.ClassificatioBean bean = allData.getClasstree().get(i);
                        TitleAdapterBean titleBean = new TitleAdapterBean();
                        titleBean.setTitle(bean.getName());
                        titleBean.setImageUrl(bean.getImgpath());
                        titleBean.setCheck(false);
                        titleBeans.add(titleBean);
                    }
                    // An empty classtree leaves the lists empty. Otherwise the first category
                    // starts selected and supplies the first child list.
                    if (titleBeans.isEmpty()) {
                        break;
                    }
                    // The first top category starts selected, so classifyId and the side list
                    // match title 0.
                    titleBeans.get(0).setCheck(true);
                    ArrayList<ClassificationNewEntity.ClassificatioBean> tempLeft = allData.getClasstree().get(0).getChildList();
                    for (int i = 0; i < tempLeft.size(); i++) {
                        ClassificationNewEntity.ClassificatioBean bean = tempLeft.get(i);
                        bean.setCheck(false);
                    }
                    classifyId = classification.getClasstree().get(0).getId() + "";
                    // chooseCategory is null after the bindings are cleared, so a late response
                    // neither touches views nor builds adapters; only classification and
                    // classifyId are updated.
                    if (null != chooseCategory) {
                        chooseCategory.setText(classification.getClasstree().get(0).getName());
                        leftBeans = tempLeft;

                        setupRecyclerViews();
                    }
                    break;
                // request failed, msg.obj holds the message
                case 21044:
                    // The text comes from String.valueOf, so a null obj is shown as "null".
                    ToastUtil.showShort(getActivity(), String.valueOf(msg.obj));
                    break;
            }
        }
    };
}
