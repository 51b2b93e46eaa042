/*
 * Callback reporting which dialog button was pressed as an integer code.
 */
package net.telvevio.xiaobihuan.area.callback;

/** dialog点击事件 */
public interface DialogClickListener {
    void onClick(int code);
}
