/*
 * Builds a centered text-input dialog with a title, label, message, clear icon and two buttons,
 * styled light or dark. The public constructor runs the private one, which finds the views, sets
 * up the focus, touch and text listeners, and sizes the window. It then applies the background and
 * text colors for the chosen mode. The first tap on the field or on the clear icon selects the
 * whole text, and later taps only show the cursor. One flag tracks this, and the text watcher
 * reads it too. refreshHintState sets showHint from a stored preference and a check of whether
 * storage is writable.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class EditDialog extends Dialog implements View.OnClickListener {
    public static final String TAG = StringDecoder.decryptString("");
    public boolean showHint = false;

    public TextView negativeButton;
    public FrameLayout contentFrame;
    public TextView positiveButton;
    public ImageView iconView;
    private Context context;
    /**
     * Stays true until the first handled click on the field or the clear icon. While it is true,
     * text changes do not force the cursor visible.
     */
    private boolean selectAllPending = true;
    private boolean nightMode;
    private ImageView clearIcon;
    private LinearLayout contentLayout;
    public TextView labelView;
    public EditText inputField;
    private TextView titleView;
    public TextView messageView;
    /**
     * X position of the last ACTION_DOWN on the input field, read again on ACTION_UP.
     */
    private float touchStartX;

    @SuppressLint("ClickableViewAccessibility")
    private EditDialog(Context context) {
        super(context, R.style.EditDialogTheme);
        setContentView(R.layout.dialog_edit);
        this.context = context;
        // The drawable branch below sees this value. The public constructor replaces it afterwards
        // with its own argument.
        nightMode = AppSettings2.getInstance().vibrate;

        this.titleView = (TextView) this.findViewById(R.id.dlg_title);
        this.iconView = (ImageView) this.findViewById(R.id.img_title_icon);
        this.contentLayout = (LinearLayout) this.findViewById(R.id.content_layout);
        this.labelView = (TextView) this.findViewById(R.id.dlg_edit_lable);
        this.inputField = (EditText) this.findViewById(R.id.dlg_edit_field);
        this.messageView = (TextView) this.findViewById(R.id.dlg_message);

        this.inputField.setFocusable(true);
        this.inputField.setFocusableInTouchMode(true);
        // The field takes focus as soon as the dialog is built.
        this.inputField.requestFocus();
        this.inputField.setOnClickListener(this);
        // A touch that moved farther than the touch slop is consumed instead of treated as a tap.
        this.inputField.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    touchStartX = event.getX();
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Only horizontal movement counts. Example: with a slop of 24 px, down at
                    // x=100 and up at x=130 gives dx 30, so the up event is consumed and the
                    // pressed state cleared. Up at x=110 gives 10, so the event falls through and
                    // the tap can reach onClick.
                    float dx = Math.abs(event.getX() - touchStartX);
                    int touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
                    if (dx > touchSlop) {
                        inputField.setPressed(false);
                        return true;
                    }
                }
                return false;
            }
        });
        this.inputField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // After the first handled click, every text change makes the cursor visible again.
                if (!selectAllPending) {
                    inputField.setCursorVisible(true);
                }
            }
        });

        this.positiveButton = (TextView) this.findViewById(R.id.dlg_btn_positive);
        this.negativeButton = (TextView) this.findViewById(R.id.dlg_btn_negative);
        this.contentFrame = (FrameLayout) this.findViewById(R.id.content_frame);
        this.clearIcon = (ImageView) this.findViewById(R.id.img_delete);
        this.clearIcon.setOnClickListener(this);

        if (nightMode) {
            new TintStateDrawable(this.context.getResources().getDrawable(R.drawable.dlg_btn_positive), this.context.getResources().getColor(R.color.white), this.context.getResources().getColor(R.color.text_color));
            new TintStateDrawable(this.context.getResources().getDrawable(R.drawable.btn_clear), this.context.getResources().getColor(R.color.white), this.context.getResources().getColor(R.color.text_color));
            new TintStateDrawable(this.context.getResources().getDrawable(R.drawable.btn_info), this.context.getResources().getColor(R.color.white), this.context.getResources().getColor(R.color.text_color));
        } else {
            new TintStateDrawable(this.context.getResources().getDrawable(R.drawable.dlg_btn_positive), Color.WHITE, this.context.getResources().getColor(R.color.text_color));
            new TintStateDrawable(this.context.getResources().getDrawable(R.drawable.btn_clear), Color.WHITE, this.context.getResources().getColor(R.color.text_color));
            new TintStateDrawable(this.context.getResources().getDrawable(R.drawable.btn_info), Color.WHITE, this.context.getResources().getColor(R.color.text_color));
            // The helper is attached to the field only when the value read from settings above is
            // false.
            EditTextHelper.getInstance(this.context).attach(this.inputField);
        }

        this.setCancelable(true);
        Window w = this.getWindow();
        if (w != null) {
            w.setGravity(Gravity.CENTER);
            // The width comes from DialogManager for this context, and the height wraps the
            // content.
            w.setLayout(DialogManager.getDialogWidth(this.context), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Runs once while the dialog is built. Call it again to recompute showHint after the
        // preference or the storage state changes.
        refreshHintState();
    }

    public EditDialog(Context context, boolean nightMode) {
        this(context);
        // The colors below follow this argument, not the value read from settings.
        this.nightMode = nightMode;
        if (nightMode) {
            this.findViewById(R.id.main_layout).setBackgroundResource(R.drawable.dlg_night);
            this.titleView.setTextColor(this.context.getResources().getColor(R.color.white));
            this.labelView.setTextColor(this.context.getResources().getColor(R.color.white));
            this.inputField.setTextColor(this.context.getResources().getColor(R.color.white));
            this.positiveButton.setTextColor(this.context.getResources().getColor(R.color.white));
            this.negativeButton.setTextColor(this.context.getResources().getColor(R.color.white));
        } else {
            this.findViewById(R.id.main_layout).setBackgroundResource(R.drawable.dlg_light);
            this.titleView.setTextColor(this.context.getResources().getColor(R.color.night_text_color));
            this.labelView.setTextColor(this.context.getResources().getColor(R.color.night_text_color));
            // In both modes the input text and the negative button are white; only the title,
            // label and positive button change color.
            this.inputField.setTextColor(this.context.getResources().getColor(R.color.white));
            this.positiveButton.setTextColor(this.context.getResources().getColor(R.color.night_text_color));
            this.negativeButton.setTextColor(this.context.getResources().getColor(R.color.white));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs once, when the dialog is first created, by which time the constructors have already
        // found the field.
        AppUtils.setEditorActionHideKeyboard(this.inputField);
    }

    @Override
    public void setTitle(CharSequence title) {
        this.titleView.setText(title);
    }

    /**
     * Resets showHint first, so it ends up true only when the preference is on and storage is
     * reported not writable. With the preference off, storage is not checked at all.
     */
    public void refreshHintState() {
        showHint = false;
        boolean enabled = Preferences.getBoolean2(context, StringDecoder.decryptString(""), false);
        if (!enabled) {
            return;
        }
        boolean writable = StorageUtils2.isStorageWritable(context);
        if (!writable) {
            showHint = true;
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Handles both the clear icon and the field itself; clicks on any other view are ignored.
        if (viewId == R.id.img_delete || viewId == R.id.dlg_edit_field) {
            if (viewId == R.id.img_delete) {
                // The text is cleared before the selection is made, so after a clear the selection
                // covers 0 to 0.
                this.inputField.setText("");
            }
            String inputText = this.getInputText();
            // getInputText returns null only when the field reference is missing.
            if (inputText == null) {
                return;
            }

            // The first click selects the whole text; later clicks only show the cursor.
            if (selectAllPending) {
                Selection.setSelection(this.inputField.getEditableText(), 0, inputText.length());
            } else {
                inputField.setCursorVisible(true);
            }
            // Cleared after any handled click, so the whole-text selection happens at most once
            // per dialog. Every handled click then focuses the field and shows the keyboard.
            selectAllPending = false;
            AppUtils.focusAndShowKeyboard(this.inputField);
        }
    }

    /**
     * Returns the field's current text, or null when the field is missing.
     */
    public String getInputText() {
        if (this.inputField != null) {
            return this.inputField.getText().toString();
        } else {
            return null;
        }
    }

}
