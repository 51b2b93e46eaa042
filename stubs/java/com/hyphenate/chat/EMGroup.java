package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Hyphenate IM SDK's EMGroup (service not available here). */
public class EMGroup {
    private final List<String> members = new ArrayList<>();

    public List<String> getMembers() {
        return members;
    }
}
