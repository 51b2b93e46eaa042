/*
 * Describes a bundle: an id, a title, a total price and a list of GoodsListBean items. Only the
 * nested item class is Parcelable, so items can be written to an Android Parcel one at a time, but
 * the outer bean cannot. The item's Parcel constructor and writeToParcel must handle the same six
 * strings in the same order, because a Parcel stores values by position, not by name.
 */
package net.telvevio.xiaobihuan.common.entity;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public class GroupBuyBean {
    private List<GoodsListBean> goods_list;
    private String id;
    private String title;
    private String total_price;

    public List<GoodsListBean> getGoods_list() {
        return goods_list;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTotal_price() {
        return total_price;
    }

    public static class GoodsListBean implements Parcelable {
        private String bl_goods_number;
        private String bl_goods_price;
        private String goods_id;
        private String goods_image_url;
        private String goods_marketprice;
        private String goods_name;

        public String getBl_goods_number() {
            return bl_goods_number;
        }

        public String getBl_goods_price() {
            return bl_goods_price;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_image_url() {
            return goods_image_url;
        }

        public String getGoods_marketprice() {
            return goods_marketprice;
        }

        public String getGoods_name() {
            return goods_name;
        }

        /**
         * Declaring the Parcel constructor removes Java's implicit no-argument one, so this
         * constructor is what makes new GoodsListBean() compile.
         */
        public GoodsListBean() {
        }

        /**
         * Reads in exactly the order writeToParcel writes. If two reads were swapped, the price
         * could land in the id with no error raised.
         */
        protected GoodsListBean(Parcel in) {
            bl_goods_number = in.readString();
            bl_goods_price = in.readString();
            goods_id = in.readString();
            goods_image_url = in.readString();
            goods_marketprice = in.readString();
            goods_name = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(bl_goods_number);
            dest.writeString(bl_goods_price);
            dest.writeString(goods_id);
            dest.writeString(goods_image_url);
            dest.writeString(goods_marketprice);
            dest.writeString(goods_name);
        }

        @Override
        public int describeContents() {
            // Returning 0 reports that the contents hold no special objects such as file
            // descriptors.
            return 0;
        }

        /**
         * The platform looks up this public static CREATOR field to rebuild items from a Parcel;
         * newArray allocates typed arrays for Parcel array reads.
         */
        public static final Creator<GoodsListBean> CREATOR = new Creator<GoodsListBean>() {
            @Override
            public GoodsListBean createFromParcel(Parcel in) {
                return new GoodsListBean(in);
            }

            @Override
            public GoodsListBean[] newArray(int size) {
                return new GoodsListBean[size];
            }
        };
    }
}
