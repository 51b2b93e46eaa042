/*
 * Lists notice messages in a ListView, each row showing a mail icon coloured by type, the content,
 * a formatted time and a delete icon. Tapping delete first checks connectivity and shows a toast
 * when offline; otherwise it passes the row position to a DeleteNoticeListener, which handles the
 * removal. A private helper pair can shrink a row to zero height over one second and then remove
 * the item from the list and refresh.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.MailEntity;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.CHGUtils;
import net.telvevio.xiaobihuan.common.utils.ImageLoaderUtil;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;

public class MailLvAdapter extends BaseAdapter {
    private List<MailEntity.Mail> mList;
    private Context mContext;
    /**
     * Callback for a delete tap made while online; receives the list index of the tapped row.
     */
    public interface DeleteNoticeListener {
        void Delete(int position);
    }
    private DeleteNoticeListener deleteNoticeListener;
    public MailLvAdapter(Context context, List<MailEntity.Mail> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // mList must be non-null; it is used as given, so removals through deletePattern change
        // the caller's list too.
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
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.lvmail_item, null);
            viewHolder.imageView1 = (ImageView) convertView.findViewById(R.id.lvmail_img1);
            viewHolder.imageView2 = (ImageView) convertView.findViewById(R.id.lvmail_img2);
            viewHolder.textView1 = (TextView) convertView.findViewById(R.id.lvmail_text1);
            viewHolder.textView2 = (TextView) convertView.findViewById(R.id.lvmail_text2);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        MailEntity.Mail entity = mList.get(position);
        // A type of "1" uses the yellow icon and any other type uses the blue one.
        if (entity.getType().equals("1")) {
            ImageLoaderUtil.load(mContext, viewHolder.imageView1, Integer.valueOf(R.drawable.mailyellow));
        } else {
            ImageLoaderUtil.load(mContext, viewHolder.imageView1, Integer.valueOf(R.drawable.mailblue));
        }
        viewHolder.textView1.setText(entity.getContent());
        // ctime is read as seconds and scaled to milliseconds, e.g. 1000 becomes 1000000 ms;
        // SimpleDateFormat then formats it in the device's default time zone, with two spaces
        // between date and time.
        Date d = new Date(CHGUtils.parseLong(entity.getCtime())*1000);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
        viewHolder.textView2.setText(sf.format(d));
        // A new listener is set on every getView, so the captured position matches the row a
        // recycled view currently shows.
        viewHolder.imageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppInfo.checkInternet(mContext)){
                    ToastUtil.show(mContext, R.string.network_is_not_connected);
                    return;
                }
                if (deleteNoticeListener != null) {
                    deleteNoticeListener.Delete(position);
                }
            }
        });
        return convertView;
    }
    /**
     * Runs collapse on the row and, once the animation ends, removes the item at the captured
     * position and refreshes the list.
     */
    private void deletePattern(View v, final int position) {
        Animation.AnimationListener al = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }
            @Override
            public void onAnimationEnd(Animation animation) {
                mList.remove(position);
                notifyDataSetChanged();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        };
        collapse(v, al);
    }
    private void collapse(final View view, Animation.AnimationListener al) {

        // Measured height is read once before animating, so a view that was never measured gives 0
        // here.
        final int originHeight = view.getMeasuredHeight();

        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {

                // At the final frame the view is hidden instead of being left at zero height.
                if(interpolatedTime == 1) {
                    view.setVisibility(View.GONE);
                } else {
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    // Height shrinks linearly with interpolated time, e.g. a 200px row at 0.25
                    // becomes 200 - 50 = 150px.
                    layoutParams.height = originHeight - (int)(originHeight * interpolatedTime);
                    view.requestLayout();
                }
            }
            @Override
            public boolean willChangeBounds(){
                return true;
            }
        };

        if(al != null) {
            animation.setAnimationListener(al);
        }
        // One second, in milliseconds.
        animation.setDuration(1000);
        view.startAnimation(animation);
    }

    public void setDeleteNoticeListener(DeleteNoticeListener deleteNoticeListener) {
        this.deleteNoticeListener = deleteNoticeListener;
    }

    class ViewHolder {
        ImageView imageView1;
        ImageView imageView2;
        TextView textView1;
        TextView textView2;
    }
}
