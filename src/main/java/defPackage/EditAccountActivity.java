/*
 * Screen for editing a name and value pair that arrives in intent extras; it hands the trimmed
 * pair back to the caller as an OK result once the save listener accepts it. onCreate fills both
 * fields from the extras, sends the toolbar back button to finish, and sends the toolbar action
 * button to a SaveClickListener, which validates the input, sets saved and calls finish. The
 * overridden finish packs both fields under the same extra keys only when saved is true, so the
 * other ways out leave the caller without result data.
 */
package defPackage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import unnamed.AppSettings2;
import unnamed.AppUtils;
import unnamed.EditTextHelper;
import unnamed.StringDecoder;
import unnamed.ThemedActivity;

public class EditAccountActivity extends ThemedActivity {

    private static final String TAG = StringDecoder.decryptString("");

    public static final String EXTRA_KEY = StringDecoder.decryptString("");
    public static final String EXTRA_VALUE = StringDecoder.decryptString("");

    /**
     * Set only by SaveClickListener after validation; finish reads it to decide whether to return
     * a result.
     */
    boolean saved = false;

    EditText nameInput;
    EditText valueInput;

    private TextView saveButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_edit_account);

        String keyName = getIntent().getStringExtra(EXTRA_KEY);
        String valueExtra = getIntent().getStringExtra(EXTRA_VALUE);
        // Both extras must be non-empty, otherwise the screen closes before any view is bound;
        // saved is still false then, so finish never touches the unbound fields.
        if (TextUtils.isEmpty(keyName) || TextUtils.isEmpty(valueExtra)) {
            finish();
            return;
        }

        findViewById(R.id.toolbar_back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                finish();
            }
        });


        nameInput = (EditText) findViewById(R.id.edit_account_name);
        nameInput.setText(keyName);

        valueInput = (EditText) findViewById(R.id.edit_account_value);
        valueInput.setText(valueExtra);

        saveButton = (TextView) findViewById(R.id.toolbar_button);
        saveButton.setText(getApplicationContext().getResources().getString(R.string.title_save));
        saveButton.setTextColor(getResources().getColor(R.color.colorAccent));
        saveButton.setOnClickListener(new SaveClickListener(this));

        AppUtils.focusAndShowKeyboard(nameInput);


        // The hint helper gets the root view only when the vibrate setting is off; the second
        // showHint call below runs in both cases.
        if (!AppSettings2.getInstance().vibrate) {
            EditTextHelper.getInstance(appContext).showHint(findViewById(R.id.edit_account_root), this);
        }

        EditTextHelper.getInstance(appContext).showHint(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void finish() {
        if (saved) {
            Intent data = new Intent();
            data.putExtra(EXTRA_KEY, nameInput.getText().toString().trim());
            data.putExtra(EXTRA_VALUE, valueInput.getText().toString().trim());
            setResult(Activity.RESULT_OK, data);
        }
        super.finish();
    }

}
