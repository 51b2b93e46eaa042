/*
 * Wheel adapter over a plain list. A null list counts as empty, and an out-of-range index gives
 * null, which WheelView draws as a blank row.
 */
package net.telvevio.xiaobihuan.other.area.dialog.wheel.adapters;

import android.content.Context;

import java.util.List;

/**
 * Wheel items from a list; each shows its toString().
 */
public class ListWheelAdapter<T> implements WheelViewAdapter {
    private final Context context;
    private final List<T> items;

    public ListWheelAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public CharSequence getItemText(int index) {
        if (index < 0 || index >= getItemsCount()) return null;
        T item = items.get(index);
        // CharSequence items are returned as they are; any other item goes through String.valueOf,
        // which for the area beans is their name.
        return item instanceof CharSequence ? (CharSequence) item : String.valueOf(item);
    }
}
