/*
 * Stand-in for parkingwang's vehicle-keyboard (com.parkingwang.vehiclekeyboard), which is not
 * served by the registry. The callbacks carry the names the app's code overrides.
 */
package com.parkingwang.vehiclekeyboard.view;

import com.parkingwang.vehiclekeyboard.core.KeyboardEntry;

public interface KeyboardCallback {
    /** The delete key. */
    void a();

    /** The confirm key. */
    void b();

    /** A text key, with its text. */
    void c(String text);

    /** The keys laid out for the selected field. */
    void d(KeyboardEntry keyboard);
}
