/*
 * Wraps a field named list, a list of Mail entries with content, ctime, message_id and type
 * strings. If a mapper matches keys by field name, it expects a key called list.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.util.List;

public class MailEntity {
    private List<MailEntity.Mail> list;

    public List<MailEntity.Mail> getList() {
        return list;
    }

    public static class Mail {
        private String content;
        private String ctime;
        private String message_id;
        private String type;

        public String getContent() {
            return content;
        }

        public String getCtime() {
            return ctime;
        }

        public String getMessage_id() {
            return message_id;
        }

        public String getType() {
            return type;
        }
    }
}
