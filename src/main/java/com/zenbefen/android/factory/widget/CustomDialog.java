/*
 * An AlertDialog whose buttons are added in order by addButton, each tied to a View click
 * listener.
 */
package com.zenbefen.android.factory.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * A dialog with a title and up to three buttons; a click runs the button's listener and closes it.
 */
public class CustomDialog extends AlertDialog {
    /**
     * The slots addButton fills, in order: first positive, then negative, then neutral. A fourth
     * call runs past the array and throws ArrayIndexOutOfBoundsException.
     */
    private static final int[] BUTTONS = {BUTTON_POSITIVE, BUTTON_NEGATIVE, BUTTON_NEUTRAL};
    private int buttonCount;

    public CustomDialog(Context context) {
        super(context);
    }

    public void setDialogCancleable(boolean cancelable) {
        setCancelable(cancelable);
    }

    public void addButton(String text, final View.OnClickListener listener) {
        setButton(BUTTONS[buttonCount++], text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // getButton(which) hands the clicked Button view to the listener.
                listener.onClick(getButton(which));
            }
        });
    }
}
