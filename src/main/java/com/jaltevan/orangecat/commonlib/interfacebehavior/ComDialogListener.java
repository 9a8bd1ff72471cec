/*
 * Callbacks that report whether a comment dialog was cancelled or confirmed.
 */
package com.jaltevan.orangecat.commonlib.interfacebehavior;

public interface  ComDialogListener {

    void commentDialogCancelClick();

    void commentDialogConfirmClick();

}
