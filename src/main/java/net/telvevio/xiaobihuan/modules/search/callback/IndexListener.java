/*
 * Receives a selected index as an int.
 */
package net.telvevio.xiaobihuan.modules.search.callback;

public interface IndexListener {

    void onIndexSelected(int index);

}
