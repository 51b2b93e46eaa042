/*
 * Displays PartBean.ListBean parts, one subassembly_part_item row each, with name, image
 * reference, part number and a quantity stepper, and reports three kinds of interaction. Whole-row
 * taps go through the adapter's own onClick, using the position tag set at bind time. The add
 * image calls OnAddClickListener. Stepper changes write the new count back into the part and then
 * call OnNumberChangeListener. Each listener is optional and skipped while null. Counts are stored
 * in the part objects themselves, so the list is both the display source and the place where edits
 * land.
 */
package net.telvevio.xiaobihuan.modules.epc.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.snappingstepper.SnappingStepper;
import com.bigkoo.snappingstepper.listener.SnappingStepperValueChangeListener;

import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.epc.bean.PartBean;

public class SubAssemblyPartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private Context context;
    private List<PartBean.ListBean> partBeans;

    private OnItemClickListener itemClickListener;
    /**
     * Gets the tapped add image and the row position; while null, add taps are ignored.
     */
    private OnAddClickListener addClickListener;
    /**
     * Notified after a part's stored count has already been updated by the stepper.
     */
    private OnNumberChangeListener numberChangeListener;

    public void setOnItemClickListener(OnItemClickListener addOnItemClickListener) {
        this.itemClickListener = addOnItemClickListener;
    }

    public void setOnAddClickListener(OnAddClickListener addClickListener){
        this.addClickListener = addClickListener;
    }

    public void setOnNumberChangeListener( OnNumberChangeListener numberChangeListener){
        this.numberChangeListener = numberChangeListener;


    }

    /**
     * The list is held as given; stepper edits modify its elements in place.
     */
    public SubAssemblyPartAdapter(Context mContext, List<PartBean.ListBean> mList) {
        this.partBeans = mList;
        context = mContext;
    }

    public interface OnItemClickListener {
        /**
         * 当item被点击时回调
         *
         * @param view    view
         * @param position item的位置
         */
        void onItemClick(View view, int position);
    }

    public static class TopViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.name_tv)
        TextView NameTv;
        @BindView(R.id.location_code)
        TextView locationCodeIV;
        @BindView(R.id.tv_oem)
        TextView oemIV;
        @BindView(R.id.add_img)
        ImageView addImg;
        @BindView(R.id.part_num)
        SnappingStepper partNum;

        public TopViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    public interface OnAddClickListener {
        /**
         * 当item的添加按钮被点击时回调
         * @param view    view
         * @param position item的位置
         */
        void onAddClick(View view, int position);
    }

    /**
     * Callbacks carry only the position; the new count is read from the part at that position.
     */
    public interface OnNumberChangeListener {

        void onNumberIncreased(int position);
        void onNumberDecreased(int position);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.subassembly_part_item, parent, false);
        TopViewHolder viewHolder = new TopViewHolder(view);
        // Row taps use the adapter; the add image and the stepper get their own listeners in
        // onBindViewHolder.
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        holder.itemView.setTag(position);
        TopViewHolder topViewHolder = (TopViewHolder) holder;
        PartBean.ListBean partBean = partBeans.get(position);
        // Prefers the standard name; if it is null or "", the source name is shown, whatever it
        // holds.
        String kps_name = partBean.getStdPartName();
        if (TextUtils.isEmpty(kps_name))
            kps_name = partBean.getSrcPartName();
        topViewHolder.NameTv.setText(kps_name);

        String pic_sequence = partBean.getPartRefOnImage();
        if (TextUtils.isEmpty(pic_sequence))
            pic_sequence = "";
        topViewHolder.locationCodeIV.setText(pic_sequence);

        String kps_code = partBean.getPartNumber();
        if (TextUtils.isEmpty(kps_code))
            kps_code = "";
        topViewHolder.oemIV.setText(kps_code);

        topViewHolder.partNum.setIsSupportMove(false);

        // Counts of zero or less are shown as 0: a stored count of -2 puts value 0 and text "0" on
        // the stepper, while 3 puts value 3 and text "3". The stored count itself is not changed
        // here.
        int part_number = partBean.getPart_number();
        if(part_number > 0){
            topViewHolder.partNum.setValue(part_number);
            topViewHolder.partNum.setText(String.valueOf(part_number));
        } else {
            topViewHolder.partNum.setValue(0);
            topViewHolder.partNum.setText("0");
        }

        // A new listener is attached on every bind and captures this bind's position, so the
        // callback reports the row index as it was when bound.
        topViewHolder.addImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(addClickListener!=null){
                    addClickListener.onAddClick(v, position);
                }
            }
        });

        topViewHolder.partNum.setOnClickTypeListener(
                new com.bigkoo.snappingstepper.listener.OnClickTypeListener() {
                    //回调标识当前的点击是加还是减：大于0为加，小于0为减
                    @Override
                    public void onClickType(int type) {
                        if (type>0){
                            if(numberChangeListener!=null){

                            }
                        }else if (type<0){
                            if(numberChangeListener!=null){

                            }
                        }
                    }
                }
        );

        // Compares the stepper's new value with the stored count. With 2 stored, a change to 3
        // stores 3 and calls onNumberIncreased, and a change to 1 stores 1 and calls
        // onNumberDecreased. An equal value does nothing.
        topViewHolder.partNum.setOnValueChangeListener(
                new SnappingStepperValueChangeListener() {
                    //当前值改变时回调
                    @Override
                    public void onValueChange(View view, int value) {

                        // Fetched again at change time, so the comparison uses the current stored
                        // count, not the one seen during binding.
                        PartBean.ListBean partBean = partBeans.get(position);
                        if(partBean.getPart_number() > value){
                            partBeans.get(position).setPart_number(value);
                            if(numberChangeListener != null){
                                numberChangeListener.onNumberDecreased(position);
                            }
                        } else if(partBean.getPart_number() < value){
                            partBeans.get(position).setPart_number(value);
                            if(numberChangeListener != null){
                                numberChangeListener.onNumberIncreased(position);
                            }
                        }

                    }
                }
        );

        topViewHolder.partNum.setIsSupportMove(false);
    }

    @Override
    public int getItemCount() {
        return partBeans.size();
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            // The tag is the position written at the start of onBindViewHolder.
            int position = (Integer) v.getTag();
            itemClickListener.onItemClick(v, position);
        }
    }

}
