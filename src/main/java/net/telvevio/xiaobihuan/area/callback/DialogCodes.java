/*
 * Integer codes passed to DialogClickListener.onClick to identify the pressed button.
 */
package net.telvevio.xiaobihuan.area.callback;

/** dialog点击事件返回码 */
public interface DialogCodes {
    int ZERO = 0x00;
    int ONE = 0x01;
    int TWO = 0x02;
    int THREE = 0x03;
    int FOUR = 0x04;
}
