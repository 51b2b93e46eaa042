/*
 * Stand-in for parkingwang's vehicle-keyboard (com.parkingwang.vehiclekeyboard), which is not
 * served by the registry. The state the keyboard was laid out for.
 */
package com.parkingwang.vehiclekeyboard.core;

public class KeyboardEntry {
    public final int selectIndex;
    public final String presetNumber;
    public final KeyboardType keyboardType;

    public KeyboardEntry(int selectIndex, String presetNumber, KeyboardType keyboardType) {
        this.selectIndex = selectIndex;
        this.presetNumber = presetNumber;
        this.keyboardType = keyboardType;
    }
}
