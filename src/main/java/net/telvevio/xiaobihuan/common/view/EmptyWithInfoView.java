package net.telvevio.xiaobihuan.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import net.telvevio.xiaobihuan.R;

public class EmptyWithInfoView extends View {
    private Context mContext;
    private View mView;
    private String title;
    public EmptyWithInfoView(Context context,String title) {
        super(context);
        this.title=title;
    }
    public EmptyWithInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
    /**
     * Only this constructor runs init.
     */
    public EmptyWithInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        mContext=context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so mView is not added to any view hierarchy.
        mView = inflater.inflate(R.layout.view_info_empty, null);
        TextView titleTV = mView.findViewById(R.id.title);
        titleTV.setText(title);
    }
}
