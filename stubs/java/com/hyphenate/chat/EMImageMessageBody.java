package com.hyphenate.chat;

import java.io.File;

/** Stand-in for the Hyphenate IM SDK's EMImageMessageBody (service not available here). */
public class EMImageMessageBody extends EMMessageBody {
    private final File localFile;

    public EMImageMessageBody(File localFile) {
        this.localFile = localFile;
    }
}
