/*
 * Builds a support AlertDialog from a title and message kept in the fragment arguments and from
 * button texts and listeners kept in plain fields. make stores the title and message. The chaining
 * setters fill the button fields and must be called before the dialog is created. Only the
 * arguments are part of the fragment's saved state; the button fields live in this instance alone.
 */
package com.garrorel.mosbyui.base.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

/**
 * An AlertDialog with a title, a message and optional positive and negative buttons.
 */
public class AlertDialogFragment extends DialogFragment {

    private static final String ARG_TITLE = "title";
    private static final String ARG_MESSAGE = "message";

    /**
     * Set only through setPositiveButton; a null text leaves the positive button out.
     */
    private String positiveText;
    private DialogInterface.OnClickListener positiveListener;
    /**
     * Set only through setNegativeButton; a null text leaves the negative button out.
     */
    private String negativeText;
    private DialogInterface.OnClickListener negativeListener;

    public static AlertDialogFragment make(String title, String message) {
        AlertDialogFragment fragment = new AlertDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_MESSAGE, message);
        fragment.setArguments(args);
        return fragment;
    }

    public AlertDialogFragment setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        positiveText = text;
        positiveListener = listener;
        return this;
    }

    public AlertDialogFragment setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        negativeText = text;
        negativeListener = listener;
        return this;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Title and message come from the arguments written by make, so getArguments must be set,
        // as make guarantees.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle(getArguments().getString(ARG_TITLE))
                .setMessage(getArguments().getString(ARG_MESSAGE));
        // The button is added whenever its text was given, even if the listener is null.
        if (positiveText != null) builder.setPositiveButton(positiveText, positiveListener);
        if (negativeText != null) builder.setNegativeButton(negativeText, negativeListener);
        return builder.create();
    }
}
