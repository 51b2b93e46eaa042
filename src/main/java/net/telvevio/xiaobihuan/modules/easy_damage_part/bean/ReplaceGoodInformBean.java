/*
 * Replacement-goods item holding key/value pairs in level_list.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.bean;

import java.io.Serializable;
import java.util.List;

public class ReplaceGoodInformBean implements Serializable {
    private List<LevelListBean> level_list;

    public List<LevelListBean> getLevel_list() {
        return level_list;
    }

    /**
     * Also Serializable, since Java serialization of the outer bean needs every object reachable
     * from level_list to be serializable.
     */
    public static class LevelListBean implements Serializable {
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }
}
