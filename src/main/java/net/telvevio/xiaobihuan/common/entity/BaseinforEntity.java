/*
 * Outer wrapper holding one BlanknoteInfoEntity, whose four balance and limit amounts are strings,
 * each null until set.
 */
package net.telvevio.xiaobihuan.common.entity;

public class BaseinforEntity {
    private BaseinforEntity.BlanknoteInfoEntity blanknote_info;

    public BaseinforEntity.BlanknoteInfoEntity getBlanknote_info() {
        return blanknote_info;
    }

    /**
     * Static nested class; its amounts need parsing before arithmetic.
     */
    public static class BlanknoteInfoEntity {
        private String available_bal;
        private String credit_lmt;
        private String freeze_funds;
        private String total_spending;

        public String getAvailable_bal() {
            return available_bal;
        }

        public String getCredit_lmt() {
            return credit_lmt;
        }

        public String getFreeze_funds() {
            return freeze_funds;
        }

        public String getTotal_spending() {
            return total_spending;
        }
    }
}
