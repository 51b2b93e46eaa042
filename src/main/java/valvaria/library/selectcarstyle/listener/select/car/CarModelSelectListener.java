package valvaria.library.selectcarstyle.listener.select.car;

/**
 * Implemented by the host activity of CarYearFragment: a tapped model arrives with its row
 * position, its name and its tid.
 */
public interface CarModelSelectListener {
    void carModelSelect(int position, String model, String tid);
}
