/*
 * Lists chosen car parts, each row with a name, a quantity, minus and plus buttons and a delete
 * icon that can be hidden. Quantity changes are written straight into the SmallListBean items, so
 * the caller's list always holds the counts shown. Deletion is only reported through
 * DeleteListener with the row position; removing the item and refreshing is up to the caller.
 * Tapping the quantity opens a dialog with its own minus and plus buttons whose value is applied
 * only when confirmed.
 */
package net.telvevio.xiaobihuan.common.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.SmallListBean;
import net.telvevio.xiaobihuan.common.utils.CHGUtils;
import net.telvevio.xiaobihuan.common.utils.DialogUtils;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;

public class HelpBuyCarPartsAdapter extends BaseAdapter {
    private Context context;
    /**
     * Starts empty so getCount works with the one-argument constructor before setCarTypesList; the
     * setters swap the reference without copying or notifying, so callers call
     * notifyDataSetChanged themselves.
     */
    private ArrayList<SmallListBean> carTypesList = new ArrayList<>();
    private DeleteListener deleteListener;
    /**
     * Read on every getView, so a change shows once the list redraws.
     */
    boolean showDeleteBtn = true;

    public interface DeleteListener {
        void onDelete(int position);
    }

    public HelpBuyCarPartsAdapter(Context context) {
        this.context = context;
    }

    public HelpBuyCarPartsAdapter(Context context, ArrayList<SmallListBean> carTypesList) {
        this.context = context;
        this.carTypesList = carTypesList;
    }

    public void setDeleteListener(DeleteListener listener) {
        this.deleteListener = listener;
    }

    public void setShowDeleteBtn(boolean showDeleteBtn) {
        this.showDeleteBtn = showDeleteBtn;
    }

    public void setCarTypesList(ArrayList<SmallListBean> carTypesList) {
        this.carTypesList = carTypesList;
    }

    @Override
    public int getCount() {
        return carTypesList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns null for every position, so item lookups go through the caller's own list.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_listview_help_buy_car_parts, null);
            viewHolder.partsNameTv = view.findViewById(R.id.partsNameTv);
            viewHolder.llAdd = view.findViewById(R.id.ll_addtion);
            viewHolder.llSub = view.findViewById(R.id.ll_subtraction);
            viewHolder.number = view.findViewById(R.id.ed_goods_number);
            // Not focusable by touch, so a tap on the quantity fires its click listener and opens
            // the dialog rather than starting an edit.
            viewHolder.number.setFocusableInTouchMode(false);
            viewHolder.deletePartsIv = view.findViewById(R.id.deletePartsIv);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Set before the data check so recycled rows always pick up the current flag.
        viewHolder.deletePartsIv.setVisibility(showDeleteBtn ? View.VISIBLE : View.GONE);
        if (carTypesList != null && carTypesList.size() > 0) {
            // Captured by every listener below, so each tap updates the bean that was at this
            // position at bind time.
            final SmallListBean carTypes = carTypesList.get(position);
            viewHolder.partsNameTv.setText(carTypes.getGc_name());
            viewHolder.number.setText(String.valueOf(carTypes.getCount()));
            viewHolder.deletePartsIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (deleteListener != null) {
                        deleteListener.onDelete(position);
                    }
                }
            });

            // A final copy is needed because viewHolder is assigned in two branches and anonymous
            // classes can only capture final or effectively final locals.
            final ViewHolder finalViewHolder = viewHolder;
            viewHolder.llSub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the count back from the shown text, not the bean, so text and bean
                    // must stay in step: "3" becomes 2 in both, while at 1 nothing changes and a
                    // toast reports the minimum.
                    int i = CHGUtils.parseInt(finalViewHolder.number.getText().toString().trim());
                    if (i > 1) {
                        --i;
                        finalViewHolder.number.setText("" + i);
                        carTypes.setCount(i);
                    } else {
                        ToastUtil.show(context, "当前已经是最小值！");
                    }

                }
            });

            viewHolder.llAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No upper bound: "5" becomes 6 on each tap, written to both text and bean.
                    int i = CHGUtils.parseInt(finalViewHolder.number.getText().toString().trim());
                    ++i;
                    finalViewHolder.number.setText("" + i);
                    carTypes.setCount(i);
                }
            });

            viewHolder.number.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap inflates a new dialog view prefilled from the row's current text.
                    View view = LayoutInflater.from(context).inflate(R.layout.dialog_shop_car, null);
                    final EditText nums = view.findViewById(R.id.ed_goods_number);
                    nums.setText(finalViewHolder.number.getText().toString().trim());
                    view.findViewById(R.id.ll_sub).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int i = CHGUtils.parseInt(nums.getText().toString().trim());
                            // Stops at 1 without a toast, and these buttons change only the dialog
                            // field, never the bean.
                            if (i > 1) {
                                --i;
                                nums.setText("" + i);
                            }
                        }
                    });

                    view.findViewById(R.id.ll_add).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int i = CHGUtils.parseInt(nums.getText().toString().trim());
                            ++i;
                            nums.setText("" + i);
                        }
                    });

                    DialogUtils.getAlertDialog(context, true).setTitle("修改数量").setView(view).
                            setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialogInterface, int whitch) {
                                    // Only on confirm is the dialog value parsed and written to
                                    // both the row text and the bean; cancel drops the dialog's
                                    // edits.
                                    int goods_number = CHGUtils.parseInt(nums.getText().toString().trim());
                                    finalViewHolder.number.setText("" + goods_number);
                                    carTypes.setCount(goods_number);
                                }
                            }).setNegativeButton("取消",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int arg1) {
                                }
                            }
                    ).create().show();
                }
            });
        }

        return view;
    }

    /**
     * Caches the row's child views in the tag so getView on a recycled row skips the lookups.
     */
    final static class ViewHolder {
        TextView partsNameTv;
        ImageView deletePartsIv;
        LinearLayout llAdd;
        LinearLayout llSub;
        TextView number;
    }
}
