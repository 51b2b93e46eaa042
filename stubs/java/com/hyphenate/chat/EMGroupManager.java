package com.hyphenate.chat;

/**
 * Stand-in for the Hyphenate IM SDK's EMGroupManager (service not available here): no group is
 * joined, so no group is found.
 */
public class EMGroupManager {

    public void loadAllGroups() {
    }

    public EMGroup getGroup(String groupId) {
        return null;
    }
}
