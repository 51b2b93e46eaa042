package net.telvevio.xiaobihuan.other.area.dialog.wheel.adapters;

/**
 * The items a WheelView shows.
 */
public interface WheelViewAdapter {
    int getItemsCount();

    CharSequence getItemText(int index);
}
