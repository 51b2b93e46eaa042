/*
 * One row with nine string fields plus pics_list, a list of HelpBuyPicsList items whose only field
 * is apic_path. The class has getters only, so all values are set from outside its methods.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.util.List;

public class HelpBuyListEntity {
    private String car_class_info;
    private String chatroom_id;
    private String extension1;
    private String goods_content;
    private String goods_name;
    private String id;
    private String member_id;
    /**
     * Null rather than empty when no list was filled, so check it before counting or showing
     * pictures.
     */
    private List<HelpBuyPicsList> pics_list;
    private String status;
    /**
     * utime and status are strings, so ordering rows by utime compares text unless the value is
     * parsed first.
     */
    private String utime;

    public String getCar_class_info() {
        return car_class_info;
    }

    public String getChatroom_id() {
        return chatroom_id;
    }

    public String getExtension1() {
        return extension1;
    }

    public String getGoods_content() {
        return goods_content;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getId() {
        return id;
    }

    public String getMember_id() {
        return member_id;
    }

    public List<HelpBuyPicsList> getPics_list() {
        return pics_list;
    }

    public String getStatus() {
        return status;
    }

    public String getUtime() {
        return utime;
    }

    public static class HelpBuyPicsList {
        private String apic_path;

        public String getApic_path() {
            return apic_path;
        }
    }
}
