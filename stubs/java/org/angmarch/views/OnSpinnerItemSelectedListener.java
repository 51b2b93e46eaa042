/*
 * Stand-in for arcadefire's nice-spinner (org.angmarch.views), which is not served by the
 * registry.
 */
package org.angmarch.views;

import android.view.View;

public interface OnSpinnerItemSelectedListener {
    void onItemSelected(NiceSpinner parent, View view, int position, long id);
}
