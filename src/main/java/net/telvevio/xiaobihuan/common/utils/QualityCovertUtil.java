/*
 * Turns a comma-separated list of quality names into a comma-separated list of their 1-based
 * positions in QUALITIES.
 */
package net.telvevio.xiaobihuan.common.utils;

public class QualityCovertUtil {
    private static String[] QUALITIES = new String[]{"4S店件", "品牌件", "原厂配套件", "进口件", "副厂件", "拆车件"};

    /**
     * Unknown or empty names leave an empty slot but keep their comma, so positions still line up:
     * "品牌件,foo,拆车件" becomes "2,,6". split drops trailing empty entries, and qualities must not be
     * null.
     */
    public static String convert(String qualities) {
        String[] qualityArray = qualities.split(",");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < qualityArray.length; i++) {
            String item = qualityArray[i];
            if (!StringUtils.isEmpty(item)) {
                int qualityKey = getQualityKey(item);
                if (qualityKey != 0) {
                    sb.append(qualityKey);
                }
            }
            if (i != qualityArray.length - 1) {
                sb.append(",");
            }
        }
        return sb.toString();
    }

    /**
     * Matches names exactly. 0 means no match, which is why the keys start at 1.
     */
    private static int getQualityKey(String qualityName) {
        for (int i = 0; i < QUALITIES.length; i++) {
            String quality = QUALITIES[i];
            if (quality.equals(qualityName)) {
                return i + 1;
            }
        }
        return 0;
    }
}
