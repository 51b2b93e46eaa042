/*
 * Stand-in for parkingwang's vehicle-keyboard (com.parkingwang.vehiclekeyboard), which is not
 * served by the registry.
 */
package com.parkingwang.vehiclekeyboard.view;

import com.parkingwang.vehiclekeyboard.core.KeyboardEntry;

public interface KeyboardCallback {
    void onConfirmKey();

    void onDeleteKey();

    void onTextKey(String text);

    void onUpdateKeyboard(KeyboardEntry keyboard);
}
