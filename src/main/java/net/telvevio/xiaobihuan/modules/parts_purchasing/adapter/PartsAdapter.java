/*
 * Feeds a RecyclerView of parts-purchase rows from a list of EpcSubPartBean held by reference, so
 * edits made in a row land in the caller's beans. onBindViewHolder tags views with the row
 * position, fills name, OE code, price, quality and quantity, and wires callbacks. Clicks, delete
 * touches, stepper events and name taps go to optional listener interfaces with that position,
 * while typed names are written into the bean and saved to EpcSubPartCache. When a bean has no
 * image path, loadPartImage asks the server for a URL, stores it in the bean and triggers a
 * rebind. isPriceEditable and isOemMode are read only during binding.
 */
package net.telvevio.xiaobihuan.modules.parts_purchasing.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.snappingstepper.SnappingStepper;
import com.bigkoo.snappingstepper.listener.SnappingStepperValueChangeListener;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.UQiAPI;
import net.telvevio.xiaobihuan.common.entity.BeanChatImage;
import net.telvevio.xiaobihuan.common.entity.FFCallback;
import net.telvevio.xiaobihuan.common.entity.GenericEntity;
import net.telvevio.xiaobihuan.navigation.Navigator;
import net.telvevio.xiaobihuan.modules.epc.bean.EpcSubPartBean;
import net.telvevio.xiaobihuan.modules.epc.subpart.EpcSubPartCache;

/**
 * Acts as its own click and touch listener: one instance serves every row, and each view's tag
 * supplies which row was hit.
 */
public class PartsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener, View.OnTouchListener {
    private Context context;
    /**
     * Not copied: the caller's list and its beans are read on every bind, and the name watcher and
     * image callback write into those same beans.
     */
    private List<EpcSubPartBean> partBeans;
    private DeleteTouchListener deleteTouchListener; // 删除动作的接口
    private ItemClickListener itemClickListener;
    private ValueChangeListener valueChangeListener;
    private ClickTypeListener clickTypeListener;
    private NameClickListener nameClickListener;
    /** Prices and names are edited in the rows themselves (no standard-data matching). */
    public boolean isPriceEditable = false;
    /**
     * When true, bound names are filtered to ASCII letters and digits and the hints ask for an
     * original part number. Like isPriceEditable, it takes effect only on the next bind, so
     * callers must notify the adapter after changing it.
     */
    public boolean isOemMode = false;

