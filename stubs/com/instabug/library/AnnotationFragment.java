// Stand-in for the Instabug SDK's image annotation screen: a fragment that holds the image, the
// title and the source it was opened with, and draws nothing.
package com.instabug.library;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;

public class AnnotationFragment extends Fragment {
    public static Fragment newInstance(Uri image, String title, int source) {
        Bundle args = new Bundle();
        args.putParcelable("image", image);
        args.putString("title", title);
        args.putInt("source", source);
        AnnotationFragment fragment = new AnnotationFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
