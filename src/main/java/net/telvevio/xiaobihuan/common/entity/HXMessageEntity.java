/*
 * Nests a message in layers: HXMessageEntity holds one HXMessage, which holds a Payload, which in
 * turn holds a list of Bodies and an Ext carrying a Track. Track is declared directly in the outer
 * class rather than inside Ext, but Ext still reaches it by its simple name because nested classes
 * see their enclosing class's members. Any layer can be null, so reading a track title means
 * checking every getter on the chain starting from getMsg_json().
 */
package net.telvevio.xiaobihuan.common.entity;

import java.util.List;

public class HXMessageEntity {
    private HXMessageEntity.HXMessage msg_json;

    public HXMessageEntity.HXMessage getMsg_json() {
        return msg_json;
    }

    public static class HXMessage {
        private String from;
        private String msg_id;
        private Payload payload;
        /**
         * An int tops out at 2147483647, so a timestamp in milliseconds (already above 10^12)
         * cannot fit here. HXHistoryMessageEntity keeps its timestamp as a String instead.
         */
        private int timestamp;
        private String to;

        public String getFrom() {
            return from;
        }

        public String getMsg_id() {
            return msg_id;
        }

        public Payload getPayload() {
            return payload;
        }

        public int getTimestamp() {
            return timestamp;
        }

        public String getTo() {
            return to;
        }

        /**
         * Groups the bodies list with ext. When ext is absent, getExt() returns null, so check it
         * before calling getTrack().
         */
        public static class Payload {
            private List<Bodies> bodies;
            private Ext ext;

            public List<Bodies> getBodies() {
                return bodies;
            }

            public Ext getExt() {
                return ext;
            }

            public static class Bodies {
                /**
                 * file_length is an int here while size is a String, so the two length fields
                 * arrive with different types and need different handling.
                 */
                private int file_length;
                private String filename;
                private int length;
                private String msg;
                private String secret;
                private String size;
                private String type;
                private String url;

                public int getFile_length() {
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

                public String getSize() {
                    return size;
                }

                public String getType() {
                    return type;
                }

                public String getUrl() {
                    return url;
                }
            }

            public static class Ext {
                private Track track;

                public Track getTrack() {
                    return track;
                }
            }
        }
    }

    /**
     * Nine string fields describing the tracked item. Ids such as goodsid, storeid and supplierid
     * stay as text, so compare them as strings or parse them first.
     */
    public static class Track {
        private String category;
        private String desc;
        private String goodsid;
        private String id;
        private String img_url;
        private String storeid;
        private String supplierType;
        private String supplierid;
        private String title;

        public String getCategory() {
            return category;
        }

        public String getDesc() {
            return desc;
        }

        public String getGoodsid() {
            return goodsid;
        }

        public String getId() {
            return id;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getStoreid() {
            return storeid;
        }

        public String getSupplierType() {
            return supplierType;
        }

        public String getSupplierid() {
            return supplierid;
        }

        public String getTitle() {
            return title;
        }
    }
}
