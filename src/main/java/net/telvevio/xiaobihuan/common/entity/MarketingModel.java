/*
 * Holds list, a list of ListModel groups that each wrap goods_list of SalesEntity, plus type_list
 * of strings. The two lists are separate fields with no link between them in this class.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.util.List;
import net.telvevio.xiaobihuan.modules.goods.bean.SalesEntity;

public class MarketingModel {
    private List<ListModel> list;
    private List<String> type_list;

    public List<ListModel> getList() {
        return list;
    }

    public List<String> getType_list() {
        return type_list;
    }

    public static class ListModel {
        private List<SalesEntity> goods_list;

        public List<SalesEntity> getGoods_list() {
            return goods_list;
        }
    }
}
