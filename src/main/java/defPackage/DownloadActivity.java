package defPackage;

import android.os.Bundle;

import unnamed.BaseActivity;

/** The download manager: the downloads in progress and the finished ones, in two tabs (TaskTabLayout). */
public class DownloadActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);
    }
}