    public PartsAdapter(Context context, List<EpcSubPartBean> partBeans) {
        this.context = context;
        this.partBeans = partBeans;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.parts_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // Every row root shares this listener; onClick relies on the position tag set in
        // onBindViewHolder.
        view.setOnClickListener(this);

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Tags are refreshed on each bind because holders are recycled; onClick and the name
        // watcher read them to find the row currently shown.
        holder.itemView.setTag(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        EpcSubPartBean bean = partBeans.get(position);
        viewHolder.tv_part_name.setTag(position);
        // Watchers from the holder's previous bind are detached so they do not pile up on a
        // recycled view; each bind then attaches at most one of each kind.
        viewHolder.tv_part_name.removeTextChangedListener(viewHolder.oemWatcher);
        viewHolder.tv_part_name.removeTextChangedListener(viewHolder.nameWatcher);
        if (isOemMode) {
            viewHolder.tv_part_name.setHint("请输入原厂零件号(非中文)");
            viewHolder.tv_part_name2.setHint("请输入原厂零件号(非中文)");
            // Attached before the name text is set further down, so in OEM mode the bound name
            // passes through this filter too. The holder keeps the watcher so the next bind can
            // remove it.
            viewHolder.tv_part_name.addTextChangedListener(viewHolder.oemWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    // Strips every character outside A-Z, a-z and 0-9; for example, "12-ab 3"
                    // becomes "12ab3". Writing the result back re-enters this method, but the text
                    // then equals its filtered form, so the recursion stops after one step. The
                    // cursor is moved to the end because setText moves it.
                    String str = viewHolder.tv_part_name.getText().toString();
                    String regEx = "[^a-zA-Z0-9]";// 只能输入数字和字母
                    Pattern p = Pattern.compile(regEx);
                    String trim = p.matcher(str).replaceAll("").trim();
                    if (!str.equals(trim)) {
                        viewHolder.tv_part_name.setText(trim);
                        viewHolder.tv_part_name.setSelection(trim.length());

                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
        } else {
            viewHolder.tv_part_name.setHint("请填写配件名称或OE");
            viewHolder.tv_part_name2.setHint("请填写配件名称或OE");
        }
        viewHolder.tv_part_num.setText(String.valueOf(position + 1));
        // 图片
        if (TextUtils.isEmpty(bean.getParts_imagepath())) {
            loadPartImage(position, bean.getImage(), bean.getPrefix(), viewHolder.part_image);
        } else {
            viewHolder.part_image.setVisibility(View.VISIBLE);
            com.bumptech.glide.Glide.with(context).load(bean.getParts_imagepath()).asBitmap().into(viewHolder.part_image);
        }
        // The path is read when the image is tapped, not at bind time; the viewer always gets a
        // one-item list opened at index 0.
        viewHolder.part_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<BeanChatImage> mList = new ArrayList<>();
                BeanChatImage beanChatImage = new BeanChatImage();
                beanChatImage.setNetImageUrl(bean.getParts_imagepath());
                mList.add(beanChatImage);
                Navigator.openSharePhotoWithNumber(context, mList, 0,bean.getPic_sequence());
            }
        });

        // While names are edited in the row (isPriceEditable) the editable name view shows;
        // otherwise the read-only one, whose taps go to nameClickListener with the row position.
        viewHolder.tv_part_name.setVisibility(isPriceEditable ? View.VISIBLE : View.GONE);
        viewHolder.tv_part_name2.setVisibility(isPriceEditable ? View.GONE : View.VISIBLE);
        // Both views get the same name, so switching isPriceEditable needs only a rebind. The name
        // watcher is attached after this, so binding itself does not save to the cache.
        viewHolder.tv_part_name.setText(bean.getPart_name());
        viewHolder.tv_part_name2.setText(bean.getPart_name()); // 配件名称

        // Reports the position captured at this bind; only the visible read-only view can receive
        // the tap, because the other one is GONE.
        viewHolder.tv_part_name2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (nameClickListener != null) {
                    nameClickListener.onNameClick(view, position);
                }
            }
        });
        // 添加文字修改监听
        viewHolder.tv_part_name.addTextChangedListener(viewHolder.nameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Saves only while the EditText is still tagged with this bind's position and that
                // index exists. For example, after the list shrinks to 2 items, a watcher bound at
                // position 3 writes nothing. Each change passes the whole bean to
                // EpcSubPartCache.save.
                if (position < partBeans.size() && Integer.parseInt(viewHolder.tv_part_name.getTag().toString()) == position) {
                    EpcSubPartBean subPartBean = partBeans.get(position);
                    subPartBean.setPart_name(viewHolder.tv_part_name.getText().toString());
                    EpcSubPartCache.getInstance(context).save(subPartBean);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // The delete icon reports through onTouch, not onClick, using this tag.
        viewHolder.iv_del_part.setTag(position);
        viewHolder.iv_del_part.setOnTouchListener(this);
        String part_order = bean.getParts_original();

        // Empty values are written explicitly so a recycled row never keeps the previous bean's
        // code or price.
        if (!TextUtils.isEmpty(part_order)) {
            viewHolder.tv_oe_code.setText(part_order);
        } else {
            viewHolder.tv_oe_code.setText("");
        }

        String foursprice = bean.getFoursprice();
        // The literal text "null" counts as no price; a foursprice of "null" shows a blank field.
        if (TextUtils.isEmpty(foursprice) || foursprice.equals("null")) {
            viewHolder.tv_4s_price.setText("");
        } else {
            viewHolder.tv_4s_price.setText(foursprice);
        }

        // 配套
        viewHolder.tv_part_quality.setText(bean.getQuality_source());
        // tv_default shares the adapter's onClick, so itemClickListener receives both row clicks
        // and taps on this view; the View argument tells them apart.
        viewHolder.tv_default.setTag(position);
        viewHolder.tv_default.setOnClickListener(this);
        viewHolder.ss_plus_sub.setIsSupportMove(false); // 不需要吸附
        viewHolder.ss_plus_sub.setMinValue(1);

        // part_num must be null or a decimal integer. Null falls back to 1, while an empty or
        // non-numeric string makes Integer.valueOf throw. The minimum of 1 is set before the
        // value.
        viewHolder.ss_plus_sub.setText(bean.getPart_num());
        viewHolder.ss_plus_sub.setValue(Integer.valueOf(bean.getPart_num() == null ? "1" : bean.getPart_num()));
        // 点击加减监听
        int finalPosition = position;
        viewHolder.ss_plus_sub.setOnClickTypeListener(new com.bigkoo.snappingstepper.listener.OnClickTypeListener() {
            @Override
            public void onClickType(int i) {
                if (clickTypeListener != null) {
                    // The click type comes straight from SnappingStepper and is passed on
                    // unchanged.
                    clickTypeListener.onClickType(i, finalPosition);
                }
            }
        });

        // 点击加减后的监听
        int pos = position;
        viewHolder.ss_plus_sub.setOnValueChangeListener(new SnappingStepperValueChangeListener() {
            @Override
            public void onValueChange(View view, int i) {
                if (valueChangeListener != null) {
                    valueChangeListener.onValueChanged(i, pos);
                }
            }
        });
    }

    /**
     * position indexes partBeans when the request is made, and the returned URL is stored in that
     * bean.
     */
    private void loadPartImage(int position, String imageName, String prefix, ImageView iv_part_image) {
        // A missing image name or prefix hides the view and makes no request.
        if (TextUtils.isEmpty(imageName) || TextUtils.isEmpty(prefix)) {
            iv_part_image.setVisibility(View.GONE);
        } else {
            iv_part_image.setVisibility(View.VISIBLE);
            EpcSubPartBean partBean = partBeans.get(position);
            com.lzy.okgo.OkGo.post(UQiAPI.carpartbyepcimage)
                    .params("imageName", imageName)
                    .params("prefix", prefix)
                    .execute(new FFCallback<GenericEntity<Map<String, String>>>() {
                        @Override
                        public void onSuccess(Response<GenericEntity<Map<String, String>>> response) {
                            // Only code 1000 is handled. Any other code or a failed request leaves
                            // the path empty, so the next bind of this row requests again.
                            if (response.body().getCode() == 1000) {
                                String imgUrl = response.body().getResult().get("imgUrl");
                                // context is cast to Activity, so responses need an Activity
                                // context; the Glide load is skipped once that Activity is
                                // destroyed.
                                Activity activity = (Activity) context;
                                if (context != null && !activity.isDestroyed()) {
                                    com.bumptech.glide.Glide.with(context).load(imgUrl).asBitmap().into(iv_part_image);
                                }
                                // Storing the URL and then notifying rebinds every row. This row
                                // now has a path, so it takes the direct Glide branch and makes no
                                // second request.
                                partBean.setParts_imagepath(imgUrl);
                                notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onError(Response<GenericEntity<Map<String, String>>> response) {
                        }
                    });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return partBeans != null ? partBeans.size() : 0;
    }

    // 适配器中的item点击
    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            //注意这里使用getTag方法获取数据
            int position = (int) v.getTag();
            itemClickListener.onItemClick(v, position);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Delete fires on the press itself (ACTION_DOWN), not on release. The event is consumed
        // only when a delete listener is set; otherwise it falls through to normal handling.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (v.getId() == R.id.iv_del_part) {
                    if (deleteTouchListener != null) {
                        //注意这里使用getTag方法获取数据
                        int position = (int) v.getTag();
                        deleteTouchListener.onDeleteTouch(v, position);
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return false;
    }

    /***********************删除动作接口*****************************/

    public interface DeleteTouchListener {
        void onDeleteTouch(View v, int position);
    }

    public void setDeleteTouchListener(DeleteTouchListener deleteTouchListener) {
        this.deleteTouchListener = deleteTouchListener;
    }

    /***********************每个item的点击监听接口***********/
    public interface ItemClickListener {
        void onItemClick(View v, int position);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /***********************点击后的数量监听*****************/
    public interface ValueChangeListener {
        void onValueChanged(int value, int position);
    }

    public void setValueChangeListener(ValueChangeListener valueChangeListener) {
        this.valueChangeListener = valueChangeListener;
    }

    /***********************加减点击监听*****************/
    public interface ClickTypeListener {
        void onClickType(int clickType, int position);
    }

    public void setClickTypeListener(ClickTypeListener clickTypeListener) {
        this.clickTypeListener = clickTypeListener;
    }

    /***********************名字点击监听*****************/
    public interface NameClickListener {
        void onNameClick(View v, int position);
    }

    public void setNameClickListener(NameClickListener nameClickListener) {
        this.nameClickListener = nameClickListener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_part_num)
        TextView tv_part_num;
        @BindView(R.id.iv_del_part)
        ImageView iv_del_part;
        @BindView(R.id.tv_part_name)
        EditText tv_part_name;
        @BindView(R.id.tv_part_name2)
        TextView tv_part_name2;
        @BindView(R.id.tv_oe_code)
        TextView tv_oe_code;
        @BindView(R.id.tv_4s_price)
        TextView tv_4s_price;
        @BindView(R.id.tv_part_quality)
        TextView tv_part_quality;
        @BindView(R.id.tv_default)
        TextView tv_default;
        @BindView(R.id.ss_plus_sub)
        SnappingStepper ss_plus_sub;
        @BindView(R.id.part_image)
        ImageView part_image;
        /**
         * Watchers attached in the latest bind, kept only so the next bind can detach them.
         */
        TextWatcher oemWatcher;
        TextWatcher nameWatcher;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the PartsAdapter$ViewHolder_ViewBinding class
            // that ButterKnife finds for this holder.
            ButterKnife.bind(this, itemView);
        }
    }
}
