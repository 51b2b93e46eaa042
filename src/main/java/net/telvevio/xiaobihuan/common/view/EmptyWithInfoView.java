/*
 * A FrameLayout that inflates view_info_empty into itself and shows a title string in its title
 * TextView. Only the Context/String constructor supplies a title; the XML constructors ignore
 * attrs and leave the title null.
 */
package net.telvevio.xiaobihuan.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import net.telvevio.xiaobihuan.R;

public class EmptyWithInfoView extends FrameLayout {
    private Context mContext;
    private View mView;
    private String title;
    public EmptyWithInfoView(Context context,String title) {
        super(context);
        // Assigned before init, which reads it to fill the label.
        this.title=title;
        init(context,null);
    }
    public EmptyWithInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }
    /**
     * Every constructor runs init.
     */
    public EmptyWithInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        mContext=context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated into this view, so the layout is shown as its child.
        mView = inflater.inflate(R.layout.view_info_empty, this, true);
        TextView titleTV = mView.findViewById(R.id.title);
        // With the XML constructors title is still null here, so the label shows no text.
        titleTV.setText(title);
    }
}
