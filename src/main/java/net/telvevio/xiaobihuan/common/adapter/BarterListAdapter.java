/*
 * Adapts BarterBannerBean entries to banner pages drawn from the banner_list_barter layout.
 * ImageTitleHolder finds the views by the ids title, company, misson and container. onBindView
 * fills them with the title, member title and price, and sets a click on the container that starts
 * SupplyBarterActivity from the activity passed to the constructor.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.bean.BarterBannerBean;
import net.telvevio.xiaobihuan.modules.activity.SupplyBarterActivity;

public class BarterListAdapter extends BannerAdapter<BarterBannerBean, BarterListAdapter.ImageTitleHolder> {
    private Activity mActivity;
    public BarterListAdapter(List<BarterBannerBean> datas, Activity activity) {
        super(datas);
        this.mActivity=activity;

    }

    @Override
    public ImageTitleHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new ImageTitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_list_barter, parent, false));
    }

    @Override
    public void onBindView(ImageTitleHolder holder, BarterBannerBean data, int position, int size) {
        holder.goodsTitle.setText(data.getTitle());
        holder.companyName.setText(data.getMember_title());
        // The price goes into the view held as summary, which is found by the id misson.
        holder.summary.setText(data.getPrice());
        // The listener ignores the data and position, so any page starts the same activity without
        // extras.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent =  new Intent(mActivity, SupplyBarterActivity.class);
                mActivity.startActivity(intent);
            }
        });
    }

    static class ImageTitleHolder extends RecyclerView.ViewHolder {
        public TextView goodsTitle,companyName,summary;
        /**
         * Here the container is a RelativeLayout; a view of another type at that id would fail the
         * cast when it is looked up.
         */
        public RelativeLayout container;
        public ImageTitleHolder(@NonNull View view) {
            super(view);
            goodsTitle = view.findViewById(R.id.title);
            companyName = view.findViewById(R.id.company);
            summary = view.findViewById(R.id.misson);
            container = view.findViewById(R.id.container);
        }
    }
}
