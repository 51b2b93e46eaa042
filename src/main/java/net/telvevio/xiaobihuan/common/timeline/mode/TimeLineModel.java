package net.telvevio.xiaobihuan.common.timeline.mode;

/**
 * One step of the delivery timeline: its message, time and state.
 */
public class TimeLineModel {
    private String mMessage;
    private String mDate;
    private OrderStatus mStatus;

    public TimeLineModel(String mMessage, String mDate, OrderStatus mStatus) {
        this.mMessage = mMessage;
        this.mDate = mDate;
        this.mStatus = mStatus;
    }

    public String getMessage() {
        return mMessage;
    }

    public String getDate() {
        return mDate;
    }

    public OrderStatus getStatus() {
        return mStatus;
    }
}
