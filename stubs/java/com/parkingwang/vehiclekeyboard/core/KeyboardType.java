/*
 * Stand-in for parkingwang's vehicle-keyboard (com.parkingwang.vehiclekeyboard), which is not
 * served by the registry. Which plates the keyboard offers: civil, civil plus armed police (WJ),
 * or every kind.
 */
package com.parkingwang.vehiclekeyboard.core;

public enum KeyboardType {
    CIVIL, CIVIL_WJ, FULL
}
