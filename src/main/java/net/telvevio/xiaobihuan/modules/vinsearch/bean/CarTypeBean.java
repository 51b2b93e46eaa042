/*
 * Holds a car info object plus 24 String features, each named by its Chinese label and read
 * through a matching getter. There are no setters and no constructor, so only reflection can fill
 * the private fields. Any field it leaves unfilled stays null.
 */
package net.telvevio.xiaobihuan.modules.vinsearch.bean;

import net.telvevio.xiaobihuan.modules.home.bean.CarInfoBean;

public class CarTypeBean {
    /**
     * The one field that is not a String; its type comes from the home module's beans.
     */
    private CarInfoBean car_info;
    /**
     * The field names, including the Latin prefixes here and on the next field, must stay exactly
     * as written, because code that matches fields by name would stop finding a renamed one.
     */
    private String GPS导航系统;
    private String TIMER变速箱形式;
    private String 中控彩屏;
    private String 倒车视频影像;
    private String 全景天窗;
    private String 前主座椅电动调节;
    private String 前后座椅加热;
    private String 前后驻车雷达;
    private String 变速器;
    private String 后视镜电动折叠;
    private String 后视镜电动调节;
    private String 多功能方向盘;
    private String 大灯清洗装置;
    private String 定速巡航;
    private String 手动自动空调;
    private String 无钥匙启动;
    private String 氙气大灯;
    private String 燃油形式;
    private String 电动天窗;
    private String 真皮座椅;
    private String 自动头灯;
    private String 车身形式;
    private String 驱动形式;
    private String 高低配版型;

    public CarInfoBean getCar_info() {
        return car_info;
    }

    /**
     * Each getter returns its field unchanged, so a feature that was never filled comes back as
     * null, not as an empty string.
     */
    public String getGPS导航系统() {
        return GPS导航系统;
    }

    public String getTIMER变速箱形式() {
        return TIMER变速箱形式;
    }

    public String get中控彩屏() {
        return 中控彩屏;
    }

    public String get倒车视频影像() {
        return 倒车视频影像;
    }

    public String get全景天窗() {
        return 全景天窗;
    }

    public String get前主座椅电动调节() {
        return 前主座椅电动调节;
    }

    public String get前后座椅加热() {
        return 前后座椅加热;
    }

    public String get前后驻车雷达() {
        return 前后驻车雷达;
    }

    public String get变速器() {
        return 变速器;
    }

    public String get后视镜电动折叠() {
        return 后视镜电动折叠;
    }

    public String get后视镜电动调节() {
        return 后视镜电动调节;
    }

    public String get多功能方向盘() {
        return 多功能方向盘;
    }

    public String get大灯清洗装置() {
        return 大灯清洗装置;
    }

    public String get定速巡航() {
        return 定速巡航;
    }

    public String get手动自动空调() {
        return 手动自动空调;
    }

    public String get无钥匙启动() {
        return 无钥匙启动;
    }

    public String get氙气大灯() {
        return 氙气大灯;
    }

    public String get燃油形式() {
        return 燃油形式;
    }

    public String get电动天窗() {
        return 电动天窗;
    }

    public String get真皮座椅() {
        return 真皮座椅;
    }

    public String get自动头灯() {
        return 自动头灯;
    }

    public String get车身形式() {
        return 车身形式;
    }

    public String get驱动形式() {
        return 驱动形式;
    }

    public String get高低配版型() {
        return 高低配版型;
    }
}
