package com.xuexiang.xui.widget.dialog.materialdialog;

/** Replaces the UI library's dialog button kinds. */
public enum DialogAction {
    POSITIVE
}
