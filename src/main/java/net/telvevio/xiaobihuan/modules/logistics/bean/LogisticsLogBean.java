/*
 * Models a log response: a code and a result with a list of entries, each a log text and a time
 * string.
 */
package net.telvevio.xiaobihuan.modules.logistics.bean;

import java.util.List;

public class LogisticsLogBean {
    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<LogisticsLogBean.ResultBean.LogListBean> log_list;

        public List<LogisticsLogBean.ResultBean.LogListBean> getLog_list() {
            return log_list;
        }

        public static class LogListBean {
            private String log;
            /**
             * Time is kept as a String, so ordering by it compares text, not instants.
             */
            private String time;

            public String getLog() {
                return log;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
