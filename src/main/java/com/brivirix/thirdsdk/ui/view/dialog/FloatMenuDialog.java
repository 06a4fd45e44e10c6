/*
 * Builds the confirmation dialog that appears before the float button is hidden.
 */
package com.brivirix.thirdsdk.ui.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.brivirix.thirdsdk.floatwindow.FloatButton;

/**
 * Asks before the float button is hidden: confirm removes it, cancel keeps it.
 */
public class FloatMenuDialog extends AlertDialog {

    public FloatMenuDialog(Context context) {
        super(context);
        setMessage("Hide the float button?");
        setButton(BUTTON_POSITIVE, "Hide", (dialog, which) -> FloatButton.hide(context));
        // A null listener leaves Cancel with only the dialog's default dismiss, so the button
        // stays.
        setButton(BUTTON_NEGATIVE, "Cancel", (DialogInterface.OnClickListener) null);
    }
}
