/*
 * Adapts BarterBannerBean entries to pages of a youth banner, each inflated from banner_barter.
 * ImageTitleHolder looks up the goods title, company name, summary and container views of a page.
 * onBindView fills the texts from the bean and makes the container open SupplyBarterActivity from
 * the activity given to the constructor.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.bean.BarterBannerBean;
import net.telvevio.xiaobihuan.modules.activity.SupplyBarterActivity;

public class BarterBannerAdapter extends BannerAdapter<BarterBannerBean, BarterBannerAdapter.ImageTitleHolder> {
    /**
     * The activity that starts the supply barter screen when a page is clicked.
     */
    private Activity mActivity;
    public BarterBannerAdapter(List<BarterBannerBean> datas, Activity activity) {
        super(datas);
        mActivity = activity;
    }

    @Override
    public ImageTitleHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new ImageTitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_barter, parent, false));
    }

    @Override
    public void onBindView(ImageTitleHolder holder, BarterBannerBean data, int position, int size) {
        holder.goodsTitle.setText(data.getTitle());
        holder.companyName.setText(data.getMember_title());
        // The summary view shows the bean's price field.
        holder.summary.setText(data.getPrice());
        // Every page opens the same screen with no extras, so the target screen does not receive
        // which entry was tapped.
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
        public LinearLayout container;
        public ImageTitleHolder(@NonNull View view) {
            super(view);
            goodsTitle = view.findViewById(R.id.goods_title);
            companyName = view.findViewById(R.id.company_name);
            summary = view.findViewById(R.id.summary);
            container = view.findViewById(R.id.container);
        }
    }
}
