/*
 * Lists one folder at a time, starting at the download directory. Tapping a folder opens it, and
 * back climbs to the parent, leaving the activity once root is reached. current tracks the shown
 * folder and is what back compares with root.
 */
package defPackage;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;

import unnamed.FileListAdapter;
import unnamed.FileUtils2;

/** The files the app keeps, from its download folder down; back goes up until the download folder. */
public class ProfileActivity extends Activity implements AdapterView.OnItemClickListener {
    private ListView listView;
    private File root;
    private File current;

    public static final class FileItem {
        public final File pair;

        FileItem(File file) {
            pair = file;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listView = new ListView(this);
        listView.setOnItemClickListener(this);
        setContentView(listView);
        root = new File(FileUtils2.getDownloadDirectory(this));
        show(root);
    }

    private void show(File folder) {
        current = folder;
        ArrayList<FileItem> items = new ArrayList<FileItem>();
        // listFiles returns null for a missing or unreadable folder, which then shows as an empty
        // list. Entries keep the order listFiles gives.
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                items.add(new FileItem(file));
            }
        }
        listView.setAdapter(new FileListAdapter(this, items));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        File file = ((FileItem) parent.getItemAtPosition(position)).pair;
        // Taps on plain files do nothing.
        if (file.isDirectory()) {
            show(file);
        }
    }

    @Override
    public void onBackPressed() {
        // Example: with root /d and current /d/a/b, back shows /d/a, then /d, then closes the
        // activity. The parent check stops the climb at the top of the filesystem.
        if (current != null && !current.equals(root) && current.getParentFile() != null) {
            show(current.getParentFile());
        } else {
            super.onBackPressed();
        }
    }
}
