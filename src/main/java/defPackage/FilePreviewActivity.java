/*
 * Shows, in a plain ListView, either the name of the file at the path from the launching Intent,
 * or the names of the entries in that folder.
 */
package defPackage;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Shows a file that no player opens: its name, or for a folder the names of the files in it. */
public class FilePreviewActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getStringExtra(unnamed.StringDecoder.decryptString(""));
        List<String> names = new ArrayList<String>();
        // A missing path extra leaves the list empty.
        if (path != null) {
            File file = new File(path);
            File[] children = file.listFiles();
            // listFiles returns null for a path that is not a folder or a folder that cannot be
            // read, so both cases show the item's own name; an empty folder gives an empty list.
            if (children == null) {
                names.add(file.getName());
            } else {
                for (File child : children) {
                    names.add(child.getName());
                }
            }
        }
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
        setContentView(listView);
    }
}
