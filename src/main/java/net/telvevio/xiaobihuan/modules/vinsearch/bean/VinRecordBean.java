/*
 * Response shape for VIN query records: an integer code and a result whose list holds, for each
 * record, the VIN, a record id and the car data as a CarInfoBean. The fields have only getters, so
 * the code shown never sets them.
 */
package net.telvevio.xiaobihuan.modules.vinsearch.bean;

import java.util.List;
import net.telvevio.xiaobihuan.modules.home.bean.CarInfoBean;

public class VinRecordBean {
    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * getList returns this field as stored, so callers see null when the response carried no
         * list.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private CarInfoBean car_data;
            private String vin;
            private String id;

            public CarInfoBean getCar_data() {
                return car_data;
            }

            public String getVin() {
                return vin;
            }

            public String getId() {
                return id;
            }
        }
    }
}
