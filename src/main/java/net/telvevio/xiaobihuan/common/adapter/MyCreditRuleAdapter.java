/*
 * Shows the points rules as rows of id, title and content, one row per MyCreditRuleEntity. getView
 * recycles rows through a ViewHolder kept in the view tag and writes all three text fields on
 * every bind.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.MyCreditRuleEntity;

/**
 * 积分规则适配器
 */
public class MyCreditRuleAdapter extends BaseAdapter {
	
	private LayoutInflater mInflater = null;
    Context mContext;
	List<MyCreditRuleEntity> mList;

    /**
     * The list is kept by reference; getCount and getView read it on each call.
     */
    public MyCreditRuleAdapter(Context context, List<MyCreditRuleEntity> list) {
        mInflater = LayoutInflater.from(context);
        mContext=context;
        mList=list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {

        // Returns the position itself; the rule is taken from mList in getView.
        return position;
    }

    @Override
    public long getItemId(int position) {

        return position;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
    	
        ViewHolder viewHolder = null;
        
        // Only a new row is inflated and searched for its three text views; a recycled row reuses
        // the holder from its tag.
        if (convertView == null) {
       
            convertView = mInflater.inflate(R.layout.mycreditrule_item, null);
            viewHolder = new ViewHolder();
            
            viewHolder.id = (TextView) convertView.findViewById(R.id.tv_rule_id);
            viewHolder.title = (TextView) convertView.findViewById(R.id.tv_rule_title);
            viewHolder.content = (TextView) convertView.findViewById(R.id.tv_rule_content);
            convertView.setTag(viewHolder);
        } else {
        	viewHolder = (ViewHolder) convertView.getTag();
        }

        final MyCreditRuleEntity mEntity = mList.get(position);
        // Each empty field clears the view's current text, which on a recycled row belongs to an
        // earlier rule.
        if(!TextUtils.isEmpty(mEntity.getId())){
        	// Appending an empty string turns the id into a String for setText.
        	viewHolder.id.setText(mEntity.getId()+"");
        } else {
        	viewHolder.id.setText("");
        }
        if(!TextUtils.isEmpty(mEntity.getTitle())){
        	viewHolder.title.setText(mEntity.getTitle());
        } else {
        	viewHolder.title.setText("");
        }
        
        if(!TextUtils.isEmpty(mEntity.getContent())){
        	viewHolder.content.setText(mEntity.getContent());
        } else {
        	viewHolder.content.setText("");
        }
        
        return convertView;
    }

    /**
     * Keeps the row's three text views so that rebinding costs no lookups.
     */
    private static class ViewHolder{
        TextView id;
        TextView title;
        TextView content;
    }
    

}
