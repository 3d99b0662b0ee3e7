// Stand-in for the Instabug SDK's video player: a fragment that holds the video's address and
// plays nothing.
package com.instabug.library.internal.video;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public class VideoPlayerFragment extends Fragment {
    public static Fragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString("url", url);
        VideoPlayerFragment fragment = new VideoPlayerFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
