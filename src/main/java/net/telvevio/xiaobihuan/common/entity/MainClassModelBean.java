/*
 * Wraps modelList, a list of ModelListBean entries with icon, modle_key and name strings.
 * modle_key keeps that spelling, so a mapper keyed by field name matches it exactly as written.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.util.List;

public class MainClassModelBean {
    private List<ModelListBean> modelList;

    public List<ModelListBean> getModelList() {
        return modelList;
    }

    public static class ModelListBean {
        private String icon;
        private String modle_key;
        private String name;

        public String getIcon() {
            return icon;
        }

        public String getModle_key() {
            return modle_key;
        }

        public String getName() {
            return name;
        }
    }
}
