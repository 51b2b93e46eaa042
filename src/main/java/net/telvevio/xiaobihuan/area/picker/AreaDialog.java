/*
 * Base dialog that turns nested province/city/district JSON into lookup tables and keeps three
 * cascading wheels in step with them. parseProvinces builds a bean tree from the JSON, and
 * buildAreaMaps flattens it into the static provinces list plus cityMap and districtMap keyed by
 * names. onProvinceChanged and onCityChanged read those maps to refill the lower wheels and update
 * the selected areas. The tables and currentDialog are static, so every instance shares one data
 * set, and content and window calls go to the dialog last returned by createInstance.
 */
package net.telvevio.xiaobihuan.area.picker;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.telvevio.xiaobihuan.common.entity.AreaIds;
import net.telvevio.xiaobihuan.other.area.dialog.bean.CityBean;
import net.telvevio.xiaobihuan.other.area.dialog.bean.DistrictBean;
import net.telvevio.xiaobihuan.other.area.dialog.bean.ProvinceBean;
import net.telvevio.xiaobihuan.other.area.dialog.wheel.WheelView;
import net.telvevio.xiaobihuan.other.area.dialog.wheel.adapters.ListWheelAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AreaDialog extends Dialog {
    //省级地址集
    protected static List<AreaIds> provinces = new ArrayList<AreaIds>();
    //市级地址集
    protected static Map<String, List<AreaIds>> cityMap = new HashMap<String, List<AreaIds>>();
    //县级地址集
    protected static Map<String, List<AreaIds>> districtMap = new HashMap<String, List<AreaIds>>();
    //当前dialog
    protected static AreaPickerDialog currentDialog = null;
    //contentView
    private View contentView;
    //dialog context
    private Context context = null;
    //dialog inflater
    protected LayoutInflater inflater = null;

    //当前省
    protected AreaIds selectedProvince = new AreaIds();
    //当前市
    protected AreaIds selectedCity = new AreaIds();
    //当前县
    protected AreaIds selectedDistrict = new AreaIds();

    public AreaDialog(Context context) {
        super(context);
    }
    public AreaDialog(Context context, int theme) {
        super(context, theme);
    }
    protected AreaDialog(Context context, boolean cancelable,
                         DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * return dialog context
     */
    public Context getDialogContext() {
        return this.context;
    }

    public void setDialogContext(Context context) {
        this.context = context;
    }

    /** 设置DialogView */
    @Override
    public void setContentView(int layoutResID) {
        // Inflated without a parent and installed on currentDialog, so createInstance must have
        // run and inflater must be set.
        contentView = inflater.inflate(layoutResID, null);
        currentDialog.setContentView(contentView);
    }

    /** 获取DialogView */
    public View getContentView(){
        return contentView;
    }

    /**
     * 设置dialog属性
     * @param gravity 对齐方式
     * @param width 宽度
     * @param height 高度
     * @param resId 动画
     */
    public void applyWindowParams(int gravity, int width, int height, int resId) {
        // Configures currentDialog's window; callers pass a gravity, LayoutParams size constants
        // and an animation style.
        Window dialogWindow = currentDialog.getWindow();
        dialogWindow.setGravity(gravity);
        dialogWindow.setLayout(width, height);
        dialogWindow.setWindowAnimations(resId);
    }

    /** 解析省市区数据*/
    public static List<ProvinceBean> parseProvinces(Context context, String strAddress) {
        //解析省市区JSON数据
        List<ProvinceBean> provinceList=new ArrayList<ProvinceBean>();
        if (provinceList.size()>0){
            provinceList.clear();
        }

        // Expects an object whose result array holds provinces, each with area_id, area_name and a
        // required children array of cities; cities may omit children. A province is appended only
        // after all its cities parse, so on a JSONException the returned list holds just the
        // provinces before the failing one, and the error is printed rather than thrown.
        try {
            //解析JSON数据
            JSONObject rootResultJsonObject=new JSONObject(strAddress);
            JSONArray arraryP=rootResultJsonObject.getJSONArray("result");
            for (int i=0;i<arraryP.length();i++){
                //解析省一级数据
                JSONObject p=arraryP.getJSONObject(i);
                ProvinceBean province=new ProvinceBean();
                province.setArea_id(p.getString("area_id"));
                province.setName(p.getString("area_name"));
                List<CityBean> listCity=new ArrayList<CityBean>();
                JSONArray arrayC=p.getJSONArray("children");
                //解析市二级数据
                for (int j=0;j<arrayC.length();j++){
                    JSONObject c=arrayC.getJSONObject(j);
                    CityBean city=new CityBean();
                    city.setArea_id(c.getString("area_id"));
                    city.setName(c.getString("area_name"));
                    List<DistrictBean> listDistrict=new ArrayList<DistrictBean>();
                    //解析区县三级数据
                    if (c.has("children")){
                        JSONArray arrayD=c.getJSONArray("children");
                        for (int h=0;h<arrayD.length();h++){
                            JSONObject d=arrayD.getJSONObject(h);
                            DistrictBean district=new DistrictBean();
                            district.setArea_id(d.getString("area_id"));
                            district.setName(d.getString("area_name"));
                            listDistrict.add(district);
                        }
                    }else {
                        //没有三级连接设置默认数据
                        DistrictBean district=new DistrictBean();
                        // A city without districts gets one placeholder entry with an empty id and
                        // name, so its district list is never empty and the district wheel still
                        // has one row.
                        district.setArea_id("");
                        district.setName("");
                        listDistrict.add(district);
                    }
                    city.setDistrictList(listDistrict);
                    listCity.add(city);
                }
                province.setCityList(listCity);
                provinceList.add(province);
            }
            return provinceList;
        }catch (JSONException e){
            e.printStackTrace();
        }
        return provinceList;
    }

    /** 构建地址数据集合 */
    public static void buildAreaMaps(List<ProvinceBean> listProvince) {
        // Null or empty input returns early and leaves previously built tables as they were.
        if (listProvince == null || listProvince.isEmpty()) {
            return;
        }
        // Only the province list is cleared; cityMap and districtMap keep old keys and are
        // replaced only where names repeat.
        provinces.clear();
        //遍历解析省市区信息到数组集合
        for (int h = 0; h < listProvince.size(); h++) {
            AreaIds areaIdP=new AreaIds();
            areaIdP.setId(listProvince.get(h).getArea_id());
            areaIdP.setName(listProvince.get(h).getName());

            provinces.add(areaIdP);
            List<CityBean> listCity = listProvince.get(h).getCityList();
            List<AreaIds> cityNames = new ArrayList<AreaIds>();
            for (int j=0;j<listCity.size();j++){
                AreaIds areaIdC=new AreaIds();
                areaIdC.setId(listCity.get(j).getArea_id());
                areaIdC.setName(listCity.get(j).getName());

                cityNames.add(areaIdC);
                List<DistrictBean> listDistrict = listCity.get(j).getDistrictList();
                List<AreaIds> distrinctNameArray = new ArrayList<AreaIds>();
                DistrictBean[] distrinctArray = new DistrictBean[listDistrict.size()];
                for (int k = 0; k < listDistrict.size(); k++) {
                    DistrictBean districtModel = new DistrictBean(listDistrict.get(k).getArea_id(), listDistrict.get(k).getName());
                    distrinctArray[k] = districtModel;

                    AreaIds areaIdD=new AreaIds();
                    areaIdD.setId(districtModel.getArea_id());
                    areaIdD.setName(districtModel.getName());

                    distrinctNameArray.add(areaIdD);
                }
                // The district list goes under the province and city names, matching the lookup in
                // onCityChanged.
                districtMap.put(listProvince.get(h).getName() + "/" + cityNames.get(j).getName(), distrinctNameArray);// 区县数据
            }
            // Stored under the province name, the same key that onProvinceChanged and
            // onCityChanged look up.
            cityMap.put(listProvince.get(h).getName(), cityNames);// 该省的所有市的数据
        }
    }

    /** 省份变更监听 */
    protected void onProvinceChanged(Context context, WheelView whlProvince, WheelView whlCity, WheelView whlDistrict) {
        // Reads the province wheel index; an index beyond provinces leaves every selection and
        // wheel unchanged. Otherwise the city wheel gets that province's cities and jumps to its
        // first row, and onCityChanged cascades to the district wheel, so picking a province
        // resets city and district to their first entries.
        int pCurrent = whlProvince.getCurrentItem();
        if (pCurrent<provinces.size()) {
            selectedProvince = provinces.get(pCurrent);
            List<AreaIds> cities = cityMap.get(selectedProvince.getName());
            whlCity.setViewAdapter(new ListWheelAdapter<AreaIds>(context, cities));
            whlCity.setCurrentItem(0);
            onCityChanged(context, whlCity, whlDistrict);
        }
    }

    /** 城市变更监听 */
    protected void onCityChanged(Context context, WheelView whlCity, WheelView whlDistrict) {
        // Looks the city up by index in the selected province's list, so selectedProvince must
        // already be set; if that name has no city list it returns and keeps the previous city and
        // district.
        int pCurrent = whlCity.getCurrentItem();
        List<AreaIds> citys = cityMap.get(selectedProvince.getName());
        if(citys==null){
            return;//没有城市数据
        }
        selectedCity = citys.get(pCurrent);
        List<AreaIds> areas = districtMap.get(selectedProvince.getName() + "/" + selectedCity.getName());
        // An empty district list selects a fresh empty AreaIds instead of reading index 0;
        // otherwise the first district is chosen to match the wheel reset below.
        selectedDistrict = areas.isEmpty() ? new AreaIds() : areas.get(0);
        whlDistrict.setViewAdapter(new ListWheelAdapter<AreaIds>(context, areas));
        whlDistrict.setCurrentItem(0);
    }
}
