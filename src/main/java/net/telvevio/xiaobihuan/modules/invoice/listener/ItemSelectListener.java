/*
 * Callback contract that reports the position of a selected list item.
 */
package net.telvevio.xiaobihuan.modules.invoice.listener;

/**
 * item点击监听器
 */
public interface ItemSelectListener {
    void onItemSelected(int position);
}
