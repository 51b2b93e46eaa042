/*
 * Shows search keywords in a grid, three per row, with a vertical divider after every cell except
 * the last in each row. Tapping a keyword either returns it to the calling screen as an activity
 * result, when type is above zero, or opens ProductListsActivity with the keyword and the saved
 * city id. Either way, the hosting activity then finishes.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.utils.CommDatas;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.modules.activity.ProductListsActivity;

public class SearchGvAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> mList;
    private Activity mActivity;
    /**
     * Above zero, picks are returned through setResult; zero or below, picks open the product
     * list.
     */
    private int type;

    public SearchGvAdapter(Context aCtx, List<String> list,Activity aActivity,int type) {
        this.mContext = aCtx;
        this.mList = list;
        this.mActivity = aActivity;
        this.type = type;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new view gets a ViewHolder stored in its tag. A recycled view reuses that holder, so
        // the findViewById calls run once per inflated view.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.search_gvitem, null);
            holder.button = (TextView) convertView.findViewById(R.id.btn_hot_search);
            holder.ver_line = convertView.findViewById(R.id.ver_line);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // the last item of each row of three has no divider
        if (position%3==2){
            // Both branches set visibility because a recycled view may come from another column.
            // For example, position 5 (5 % 3 == 2) hides the line, and position 4 shows it.
            holder.ver_line.setVisibility(View.INVISIBLE);
        } else {
            holder.ver_line.setVisibility(View.VISIBLE);
        }

        holder.button.setText(mList.get(position));
        // The keyword is read back from the text view, so it equals mList.get(position) as
        // displayed.
        final String keyword = holder.button.getText().toString();
       convertView.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               Intent intent=new Intent();
               intent.putExtra("keyword", keyword);
               if(type>0){
                   // Only the keyword extra is returned here, with RESULT_OK.
                   mActivity.setResult(Activity.RESULT_OK, intent);
               }else {
                   intent.setClass(mActivity, ProductListsActivity.class);
                   intent.putExtra("keyword", keyword);
                   intent.putExtra("itemName", keyword);
                   // The city id is read from SpUtil under Constant.CITYID, with CommDatas.CITYID
                   // as the default when none is saved.
                   intent.putExtra("city_id", SpUtil.getString(mContext, Constant.CITYID, CommDatas.CITYID));
                   mContext.startActivity(intent);
               }
               // Runs in both branches, so this screen closes after any pick. In the result case,
               // the caller then receives the intent.
               mActivity.finish();
           }
       });

        return convertView;
    }

    /**
     * Per-view cache of the keyword text view and the divider, kept in the row view's tag.
     */
    class ViewHolder {
        TextView button;
        View ver_line;

    }
}
