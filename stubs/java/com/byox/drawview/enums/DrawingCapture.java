/*
 * Stand-in for byox's DrawView (com.byox.drawview), which is not served by the registry.
 */
package com.byox.drawview.enums;

public enum DrawingCapture {
    BITMAP, BYTES
}
