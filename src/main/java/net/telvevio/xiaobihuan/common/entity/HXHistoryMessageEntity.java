/*
 * Describes one stored message: sender, receiver, id and timestamp as strings, plus msg_json typed
 * as HXMessageEntity.HXMessage and payload typed as EMMessageReplacerBean. The timestamp here is a
 * String, whereas HXMessage keeps its timestamp as an int.
 */
package net.telvevio.xiaobihuan.common.entity;

public class HXHistoryMessageEntity {
    private String from;
    private String msg_id;
    private HXMessageEntity.HXMessage msg_json;
    private EMMessageReplacerBean payload;
    private String timestamp;
    private String to;

    public String getFrom() {
        return from;
    }

    public String getMsg_id() {
        return msg_id;
    }

    public HXMessageEntity.HXMessage getMsg_json() {
        return msg_json;
    }

    public EMMessageReplacerBean getPayload() {
        return payload;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getTo() {
        return to;
    }
}
