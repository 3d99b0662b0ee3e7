/*
 * Shows a confirmation dialog with a text field and turns the user's choice into an RxJava
 * Observable. Each subscription inflates the layout, builds a fresh dialog, and wires the cancel
 * and OK buttons to dismiss it and emit a ConfirmRemoveRes; the OK button is enabled only while
 * the field holds text. The emitter's cancellable ties the dialog's lifetime to the subscription.
 */
package com.garrorel.Diary.presentation.ui.main;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputEditText;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garrorel.Diary.R;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Cancellable;

public class ConfirmRemoveDialog extends AlertDialog {

    /**
     * Private, so instances come only from showDialog.
     */
    private ConfirmRemoveDialog(@NonNull final Context context) {
        super(context);
    }

    /**
     * Nothing is shown until subscription, and inflation and show() run on the subscribing thread,
     * so subscribe where UI work is allowed; every new subscription opens its own dialog.
     */
    public static Observable<ConfirmRemoveRes> showDialog(@NonNull final Context context) {
        return Observable.create(new ObservableOnSubscribe<ConfirmRemoveRes>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull final ObservableEmitter<ConfirmRemoveRes> emitter) throws Exception {
                final View view = LayoutInflater.from(context).inflate(R.layout.dialog_confirm_remove, null);
                final ConfirmRemoveDialog dialog = new ConfirmRemoveDialog(context);
                dialog.setView(view);
                // A back press or outside tap closes the dialog without calling either click
                // handler, so no result is emitted in that case.
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);

                view.findViewById(R.id.dialog_confirm_remove_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        dialog.dismiss();
                        // Declining sends false with an empty string; the emitter is not
                        // completed, so the subscription stays open after the answer.
                        emitter.onNext(new ConfirmRemoveRes(false, ""));
                    }
                });

                final TextInputEditText editText = view.findViewById(R.id.dialog_confirm_remove_edit_text);
                final TextView okButton = view.findViewById(R.id.dialog_confirm_remove_ok);

                editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void afterTextChanged(final Editable s) {
                        // Example: clearing the field disables OK and grays it; typing "a"
                        // re-enables it in the accent color. Until the first edit, the button
                        // keeps whatever state the layout gives it.
                        if (TextUtils.isEmpty(s)) {
                            okButton.setEnabled(false);
                            okButton.setTextColor(ContextCompat.getColor(context, R.color.gray));
                        } else {
                            okButton.setEnabled(true);
                            okButton.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
                        }
                    }

                    @Override
                    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

                    }

                    @Override
                    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {

                    }
                });

                okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        // Once the field has been edited, OK is clickable only while the field is
                        // non-empty, so the text sent with true is then non-empty.
                        final String text = editText.getText().toString();
                        dialog.dismiss();
                        emitter.onNext(new ConfirmRemoveRes(true, text));
                    }
                });

                // A subscriber that goes away closes the dialog with it.
                emitter.setCancellable(new Cancellable() {
                    @Override
                    public void cancel() {
                        dialog.dismiss();
                    }
                });
                // Shown last, after all listeners and the cancellable are in place, so no click
                // can arrive before its handler exists.
                dialog.show();

            }
        });
    }

}
