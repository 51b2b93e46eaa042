/*
 * Stand-in for the click-type listener of Bigkoo's SnappingStepper (com.bigkoo.snappingstepper),
 * which is not served by the registry (minified in callers as com.bigkoo.snappingstepper.b.a,
 * method a(int)). Called on each tap of a button: 1 for plus, -1 for minus.
 */
package com.bigkoo.snappingstepper.listener;

public interface OnClickTypeListener {
    void onClickType(int type);
}
