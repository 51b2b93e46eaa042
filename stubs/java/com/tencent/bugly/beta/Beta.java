package com.tencent.bugly.beta;

/** Stand-in for Bugly's Beta upgrade service (not available here): there is never an upgrade. */
public class Beta {

    public static void checkUpgrade() {
    }
}
