/*
 * Builds a dialog that shows the current uid and offers log-out or close.
 */
package com.brivirix.thirdsdk.ui.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.brivirix.thirdsdk.sdk.ThirdSDK;

/**
 * Shows the signed-in account; its log-out button signs out through ThirdSDK.
 */
public class AccountDialog extends AlertDialog {

    public AccountDialog(Context context) {
        super(context);
        setTitle("Account");
        // The uid is read once, when the dialog is built, so a signed-in user is needed at that
        // moment and the text does not update later.
        setMessage("UID: " + ThirdSDK.getInstance().getUserInfo().getUid());
        setButton(BUTTON_POSITIVE, "Log out", (dialog, which) -> ThirdSDK.getInstance().userLogout());
        setButton(BUTTON_NEGATIVE, "Close", (DialogInterface.OnClickListener) null);
    }
}
