package com.hyphenate.chat;

/** Stand-in for the Hyphenate IM SDK's EMMessageBody (service not available here). */
public abstract class EMMessageBody {
}
