// Stand-in for the Instabug SDK's attachment picker sheet: a fragment without a view that holds
// the callbacks for its four choices.
package com.instabug.library;

import android.support.v4.app.Fragment;

public class AttachmentsSheetFragment extends Fragment {
    public interface Callbacks {
        void onTakeScreenshotClicked();

        void onGalleryClicked();

        void onRecordAudioClicked();

        void onRecordVideoClicked();
    }

    private Callbacks callbacks;

    public static Fragment newInstance(Callbacks callbacks) {
        AttachmentsSheetFragment fragment = new AttachmentsSheetFragment();
        fragment.callbacks = callbacks;
        return fragment;
    }
}
