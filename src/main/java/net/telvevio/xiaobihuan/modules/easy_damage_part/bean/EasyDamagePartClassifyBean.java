/*
 * Classify entry for the part list with name, count, numeric code, recommend flag and a check
 * flag.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.bean;

public class EasyDamagePartClassifyBean {
    private String type_name;
    private int number;
    /**
     * An int here, while ClassfiyBean keeps type_code as a string, so moving between them needs
     * parsing.
     */
    private int type_code;
    private String if_recommend;
    /**
     * The constructor does not set it, so every new entry starts unchecked.
     */
    private boolean check;

    public EasyDamagePartClassifyBean(String type_name, int number, int type_code, String if_recommend) {
        this.type_name = type_name;
        this.number = number;
        this.type_code = type_code;
        this.if_recommend = if_recommend;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getType_code() {
        return type_code;
    }

    public String getIf_recommend() {
        return if_recommend;
    }

    public void setIf_recommend(String if_recommend) {
        this.if_recommend = if_recommend;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
