/*
 * Collects a note in a text field. On the button, it shares the note as plain text through the
 * system chooser, then closes.
 */
package ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/** The feedback form: the user writes a note and hands it to an app that sends it. */
public class FeedbackActivity extends Activity implements View.OnClickListener {
    private EditText feedbackText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        feedbackText = new EditText(this);
        feedbackText.setMinLines(5);
        Button send = new Button(this);
        send.setText(android.R.string.ok);
        send.setOnClickListener(this);
        layout.addView(feedbackText);
        layout.addView(send);
        setContentView(layout);
    }

    @Override
    public void onClick(View view) {
        // Trimmed first, so a note of only spaces counts as empty and the button does nothing.
        String text = feedbackText.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        // A null chooser title uses the system default. finish runs right after, so the form and
        // its text are gone whether or not the user picks an app.
        startActivity(Intent.createChooser(intent, null));
        finish();
    }
}
