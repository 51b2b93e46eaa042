package com.afollestad.materialdialogs;

/** Stand-in for material-dialogs 0.9's DialogAction (library not served for androidx). */
public enum DialogAction {
    POSITIVE, NEUTRAL, NEGATIVE
}
