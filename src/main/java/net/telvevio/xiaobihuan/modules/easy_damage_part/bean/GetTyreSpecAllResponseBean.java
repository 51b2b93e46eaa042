/*
 * Response wrapper whose data holds a list of tyre specs, each with a name, an id and a child list
 * of the same type, forming a tree.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.bean;

import java.util.List;

public class GetTyreSpecAllResponseBean {
    /**
     * Declared String here, unlike the int code of the other response beans, so compare it as
     * text.
     */
    private String code;
    private GetTyreSpecAllResponseBean.DataBean data;
    private String message;

    public String getCode() {
        return code;
    }

    public GetTyreSpecAllResponseBean.DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public static class DataBean {
        private List<TyreSpecBean> result;

        public List<TyreSpecBean> getResult() {
            return result;
        }

        public static class TyreSpecBean {
            private String name;
            private String id;
            /**
             * Same type as the parent, so nesting has no fixed depth; code walking it must stop
             * where this is null or empty.
             */
            private List<GetTyreSpecAllResponseBean.DataBean.TyreSpecBean> tyreSpecListChild;

            public String getName() {
                return name;
            }

            public String getId() {
                return id;
            }

            public List<GetTyreSpecAllResponseBean.DataBean.TyreSpecBean> getTyreSpecListChild() {
                return tyreSpecListChild;
            }
        }
    }
}
