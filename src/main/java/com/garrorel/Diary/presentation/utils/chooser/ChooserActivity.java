/*
 * Lets the user pick a file or folder from local storage and returns its absolute path as the
 * activity result. onCreate builds the layout in code, with an optional choose-folder button above
 * a list, and then calls show for the start folder. show reads the intent options again on each
 * call, records the folder in dir and rebuilds both entries and the adapter. Row taps and the
 * button both end in choose, which sets RESULT_OK with the path and finishes.
 */
package com.garrorel.Diary.presentation.utils.chooser;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.garrorel.Diary.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The screen Chooser starts: lists one folder (".." first to go up), a tap on a folder opens it,
 * a tap on a file chooses it; in folder mode a button chooses the folder shown.
 */
public class ChooserActivity extends Activity {

    /**
     * Holds the File for each list row at the same position as its displayed name, so the click
     * handler can index it by position; show keeps both lists aligned, including the ".." row at
     * index 0.
     */
    private final List<File> entries = new ArrayList<>();
    private ListView listView;
    /**
     * The folder currently listed; the folder-mode button returns this value.
     */
    private File dir;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String startPath = intent.getStringExtra(Chooser.EXTRA_START_PATH);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // With the extra missing the default is TYPE_FILE, so the button appears only when the
        // caller asked for a folder.
        if (intent.getIntExtra(Chooser.EXTRA_TYPE, Chooser.TYPE_FILE) == Chooser.TYPE_FOLDER) {
            Button chooseButton = new Button(this);
            chooseButton.setText(R.string.chooser_choose_folder);
            chooseButton.setOnClickListener(v -> choose(dir));
            root.addView(chooseButton);
        }
        listView = new ListView(this);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            File entry = entries.get(position);
            // Any directory row, including "..", opens that folder instead of returning it.
            if (entry.isDirectory()) show(entry);
            else choose(entry);
        });
        root.addView(listView);
        setContentView(root);

        // Without a start path the listing begins at the external storage root.
        show(startPath != null ? new File(startPath) : Environment.getExternalStorageDirectory());
    }

    private void show(File folder) {
        Intent intent = getIntent();
        boolean folderMode = intent.getIntExtra(Chooser.EXTRA_TYPE, Chooser.TYPE_FILE) == Chooser.TYPE_FOLDER;
        boolean showHidden = intent.getBooleanExtra(Chooser.EXTRA_SHOW_HIDDEN, false);
        String extension = intent.getStringExtra(Chooser.EXTRA_FILE_EXTENSION);
        String title = intent.getStringExtra(Chooser.EXTRA_TITLE);

        dir = folder;
        setTitle(title != null ? title : folder.getAbsolutePath());
        entries.clear();
        // listFiles returns null when the folder cannot be read or is not a directory; the list
        // then holds at most the ".." row.
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isHidden() && !showHidden) continue;
                // Directories are always kept. In folder mode every file is dropped; otherwise a
                // file is kept when no extension was given or its name ends with "." plus the
                // extension. For example, "txt" keeps "a.txt" but not "a.txt.bak" or "atxt", and
                // the match is case-sensitive.
                if (!file.isDirectory() && (folderMode
                        || (extension != null && !file.getName().endsWith("." + extension)))) continue;
                entries.add(file);
            }
        }
        // File compares by path name. Sorting and reversing happen before ".." is inserted, so
        // ".." stays first in both orders.
        Collections.sort(entries);
        if (intent.getBooleanExtra(Chooser.EXTRA_SORT_DESCENDING, false)) Collections.reverse(entries);

        List<String> names = new ArrayList<>();
        for (File entry : entries) names.add(entry.getName());
        // At the filesystem root getParentFile is null, so no ".." row is added.
        if (folder.getParentFile() != null) {
            entries.add(0, folder.getParentFile());
            names.add(0, "..");
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    private void choose(File file) {
        setResult(RESULT_OK, new Intent().putExtra(Chooser.RESULT_PATH, file.getAbsolutePath()));
        finish();
    }
}
