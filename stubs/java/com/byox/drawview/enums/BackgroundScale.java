/*
 * Stand-in for byox's DrawView (com.byox.drawview), which is not served by the registry.
 */
package com.byox.drawview.enums;

public enum BackgroundScale {
    CENTER_CROP, CENTER_INSIDE, FIT_XY, FIT_START, FIT_END
}
