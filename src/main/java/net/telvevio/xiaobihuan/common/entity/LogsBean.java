/*
 * Serializable record of three strings, log_msg, log_time and log_user, exposed through getters
 * only; log_time stays text.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.io.Serializable;

public class LogsBean implements Serializable {
    private String log_msg;
    private String log_time;
    private String log_user;

    public String getLog_msg() {
        return log_msg;
    }

    public String getLog_time() {
        return log_time;
    }

    public String getLog_user() {
        return log_user;
    }
}
