/*
 * Serializable holder of one vehicle's details: brand name, series name, model path, vin, tid and
 * sub_brand. It also has brand_id, model_name, plate, store_name, store_id and to_im, which only
 * setters fill. The six-argument constructor sets the first group, and the empty constructor
 * leaves every field null.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.io.Serializable;

public class CarModelInfoOld implements Serializable {


    private String brand_id;

    public String getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public String getModel_name() {
        return model_name;
    }

    public void setModel_name(String model_name) {
        this.model_name = model_name;
    }

    private String model_name;

    private String brandName;
    private String seriesName;
    private String modelPath;
    private String vin;
    private String tid;
    private String sub_brand;

    /**
     * Sets only the six vehicle fields. brand_id, model_name, plate, store_name, store_id and
     * to_im stay null until their setters run.
     */
    public CarModelInfoOld(String brandName, String seriesName, String modelPath, String vin, String tid, String sub_brand) {
        this.brandName = brandName;
        this.seriesName = seriesName;
        this.modelPath = modelPath;
        this.vin = vin;
        this.tid = tid;
        this.sub_brand = sub_brand;
    }

    /**
     * Leaves every field null, to be filled through the setters.
     */
    public CarModelInfoOld(){};//空构造函数

    /**
     * Prints only the six constructor fields, labelled CarModelInfo, so two objects that differ
     * only in store, plate, brand_id, model_name or to_im print the same text.
     */
    @Override
    public String toString() {
        return "CarModelInfo{" +
                "brandName='" + brandName + '\'' +
                ", seriesName='" + seriesName + '\'' +
                ", modelPath='" + modelPath + '\'' +
                ", vin='" + vin + '\'' +
                ", tid='" + tid + '\'' +
                ", sub_brand='" + sub_brand + '\'' +
                '}';
    }

    public String getPlate() {
        return plate;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    /**
     * No constructor takes these fields, so each starts null until its setter is called.
     */
    private String plate;
    private String store_name;
    private String store_id;
    private String to_im;

    public String getTo_im() {
        return to_im;
    }

    public void setTo_im(String to_im) {
        this.to_im = to_im;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public void setModelPath(String modelPath) {
        this.modelPath = modelPath;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public String getModelPath() {
        return modelPath;
    }

    public String getVin() {
        return vin;
    }

    public String getTid() {
        return tid;
    }

    public String getSub_brand() {
        return sub_brand;
    }

    public void setSub_brand(String sub_brand) {
        this.sub_brand = sub_brand;
    }
}
