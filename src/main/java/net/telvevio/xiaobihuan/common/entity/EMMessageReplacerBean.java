/*
 * Holds a list of Bodies, each a flat set of message body fields that are read through getters.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.util.List;

public class EMMessageReplacerBean {
    private List<Bodies> bodies;

    public List<Bodies> getBodies() {
        return bodies;
    }

    /**
     * Unlike HXMessageEntity's Bodies, file_length here is a String and there is no size field.
     * The two classes are therefore not interchangeable when they map the same body data.
     */
    public static class Bodies {
        private String file_length;
        private String filename;
        private int length;
        private String msg;
        private String secret;
        private String type;
        private String url;

        public String getFile_length() {
            return file_length;
        }

        public String getFilename() {
            return filename;
        }

        public int getLength() {
            return length;
        }

        public String getMsg() {
            return msg;
        }

        public String getSecret() {
            return secret;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }
    }
}
