/*
 * Carries five String values for one item and implements Android Parcelable, so it can be passed
 * through Intents or Bundles. writeToParcel writes the five fields in order, and the private
 * Parcel constructor reads them back in that same order. CREATOR is the entry point Android uses
 * to rebuild an instance or to allocate an array of them.
 */
package net.telvevio.xiaobihuan.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SpecialHotsEntity implements Parcelable {

    private String specialType;
    private String specialName;
    private String specialTitle;
    private String specialPic;
    private String specialUrl;

    public String getSpecialType() {
        return specialType;
    }

    public void setSpecialType(String specialType) {
        this.specialType = specialType;
    }

    public String getSpecialName() {
        return specialName;
    }

    public void setSpecialName(String specialName) {
        this.specialName = specialName;
    }

    public String getSpecialTitle() {
        return specialTitle;
    }

    public void setSpecialTitle(String specialTitle) {
        this.specialTitle = specialTitle;
    }

    public String getSpecialPic() {
        return specialPic;
    }

    public void setSpecialPic(String specialPic) {
        this.specialPic = specialPic;
    }

    public String getSpecialUrl() {
        return specialUrl;
    }

    public void setSpecialUrl(String specialUrl) {
        this.specialUrl = specialUrl;
    }

    /**
     * newArray returns an array of nulls of the requested size, which is filled in when a list or
     * array of these objects is read back.
     */
    public static final Creator<SpecialHotsEntity> CREATOR = new Creator<SpecialHotsEntity>() {
        @Override
        public SpecialHotsEntity createFromParcel(Parcel in) {
            return new SpecialHotsEntity(in);
        }

        @Override
        public SpecialHotsEntity[] newArray(int size) {
            return new SpecialHotsEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must match the read order in SpecialHotsEntity(Parcel)
        dest.writeString(this.specialType);
        dest.writeString(this.specialName);
        dest.writeString(this.specialTitle);
        dest.writeString(this.specialPic);
        dest.writeString(this.specialUrl);
    }

    /**
     * writeString and readString both carry null, so a field that was never set comes back as null
     * rather than as an empty string.
     */
    private SpecialHotsEntity(Parcel in){
        this.specialType = in.readString();
        this.specialName = in.readString();
        this.specialTitle = in.readString();
        this.specialPic = in.readString();
        this.specialUrl = in.readString();
    }
    public SpecialHotsEntity() {
    }
}
