/*
 * String constants naming a chat message type key and enquiry value.
 */
package net.telvevio.xiaobihuan.common.entity;

public class ChatMessageConstant {
    //询价消息
    public static String TYPE_ENQUIRY   = "enquiry";
    public static String MESSAGE_TYPE = "messageType";
}
