/*
 * Holds one parts enquiry message and converts it to and from org.json objects. getJSONObject
 * writes a fixed message type, a fixed title, and an empty remark and brand id. It copies the
 * identifying and vehicle fields and turns each part into a JSON object that also carries a
 * readable list of quality labels. getEntityFromJSONObject reads the same keys back, turns missing
 * strings into empty ones, and maps the "autoparts" array onto PartsInfoBean by Gson field names.
 * The writer never emits state, store_ids, platform_id, member_id or toImUserName, so these come
 * back null after a round trip.
 */
package net.telvevio.xiaobihuan.modules.parts_purchasing.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IMEnquiryBean implements Serializable {


    private String state;
    private String tid;
    private String license_plate;
    private String model_info;
    private String brand_name;
    private String vin_code;
    private String messageType;
    private String title;
    private String brand_id;
    private String remark;
    private String enquiry_sn;
    private String store_ids;
    private String platform_id;
    private String id;
    private String member_id;
    /**
     * Written out as the "autoparts" array. getJSONObject iterates this list directly, so it must
     * be set before that call.
     */
    private List<PartsInfoBean> parts_info;

    /**
     * Not part of the JSON form; it is only set and read through its accessors.
     */
    private String toImUserName;
    public String getToImUserName() {
        return toImUserName;
    }

    public void setToImUserName(String toImUserName) {
        this.toImUserName = toImUserName;
    }


    public String getBrand_id() {
        return brand_id;
    }
    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEnquiry_sn() {
        return enquiry_sn;
    }

    public void setEnquiry_sn(String enquiry_sn) {
        this.enquiry_sn = enquiry_sn;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getVin_code() {
        return vin_code;
    }

    public void setVin_code(String vin_code) {
        this.vin_code = vin_code;
    }

    public String getLicense_plate() {
        return license_plate;
    }

    public void setLicense_plate(String license_plate) {
        this.license_plate = license_plate;
    }

    public String getModel_info() {
        return model_info;
    }

    public void setModel_info(String model_info) {
        this.model_info = model_info;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getStore_ids() {
        return store_ids;
    }

    public void setStore_ids(String store_ids) {
        this.store_ids = store_ids;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getPlatform_id() {
        return platform_id;
    }

    public void setPlatform_id(String platform_id) {
        this.platform_id = platform_id;
    }

    public List<PartsInfoBean> getParts_info() {
        return parts_info;
    }

    public void setParts_info(List<PartsInfoBean> parts_info) {
        this.parts_info = parts_info;
    }


    /**
     * messageType, title, remark and brand_id are written as constants rather than from the
     * fields, so values set on those fields never reach the output.
     */
    public JSONObject getJSONObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("messageType", "newEnquiry");
            jsonObject.put("remark", "");
            jsonObject.put("enquiry_sn", enquiry_sn);
            jsonObject.put("id", id);
            jsonObject.put("title", "新询价单");
            jsonObject.put("model_info",model_info);
            jsonObject.put("vin_code",vin_code);
            jsonObject.put("brand_name", brand_name);
            jsonObject.put("brand_id", "");
            jsonObject.put("tid", tid);
            jsonObject.put("license_plate", license_plate);


            // Parts are written in list order at indexes 0 to size - 1, one object for each
            // PartsInfoBean.
            JSONArray autopartsJa = new JSONArray();
            JSONObject carTypesJb;
            for (int i = 0; i < parts_info.size(); i++) {
                PartsInfoBean partsInfoBean = parts_info.get(i);

                carTypesJb = new JSONObject();
                carTypesJb.put("part_name", partsInfoBean.getPart_name());
                carTypesJb.put("part_id", partsInfoBean.getPart_id());
                carTypesJb.put("unit", partsInfoBean.getUnit());
                // The raw comma-separated code string is kept next to the label string built
                // below.
                carTypesJb.put("quality_source", partsInfoBean.getQuality_source());

                String quality_source = partsInfoBean.getQuality_source();
                // Starting from an empty array means a null quality_source gives an empty label
                // string instead of failing on split.
                String[] splitArry = new String[0];
                if (quality_source != null){
                    splitArry = quality_source.split(",");
                }

                StringBuffer stringBuffer = new StringBuffer();
                for (int j = 0; j < splitArry.length; j++) {

                    String splitStr = splitArry[j];
                    // Codes "1" through "7" each map to one fixed label. Any other piece,
                    // including an empty one, hits continue, which also skips its separator.
                    if (splitStr.equals("1")) {
                        stringBuffer.append("4S店件");
                    } else if (splitStr.equals("2")) {
                        stringBuffer.append("品牌件");
                    } else if (splitStr.equals("3")) {
                        stringBuffer.append("副厂件");
                    } else if (splitStr.equals("4")) {
                        stringBuffer.append("再制造");
                    } else if (splitStr.equals("5")) {
                        stringBuffer.append("拆车件");
                    } else if (splitStr.equals("6")) {
                        stringBuffer.append("认证件");
                    } else if (splitStr.equals("7")) {
                        stringBuffer.append("配套件");
                    }else {
                        continue;
                    }
                    //不是最后一个
                    if (j != splitArry.length - 1) {
                        // A comma follows each known label that is not at the last index. An
                        // unknown last code can therefore leave a trailing comma, which the step
                        // below trims.
                        stringBuffer.append(",");
                    }

                }

                // Example: for "1,2,9", label 1 and a comma are appended, then label 2 and a
                // comma, and "9" is skipped. That leaves a trailing comma, which this step
                // removes. "1,9,2" gives two labels joined by a single comma.
                if (stringBuffer.length() > 0 && stringBuffer.charAt(stringBuffer.length() - 1) == ',') {
                    stringBuffer.setLength(stringBuffer.length() - 1);
                }
                carTypesJb.put("quality_source_str", stringBuffer);
                carTypesJb.put("pic_sequence", partsInfoBean.getPic_sequence());
                carTypesJb.put("remark", partsInfoBean.getRemark());
                carTypesJb.put("part_num", partsInfoBean.getPart_num());
                // part_order and num are never written, so they do not reach the JSON output.
                carTypesJb.put("part_img", partsInfoBean.getPart_img());
                carTypesJb.put("parts_original", partsInfoBean.getParts_original());
                carTypesJb.put("standard_name", partsInfoBean.getStandard_name());
                carTypesJb.put("foursprice", partsInfoBean.getFoursprice());
                carTypesJb.put("parts_imagepath", partsInfoBean.getParts_imagepath());


                autopartsJa.put(i, carTypesJb);
            }

            jsonObject.put("autoparts", autopartsJa);


        } catch (JSONException e) {
            // On a JSONException, filling stops and the partly built object is still returned
            // below.
            e.printStackTrace();
        }

        return jsonObject;
    }

    /**
     * Rebuilds a bean from the keys getJSONObject writes. Each missing string key becomes ""
     * rather than null.
     */
    public static IMEnquiryBean getEntityFromJSONObject(JSONObject jsonObject) {
        // optString without a default also returns "" for a missing key, so messageType behaves
        // like the others.
        String messageType = jsonObject.optString("messageType");
        String remark = jsonObject.optString("remark","");
        String enquiry_sn = jsonObject.optString("enquiry_sn","");
        String id = jsonObject.optString("id","");
        String title = jsonObject.optString("title","");
        String model_info = jsonObject.optString("model_info","");
        String vin_code = jsonObject.optString("vin_code","");
        String brand_name = jsonObject.optString("brand_name","");
        String brand_id = jsonObject.optString("brand_id","");
        String tid = jsonObject.optString("tid","");
        String license_plate = jsonObject.optString("license_plate","");

        // Without an "autoparts" array, the parts list stays an empty ArrayList rather than null.
        JSONArray autopartsJa = jsonObject.optJSONArray("autoparts");
        ArrayList<IMEnquiryBean.PartsInfoBean> autoparts = new ArrayList<>();
        if (autopartsJa != null) {
            // Gson fills the PartsInfoBean fields whose names equal the JSON keys.
            // quality_source_str has no matching field and is dropped, and part_order and num stay
            // null because the writer never emits them.
            Type type = new TypeToken<List<IMEnquiryBean.PartsInfoBean>>() {
            }.getType();
            autoparts = new Gson().fromJson(autopartsJa.toString(), type);
        }



        IMEnquiryBean entity = new IMEnquiryBean();
        entity.setMessageType(messageType);
        entity.setRemark(remark);
        entity.setId(id);
        entity.setEnquiry_sn(enquiry_sn);
        entity.setTitle(title);
        entity.setModel_info(model_info);
        entity.setVin_code(vin_code);
        entity.setBrand_name(brand_name);
        entity.setBrand_id(brand_id);
        entity.setTid(tid);
        entity.setLicense_plate(license_plate);
        entity.setParts_info(autoparts);

        return entity;
    }

    /**
     * One requested part. Its field names double as the JSON keys that Gson reads in
     * getEntityFromJSONObject.
     */
    public static class PartsInfoBean implements Serializable {

        private String part_order;
        private String part_id;
        private String part_name;
        /**
         * Comma-separated quality codes; getJSONObject expands them into labels.
         */
        private String quality_source;
        private String pic_sequence;
        private String remark;
        private String part_num;
        private String part_img;
        private String foursprice;
        private String parts_imagepath;
        private String parts_original;
        private String standard_name;
        private String unit;
        private String num;

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getPic_sequence() {
            return pic_sequence;
        }

        public void setPic_sequence(String pic_sequence) {
            this.pic_sequence = pic_sequence;
        }

        public String getParts_imagepath() {
            return parts_imagepath;
        }

        public void setParts_imagepath(String parts_imagepath) {
            this.parts_imagepath = parts_imagepath;
        }

        public String getFoursprice() {
            return foursprice;
        }

        public void setFoursprice(String foursprice) {
            this.foursprice = foursprice;
        }

        public String getPart_id() {
            return part_id;
        }

        public void setPart_id(String part_id) {
            this.part_id = part_id;
        }

        public String getPart_name() {
            return part_name;
        }

        public void setPart_name(String part_name) {
            this.part_name = part_name;
        }

        public String getPart_order() {
            return part_order;
        }

        public void setPart_order(String part_order) {
            this.part_order = part_order;
        }

        public String getQuality_source() {
            return quality_source;
        }

        public void setQuality_source(String quality_source) {
            this.quality_source = quality_source;
        }

        public String getPart_num() {
            return part_num;
        }

        public void setPart_num(String part_num) {
            this.part_num = part_num;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getPart_img() {
            return part_img;
        }

        public void setPart_img(String part_img) {
            this.part_img = part_img;
        }

        public String getStandard_name() {
            return standard_name;
        }

        public void setStandard_name(String standard_name) {
            this.standard_name = standard_name;
        }

        public String getParts_original() {
            return parts_original;
        }

        public void setParts_original(String parts_original) {
            this.parts_original = parts_original;
        }
    }
}
