/*
 * Callback that receives the replacement parts listed in a part's detail result.
 */
package net.telvevio.xiaobihuan.modules.epc.listener;

import java.util.List;

import net.telvevio.xiaobihuan.modules.epc.bean.EPCPartsInforDetialsBean;

public interface PartReplaceListener {
    void onPartReplacesLoaded(List<EPCPartsInforDetialsBean.ResultBean.PartReplaceBean> partReplaceList);
}
