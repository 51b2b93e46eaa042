/*
 * Concrete picker that shows either a two-button confirm dialog or a three-wheel
 * province/city/district picker, reusing the shared area tables and cascade handlers from
 * AreaDialog. Callers get it through createInstance, which records it as the static currentDialog
 * that every show, layout and dismiss call targets. buildAreaMaps must run before the area picker
 * is shown. Button clicks go through DebouncedClickListener, dismiss the dialog, then report a
 * code or the selected areas to the caller's listener.
 */
package net.telvevio.xiaobihuan.area.picker;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.TextView;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.area.callback.AreaSelectListener;
import net.telvevio.xiaobihuan.area.callback.DebouncedClickListener;
import net.telvevio.xiaobihuan.area.callback.DialogClickListener;
import net.telvevio.xiaobihuan.area.callback.DialogCodes;
import net.telvevio.xiaobihuan.common.entity.AreaIds;
import net.telvevio.xiaobihuan.other.area.dialog.wheel.OnWheelChangedListener;
import net.telvevio.xiaobihuan.other.area.dialog.wheel.WheelView;
import net.telvevio.xiaobihuan.other.area.dialog.wheel.adapters.ListWheelAdapter;

public class AreaPickerDialog extends AreaDialog implements DialogCodes{

    public AreaPickerDialog(Context context) {
        super(context);
        // Every constructor stores the context and a LayoutInflater, which setContentView and the
        // wheel adapters need.
        this.setDialogContext(context);
        this.inflater = LayoutInflater.from(context);
    }

    public AreaPickerDialog(Context context, int theme) {
        super(context, theme);
        this.setDialogContext(context);
        this.inflater = LayoutInflater.from(context);
    }

    protected AreaPickerDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.setDialogContext(context);
        this.inflater = LayoutInflater.from(context);
    }

    public static AreaPickerDialog createInstance(Context context, int themeResId) {
        // Overwrites the shared currentDialog, so an earlier instance's show methods now act on
        // this new dialog.
        currentDialog = new AreaPickerDialog(context, themeResId);
        return currentDialog;
    }

    /** confirm dialog */
    public void showConfirmDialog(String message, final DialogClickListener onListener) {
        // Loads the confirm layout into currentDialog, centres it at wrap-content size with a fade
        // animation, and fills in the message.
        this.setContentView(R.layout.dialog_suer_or_cancel);
        this.applyWindowParams(Gravity.CENTER, LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, R.style.animation_fade);
        TextView txvMessage = (TextView) getContentView().findViewById(R.id.txv_message);
        txvMessage.setText(message);
        Button btnSuer = (Button) this.getContentView().findViewById(R.id.btn_suer);
        Button btnCancel = (Button) this.getContentView().findViewById(R.id.btn_cancel);
        DebouncedClickListener onClickListener = new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Dismisses before notifying; the sure button reports ZERO, cancel reports ONE,
                // and a null listener just closes the dialog.
                currentDialog.dismiss();
                switch (v.getId()) {
                    case R.id.btn_suer:
                        if (onListener != null) {
                            onListener.onClick(ZERO);
                        }
                        break;
                    case R.id.btn_cancel:
                        if (onListener != null) {
                            onListener.onClick(ONE);
                        }
                        break;
                }
            }
        };
        btnSuer.setOnClickListener(onClickListener);
        btnCancel.setOnClickListener(onClickListener);
        // Not cancelable, so back press or an outside touch cannot close it; only the two buttons
        // do.
        currentDialog.setCancelable(false);
        currentDialog.show();
    }

    /** show area dialog */
    public void showAreaDialog(final AreaSelectListener areaListener) {
        // Fills currentDialog with the wheel layout, anchored at the bottom across the full width.
        this.setContentView(R.layout.dialog_area);
        this.applyWindowParams(Gravity.BOTTOM, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, R.style.animation_fade);

        final WheelView whlProvince = (WheelView) this.getContentView().findViewById(R.id.whl_province);
        final WheelView whlCity = (WheelView) this.getContentView().findViewById(R.id.whl_city);
        final WheelView whlDistrict = (WheelView) this.getContentView().findViewById(R.id.whl_district);

        OnWheelChangedListener onWheelChangedListener = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Province and city moves cascade through the base handlers; a district move only
                // picks the row at newValue from the current province/city list.
                if (wheel == whlProvince) {
                    onProvinceChanged(getDialogContext(), whlProvince, whlCity, whlDistrict);
                } else if (wheel == whlCity) {
                    onCityChanged(getDialogContext(), whlCity, whlDistrict);
                } else if (wheel == whlDistrict) {
                    selectedDistrict = districtMap.get(selectedProvince.getName() + "/" + selectedCity.getName()).get(newValue);
                }
            }
        };
        whlProvince.setViewAdapter(new ListWheelAdapter<AreaIds>(getDialogContext(), provinces));
        whlProvince.setVisibleItems(7);

        whlCity.setVisibleItems(7);
        whlDistrict.setVisibleItems(7);

        // Populates the city and district wheels for the starting positions before any listener is
        // attached, so this setup never reaches onChanged.
        onProvinceChanged(getDialogContext(), whlProvince, whlCity, whlDistrict);
        // Repeats the city step that onProvinceChanged already ran; with unchanged wheel positions
        // it sets the same city and district.
        onCityChanged(getDialogContext(), whlCity, whlDistrict);

        whlProvince.addChangingListener(onWheelChangedListener);
        whlCity.addChangingListener(onWheelChangedListener);
        whlDistrict.addChangingListener(onWheelChangedListener);

        Button btnSure = (Button) this.getContentView().findViewById(R.id.btn_sure);
        Button btnCancel = (Button) this.getContentView().findViewById(R.id.btn_cancel);

        DebouncedClickListener onClickListener = new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Cancel only dismisses; sure passes the current province, city and district
                // selections to areaListener.
                currentDialog.dismiss();
                switch (v.getId()) {
                    case R.id.btn_sure:
                        if (areaListener != null) {
                            areaListener.onAreaSelected(selectedProvince, selectedCity, selectedDistrict);
                        }
                        break;
                    case R.id.btn_cancel:
                        break;
                }
            }
        };

        btnSure.setOnClickListener(onClickListener);
        btnCancel.setOnClickListener(onClickListener);

        // Unlike the confirm dialog, this one can be cancelled with back, which closes it without
        // calling areaListener.
        currentDialog.setCancelable(true);
        currentDialog.show();
    }
}
