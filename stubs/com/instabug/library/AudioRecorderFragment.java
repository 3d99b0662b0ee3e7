// Stand-in for the Instabug SDK's audio recorder: a fragment without a view or microphone that
// holds the file path to record to and the callback for the finished recording.
package com.instabug.library;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public class AudioRecorderFragment extends Fragment {
    public interface Callback {
        void onAudioRecorded(String filePath, String duration);
    }

    private Callback callback;

    public static Fragment newInstance(String filePath, Callback callback) {
        Bundle args = new Bundle();
        args.putString("file_path", filePath);
        AudioRecorderFragment fragment = new AudioRecorderFragment();
        fragment.setArguments(args);
        fragment.callback = callback;
        return fragment;
    }
}
