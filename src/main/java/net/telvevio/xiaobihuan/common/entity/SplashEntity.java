/*
 * Read-only list of StartList entries, each carrying one pic string. The list and each pic stay
 * null until filled from outside.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.util.List;

public class SplashEntity {
    private List<StartList> start_list;

    public List<StartList> getStart_list() {
        return start_list;
    }

    public static class StartList {
        private String pic;

        public String getPic() {
            return pic;
        }
    }
}
