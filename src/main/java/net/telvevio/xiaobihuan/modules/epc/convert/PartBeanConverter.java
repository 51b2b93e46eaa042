/*
 * Maps one parts-list entry from PartBean into an EpcSubPartBean, the record kept by the local
 * parts store. Numeric fields become strings, the quality source gets a fixed label, and remark
 * and image path start empty.
 */
package net.telvevio.xiaobihuan.modules.epc.convert;

import android.text.TextUtils;

import net.telvevio.xiaobihuan.modules.epc.bean.EpcSubPartBean;
import net.telvevio.xiaobihuan.modules.epc.bean.PartBean;

public class PartBeanConverter {

    public static EpcSubPartBean convert(PartBean.ListBean partBean) {
        if (partBean != null) {
            EpcSubPartBean epcSubPartBean = new EpcSubPartBean();
            epcSubPartBean.setPart_id(partBean.getPartNumber() + "");
            epcSubPartBean.setPic_sequence(partBean.getPartRefOnImage() + "");
            String name = partBean.getStdPartName();
            // Falls back to the source part name when the standard name is null or empty.
            epcSubPartBean.setPart_name(TextUtils.isEmpty(name) ? partBean.getSrcPartName() : name);
            epcSubPartBean.setPart_order(partBean.getPartNumber() + "");
            epcSubPartBean.setQuality_source("4S店件");
            epcSubPartBean.setPart_num(partBean.getPart_number() + "");
            epcSubPartBean.setFoursprice(partBean.getPartPrice() + "");
            epcSubPartBean.setStandard_name(partBean.getStdPartName());

            // Gets the same part number as part_id and part_order; EpcSubPartCache finds rows by
            // this field.
            epcSubPartBean.setParts_original(partBean.getPartNumber() + "");


            epcSubPartBean.setRemark("");
            epcSubPartBean.setPart_img("");

            epcSubPartBean.setImage(partBean.getImage());
            epcSubPartBean.setPrefix(partBean.getPrefix());
            return epcSubPartBean;
        }
        // A null entry gives null, not an empty bean.
        return null;
    }

}
