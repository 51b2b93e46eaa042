package net.telvevio.xiaobihuan.common.interfaces;

/**
 * Told by a list page how many rows its status has, so the host can put the count in the tab title.
 */
public interface TitleChangeListener {
    void onMyTitleChange(int currentTypes, String count);
}
