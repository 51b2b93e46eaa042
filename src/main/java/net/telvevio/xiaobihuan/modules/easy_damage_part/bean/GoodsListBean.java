/*
 * Wraps a stock_2 section whose only content is a list of EasyDamagePartBean; fields stay null
 * unless set reflectively.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.bean;

import java.util.List;

public class GoodsListBean {
    private GoodsListBean.Stock2Bean stock_2;

    public GoodsListBean.Stock2Bean getStock_2() {
        return stock_2;
    }

    public static class Stock2Bean {
        private List<EasyDamagePartBean> list;

        public List<EasyDamagePartBean> getList() {
            return list;
        }
    }
}
