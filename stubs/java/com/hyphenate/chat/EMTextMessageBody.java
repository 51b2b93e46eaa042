package com.hyphenate.chat;

/** Stand-in for the Hyphenate IM SDK's EMTextMessageBody (service not available here). */
public class EMTextMessageBody extends EMMessageBody {
    private final String message;

    public EMTextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
