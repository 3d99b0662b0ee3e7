package com.garrorel.mosbyui.base.processing;

import android.app.Dialog;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;

import com.hannesdorfmann.mosby.mvp.viewstate.ViewState;
import com.garrorel.mosbyui.base.BaseMvpFragment;
import com.garrorel.mosbyui.base.dialogs.ProgressDialogFragment;

public abstract class ProcessingFragment<V extends ProcessingView, P extends ProcessingPresenter<V>>
        extends BaseMvpFragment<V, P>
        implements ProcessingView {

    /**
     * The tag is unique per subclass, so progress dialogs from different screens never share a
     * tag.
     */
    private final String TAG_PROGRESS_DIALOG = getClass().getName() + "_progress_dialog";

    @StringRes
    protected abstract int getProcessingDialogTitle();

    @StringRes
    protected abstract int getProcessingDialogMessage();

    @NonNull
    @Override
    public ViewState createViewState() {
        return new ProcessingViewState<>();
    }

    public ProcessingViewState<V> getProcessingViewState() {
        return (ProcessingViewState<V>) viewState;
    }

    private ProgressDialogFragment progressDialog;

    @Override
    public void setBusy() {
        getProcessingViewState().setStateBusy();

        // A new dialog is shown only when none is showing, so repeated setBusy calls, such as the
        // view state applying BUSY again, don't stack dialogs.
        if (progressDialog == null || progressDialog.getDialog() == null || !progressDialog.getDialog().isShowing()) {
            progressDialog = ProgressDialogFragment.makeIndeterminate(
                    getString(getProcessingDialogTitle()),
                    getString(getProcessingDialogMessage())
            );
            progressDialog.show(getFragmentManager(), TAG_PROGRESS_DIALOG);
        }
    }

    @Override
    public void setFree() {
        // The state is set to FREE before the check below, so it is recorded even if that check
        // throws.
        getProcessingViewState().setStateFree();

        if (progressDialog != null) {
            Dialog progressDialogInstance = progressDialog.getDialog();

            // A held fragment with no Dialog means it was dismissed outside this class, and that
            // is treated as fatal rather than ignored.
            if (progressDialogInstance == null) {
                throw new RuntimeException("progressDialog.getDialog() is null; Something wrong happens, like dialog was dismissed by user(system), but app doesn't expect it and trying to dismiss it another time");
            }

            if (progressDialogInstance.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }
}
