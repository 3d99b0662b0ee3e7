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
        // view state applying BUSY again, don't stack dialogs. One restored after a rotation is
        // taken over, though it makes its Dialog only after this.
        if (progressDialog == null || progressDialog.getDialog() == null)
            progressDialog = (ProgressDialogFragment) getFragmentManager().findFragmentByTag(TAG_PROGRESS_DIALOG);
        if (progressDialog == null || (progressDialog.getDialog() != null && !progressDialog.getDialog().isShowing())) {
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

            // A held fragment with no Dialog was dismissed already, by this class, the user or the
            // system, and dismiss() then does nothing; or it was restored and has not made its
            // Dialog yet, and dismiss() removes it.
            if (progressDialogInstance == null || progressDialogInstance.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }
}
