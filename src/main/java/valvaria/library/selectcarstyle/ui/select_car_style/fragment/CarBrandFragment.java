/*
 * Shows the car brands as an expandable list with one group per initial letter. initData wires the
 * list, the adapter and the tap path, then calls loadBrands. loadBrands sends the brand search
 * with the saved access token. brandCallback refills firstKeys and brandGroups in place, because
 * the adapter was built over these same two lists, and then expands every group. A child tap is
 * handed to whatever listener the adapter holds.
 */
package valvaria.library.selectcarstyle.ui.select_car_style.fragment;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import valvaria.library.selectcarstyle.R;
import valvaria.library.selectcarstyle.base.BaseFragment;
import valvaria.library.selectcarstyle.model.bean.AllBrandBean;
import valvaria.library.selectcarstyle.model.bean.BrandListBean;
import valvaria.library.selectcarstyle.model.bean.SearchBrandResposeBean;
import valvaria.library.selectcarstyle.selection.SelectedBrand;
import valvaria.library.selectcarstyle.ui.select_car_style.adapter.BrandExpandableListAdapter;

/**
 * The brand step of the car-style picker: the car-data API's brands by first letter. A tapped
 * brand goes out as a SelectedBrand event through the adapter's BrandItemClickListener.
 */
public class CarBrandFragment extends BaseFragment {
    ExpandableListView brandList;
    BrandExpandableListAdapter brandAdapter;
    /**
     * These are parallel lists: firstKeys[i] heads group i and brandGroups[i] holds its brands.
     * Both are the adapter's own lists, so they are cleared and refilled, never replaced.
     */
    List<String> firstKeys = new ArrayList<>();
    List<List<BrandListBean>> brandGroups = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.select_car_style_fragment_car_brand;
    }

    @Override
    protected void initData() {
        brandList = (ExpandableListView) rootView.findViewById(R.id.expand_listview);
        brandList.setGroupIndicator(null);
        brandAdapter = new BrandExpandableListAdapter(getContext(), firstKeys, brandGroups);
        // This must be set before any tap, because onChildClick fetches the listener from the
        // adapter and calls it directly.
        brandAdapter.setBrandItemClick(new BrandItemClickListener() {
            @Override
            public void onBrandItemClick(BrandListBean brandListBean, int position) {
                // position is the child index inside its letter group, not a flat index over all
                // brands.
                EventBus.getDefault().post(new SelectedBrand(brandListBean, position));
            }
        });
        brandList.setAdapter(brandAdapter);
        brandList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                brandAdapter.getBrandItemClick().onBrandItemClick(brandAdapter.getChild(groupPosition, childPosition), childPosition);
                // Returning true marks the tap as handled.
                return true;
            }
        });
        loadBrands();
    }

    private void loadBrands() {
        // An empty string is used when no token is saved.
        String accessToken = getPreference(getContext(), accessTokenKey, "");
        try {
            // The search goes out with an empty keyword.
            Call<SearchBrandResposeBean> call = udateCall("brandSearchBrand", "", accessToken);
            call.enqueue(brandCallback);
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * The brands come as names under their letter; each becomes a BrandListBean of its name.
     */
    Callback<SearchBrandResposeBean> brandCallback = new Callback<SearchBrandResposeBean>() {
        @Override
        public void onResponse(Call<SearchBrandResposeBean> call, Response<SearchBrandResposeBean> response) {
            SearchBrandResposeBean body = response.body();
            // With no body the list stays unchanged.
            if (body == null) {
                return;
            }
            // Any code other than "000000" shows the reply's message and leaves the old groups in
            // place.
            if (!"000000".equals(body.getCode())) {
                Toast.makeText(getContext(), body.getMessage(), Toast.LENGTH_SHORT).show();
                return;
            }
            firstKeys.clear();
            brandGroups.clear();
            // Example: letters A with [x, y] and B with [z] give firstKeys [A, B] and brandGroups
            // [[x, y], [z]].
            for (AllBrandBean allBrandBean : body.getData().getAll_brand()) {
                firstKeys.add(allBrandBean.getT_letter());
                List<BrandListBean> brands = new ArrayList<>();
                for (String brandName : allBrandBean.getBrand_list()) {
                    BrandListBean brandListBean = new BrandListBean();
                    brandListBean.setBrandName(brandName);
                    brands.add(brandListBean);
                }
                brandGroups.add(brands);
            }
            brandAdapter.notifyDataSetChanged();
            // Groups are expanded only after the notify, so the list already has one group per
            // letter.
            for (int i = 0; i < firstKeys.size(); i++) {
                brandList.expandGroup(i);
            }
        }

        @Override
        public void onFailure(Call<SearchBrandResposeBean> call, Throwable t) {
            t.printStackTrace();
            Toast.makeText(getContext(), "网络异常，请检查您的网络哦！", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * 品牌被点击时触发接口
     */
    public interface BrandItemClickListener {
        void onBrandItemClick(BrandListBean brandListBean, int position);
    }
}
