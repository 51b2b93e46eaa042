/*
 * Parcelable holder with the same twenty string fields as CommonEntity, written and read back in
 * the same fixed order. writeToParcel and the private Parcel constructor, reached through CREATOR,
 * must list the fields in identical order, because a Parcel stores values by position, not by
 * name. It is a separate type, so a change to one class's field list or parcel order is not
 * carried over to the other. The public empty constructor leaves every field null.
 */
package net.telvevio.xiaobihuan.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CommonEntity3 implements Parcelable{

    /**
     * CREATOR sits before the fields here; position doesn't matter, since it only calls the
     * private constructor when a Parcel is read.
     */
    public static final Parcelable.Creator<CommonEntity3> CREATOR = new Parcelable.Creator<CommonEntity3>() {

        public CommonEntity3 createFromParcel(Parcel in) {
            return new CommonEntity3(in);
        }

        // Returns an array of the given size whose slots are all null.
        public CommonEntity3[] newArray(int size) {
            return new CommonEntity3[size];
        }
    };
    /**
     * Every field is a String, ids and times included, and none is checked or converted.
     */
    private String id;
    private String adminId;
    private String ctime;
    private String goodIds;
    private String linkUrlId;
    private String terminalId;
    private String linkUrlType;
    private String state;
    private String utime;

    private String position;
    private String orderid;
    private String cityId;
    private String templateId;
    private String title;
    private String linkUrl;
    private String picBanner;
    private String startTime;
    private String endTime;
    private String pic_background;
    private String pic_detail;




    public String getPic_background() {
        return pic_background;
    }

    public void setPic_background(String pic_background) {
        this.pic_background = pic_background;
    }

    public String getPic_detail() {
        return pic_detail;
    }

    public void setPic_detail(String pic_detail) {
        this.pic_detail = pic_detail;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getPicBanner() {
        return picBanner;
    }

    public void setPicBanner(String picBanner) {
        this.picBanner = picBanner;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getAdminId() {
        return adminId;
    }

    public void setAdminId(String adminId) {
        this.adminId = adminId;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getGoodIds() {
        return goodIds;
    }

    public void setGoodIds(String goodIds) {
        this.goodIds = goodIds;
    }

    public String getLinkUrlId() {
        return linkUrlId;
    }

    public void setLinkUrlId(String linkUrlId) {
        this.linkUrlId = linkUrlId;
    }

    public String getLinkUrlType() {
        return linkUrlType;
    }

    public void setLinkUrlType(String linkUrlType) {
        this.linkUrlType = linkUrlType;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getUtime() {
        return utime;
    }

    public void setUtime(String utime) {
        this.utime = utime;
    }

    /**
     * Returns the same CREATOR instance; it exists for callers and is not part of the Parcelable
     * contract.
     */
    public static Parcelable.Creator<CommonEntity3> getCreator() {
        return CREATOR;
    }


    /**
     * Returns 0 because no field is a file descriptor.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored. Null fields pass through writeString and come back from readString as
     * null.
     */
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(id);
        out.writeString(adminId);
        out.writeString(ctime);
        out.writeString(goodIds);
        out.writeString(linkUrlId);
        out.writeString(terminalId);
        out.writeString(linkUrlType);
        out.writeString(state);
        out.writeString(utime);

        // Still one sequence: a new field must be appended here and read at the matching position
        // in the constructor.
        out.writeString(position);
        out.writeString(orderid);
        out.writeString(cityId);
        out.writeString(templateId);
        out.writeString(title);
        out.writeString(linkUrl);
        out.writeString(picBanner);
        out.writeString(startTime);
        out.writeString(endTime);
        out.writeString(pic_background);
        out.writeString(pic_detail);
    }

    // Reads in the same order as writeToParcel writes
    private CommonEntity3(Parcel in) {
        // The first read takes the value written first, id. Any read added, removed or moved here
        // without the same change in writeToParcel shifts every later field.
        this.id = in.readString();
        this.adminId = in.readString();
        this.ctime = in.readString();
        this.goodIds = in.readString();
        this.linkUrlId = in.readString();
        this.terminalId = in.readString();
        this.linkUrlType = in.readString();
        this.state = in.readString();
        this.utime = in.readString();
        this.position = in.readString();
        this.orderid = in.readString();
        this.cityId = in.readString();
        this.templateId = in.readString();
        this.title = in.readString();
        this.linkUrl = in.readString();
        this.picBanner = in.readString();
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.pic_background = in.readString();
        // pic_detail is read last because it is written last.
        this.pic_detail = in.readString();
    }


    /**
     * Empty constructor for building an instance in code and filling it through the setters.
     */
    public CommonEntity3() {
    }
}
