/*
 * Stand-in for Bigkoo's SnappingStepper (com.bigkoo.snappingstepper), which is not served by the
 * registry.
 */
package com.bigkoo.snappingstepper.listener;

import android.view.View;

public interface SnappingStepperValueChangeListener {
    void onValueChange(View view, int value);
}
