/*
 * Holds a tree of ClassificatioBean nodes: classtree is the top level, and each node can nest more
 * nodes in childList. Walking the tree therefore needs recursion, with a null check on every child
 * list.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.util.ArrayList;
import java.util.List;

public class ClassificationNewEntity {
    private List<ClassificatioBean> classtree;

    public List<ClassificatioBean> getClasstree() {
        return classtree;
    }

    public static class ClassificatioBean {
        /**
         * Starts false and has a setter but no getter in this class.
         */
        private boolean check;
        private ArrayList<ClassificatioBean> childList;
        private String id;
        private String imgpath;
        private String name;
        private String type;

        public void setCheck(boolean check) {
            this.check = check;
        }

        /**
         * Returns the node's own list rather than a copy, so adding or removing children through
         * it changes the node.
         */
        public ArrayList<ClassificatioBean> getChildList() {
            return childList;
        }

        public String getId() {
            return id;
        }

        public String getImgpath() {
            return imgpath;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }
    }
}
