/*
 * Response envelope for the classify tree: a code and a message beside a result whose classtree
 * list holds the top-level ClasstreeItem nodes. Each node carries its own name, code, id and
 * level, plus a mutable selected flag. It stores its parent's and grandparent's id and name as
 * copied strings. Its childList holds further nodes, so the tree is walked downward through
 * childList rather than by references upward. EasyDamageClassifyFilterAdapter2 reads only name and
 * selected from these nodes.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.bean;

import java.io.Serializable;
import java.util.List;

public class ClassfiyBean2 {
    private int code;
    private ResultBean result;
    private String message;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Serializable, so a node and, through childList, its whole subtree can go through Java
     * serialization. This works because every child is the same serializable type.
     */
    public static class ClasstreeItem implements Serializable {
        private String type_category;
        private String type;
        private String name;
        private String code;
        private String id;
        /**
         * Level is kept as a string, so depth comparisons need parsing or text equality.
         */
        private String level;
        /**
         * Primitive, so nodes start unselected. It is the only state the tree filter adapter reads
         * for its highlight.
         */
        private boolean selected;
        /**
         * Parent and grandparent are stored as copied ids and names, not object references.
         * Renaming a parent node therefore does not update what its children hold.
         */
        private String superId;
        private String superName;
        private String superSuperId;
        private String superSuperName;
        /**
         * Read-only here and null unless filled from outside, so check it for null before
         * iterating.
         */
        private List<ClasstreeItem> childList;
        private String pic_id;

        public String getType_category() {
            return type_category;
        }

        public void setType_category(String type_category) {
            this.type_category = type_category;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public boolean getSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public String getSuperId() {
            return superId;
        }

        public void setSuperId(String superId) {
            this.superId = superId;
        }

        public String getSuperName() {
            return superName;
        }

        public void setSuperName(String superName) {
            this.superName = superName;
        }

        public String getSuperSuperId() {
            return superSuperId;
        }

        public void setSuperSuperId(String superSuperId) {
            this.superSuperId = superSuperId;
        }

        public String getSuperSuperName() {
            return superSuperName;
        }

        public void setSuperSuperName(String superSuperName) {
            this.superSuperName = superSuperName;
        }

        public List<ClasstreeItem> getChildList() {
            return childList;
        }

        public String getPic_id() {
            return pic_id;
        }
    }

    public static class ResultBean {
        /**
         * Top-level nodes of the tree, null until filled from outside.
         */
        private List<ClassfiyBean2.ClasstreeItem> classtree;

        public List<ClassfiyBean2.ClasstreeItem> getClasstree() {
            return classtree;
        }
    }
}
