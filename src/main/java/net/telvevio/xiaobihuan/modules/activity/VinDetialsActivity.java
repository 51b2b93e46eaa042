/*
 * Shows the vehicle data passed in the "vinCarTypeEntity" extra, lets the user pick a part
 * category through SelecteCartPartsActivity and, on submit, opens a goods query for that vehicle
 * and part. initEventAndData must run first, because showCarInfo stores the entity that
 * submitClicked reads; the part fields are filled only by the picker's result. Submit needs both a
 * vehicle code from the entity and a part id from the picker, and reports which one is missing.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.adapter.VinCarTypeEntity;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.navigation.Navigator;

/**
 * VIN码具体信息界面
 */
public class VinDetialsActivity extends BaseActivityByGushi {
    public static final String TAG = "VinDetialsActivity";

    @BindView(R.id.rl_parts_type)
    RelativeLayout rlPartsType;
    @BindView(R.id.submit_tv)
    TextView submitTv;
    @BindView(R.id.next_arrow)
    ImageView nextArrow;
    @BindView(R.id.select_parts_name)
    TextView selectPartsName;
    /**
     * Null when the intent carries no entity, in which case submit stops at the vehicle-id check.
     */
    private VinCarTypeEntity carTypeEntity;

    /**
     * Matched in onActivityResult to recognise the picker's result.
     */
    private static final int REQUEST_CODE_PARTS = 10;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * All three are null until the picker returns; submit requires partsId.
     */
    private String  firstPartsName,secondPartsName,partsId;
    @BindView(R.id.cartype_name)
    TextView cartypeName;
    @BindView(R.id.car_moudle)
    TextView carMoudle;
    @BindView(R.id.car_series)
    TextView carSeries;
    @BindView(R.id.car_group)
    TextView carGroup;
    @BindView(R.id.engine_moudle)
    TextView engineMoudle;
    @BindView(R.id.pl)
    TextView pl;
    @BindView(R.id.valveNum)
    TextView valveNum;
    @BindView(R.id.gearboxName)
    TextView gearboxName;
    @BindView(R.id.drivenType)
    TextView drivenType;
    @BindView(R.id.fuelJetType)
    TextView fuelJetType;
    @BindView(R.id.commontparts)
    TextView commontparts;

    @Override
    protected int getLayout() {
        return R.layout.activity_vin_detials;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar,"Vin码定型");
        showCarInfo();
    }


    private void showCarInfo() {


        carTypeEntity = (VinCarTypeEntity) getIntent().getSerializableExtra("vinCarTypeEntity");

        // Without an entity the detail labels keep their layout text.
        if (carTypeEntity ==null)return;
        cartypeName.setText(carTypeEntity.getVehicleName());
        carMoudle.setText(carTypeEntity.getBrandName());
        carSeries.setText(carTypeEntity.getFamilyName());
        carGroup.setText(carTypeEntity.getGroupName());
        engineMoudle.setText(carTypeEntity.getEngineModel());
        pl.setText(carTypeEntity.getPl());
        valveNum.setText(carTypeEntity.getValveNum());
        gearboxName.setText(carTypeEntity.getGearboxName());
        drivenType.setText(carTypeEntity.getDrivenType());
        fuelJetType.setText(carTypeEntity.getFuelJetType());

    }

    @OnClick(R.id.rl_parts_type)
    public void onViewClicked() {

        // Started for a result so the chosen part comes back to onActivityResult.
        Intent intent = new Intent(getContext(), SelecteCartPartsActivity.class);

        startActivityForResult(intent, REQUEST_CODE_PARTS);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result with no data, such as when the picker is closed without choosing, keeps the
        // earlier selection.
        if (data == null) return;

        if (requestCode == REQUEST_CODE_PARTS) {
            firstPartsName = data.getStringExtra("gc_nameOne");//选中的配件名称
            secondPartsName= data.getStringExtra("gc_nameSecond");
            partsId =data.getStringExtra("gcIdSecond");
            // Both names are needed for the label, e.g. "Brakes" and "Pads" show "Brakes-Pads"; if
            // either is missing the label is cleared, although partsId still takes the returned
            // value.
            if (!TextUtils.isEmpty(firstPartsName) && !TextUtils.isEmpty(secondPartsName)){
                commontparts.setText(firstPartsName +"-"+secondPartsName);
            }else {
                commontparts.setText("");
            }
        }

    }



    @OnClick(R.id.submit_tv)
    public void submitClicked() {

        // Null when no entity arrived; the empty check below then stops the submit.
        String vehicleCode = carTypeEntity == null ? null : carTypeEntity.getUqi_checode();//车型Id
        String catTypeName = carTypeEntity == null ? null : carTypeEntity.getVehicleNameNew();
        String partsName="";
        // Joined with "&", e.g. "Brakes&Pads"; stays empty when either name is missing.
        if (!TextUtils.isEmpty(firstPartsName) && !TextUtils.isEmpty(secondPartsName)){
                      partsName = firstPartsName+"&"+secondPartsName;
        }
        // The vehicle code is checked before the part, so a missing vehicle is reported first.
        if (TextUtils.isEmpty(vehicleCode)){
            ToastUtil.show(getContext(),"车型Id异常");
            return;
        }
        if (TextUtils.isEmpty(partsId)){
            ToastUtil.show(getContext(),"请先选择配件");
            return;
        }

        Navigator.openGoodsQuery(getContext(),catTypeName,"",partsId, vehicleCode,partsName);
    }
}
