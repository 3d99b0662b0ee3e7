package com.garrorel.Diary.presentation.utils.chooser;

import android.app.Activity;
import android.content.Intent;

/**
 * Lets the user pick a file (chooser type 0, the default) or a folder (chooser type 1) on the
 * device storage. The chosen absolute path comes back to the activity's onActivityResult under
 * the request code, as the "resultPath" extra.
 */
public class Chooser {

    static final int TYPE_FILE = 0;
    public static final int TYPE_FOLDER = 1;

    static final String EXTRA_TYPE = "type";
    static final String EXTRA_TITLE = "title";
    static final String EXTRA_FILE_EXTENSION = "fileExtension";
    static final String EXTRA_START_PATH = "startPath";
    static final String EXTRA_SHOW_HIDDEN = "showHidden";
    static final String EXTRA_SORT_DESCENDING = "sortDescending";
    public static final String RESULT_PATH = "resultPath";

    private final Activity activity;
    private final int requestCode;
    private final String title;
    private final String fileExtension;
    private final String startPath;
    private final boolean showHidden;
    private final boolean sortDescending;
    private int chooserType = TYPE_FILE;

    public Chooser(Activity activity, int requestCode) {
        this(activity, requestCode, null, null, null, false, false);
    }

    /**
     * @param title         title of the chooser screen; null shows the current folder
     * @param fileExtension only files with this extension are offered; null offers all
     * @param startPath     folder to start in; null starts at the external storage root
     */
    public Chooser(Activity activity, int requestCode, String title, String fileExtension,
                   String startPath, boolean showHidden, boolean sortDescending) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.title = title;
        this.fileExtension = fileExtension;
        this.startPath = startPath;
        this.showHidden = showHidden;
        this.sortDescending = sortDescending;
    }

    public Chooser setChooserType(@ChooserType int chooserType) {
        this.chooserType = chooserType;
        return this;
    }

    public void start() {
        Intent intent = new Intent(activity, ChooserActivity.class)
                .putExtra(EXTRA_TYPE, chooserType)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_FILE_EXTENSION, fileExtension)
                .putExtra(EXTRA_START_PATH, startPath)
                .putExtra(EXTRA_SHOW_HIDDEN, showHidden)
                .putExtra(EXTRA_SORT_DESCENDING, sortDescending);
        activity.startActivityForResult(intent, requestCode);
    }
}
