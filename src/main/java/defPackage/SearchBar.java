/*
 * Builds a search row with tinted search and voice icons, a close icon, an input field and a text
 * view for match results, and keeps a SearchListener set by setCallback. Views are bound in
 * onFinishInflate, so before inflation getSearchKey returns null and setMatchResult does nothing.
 * Pressing Enter while a listener is set hides the soft keyboard and consumes the key.
 */
package defPackage;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.StringDecoder;
import unnamed.TintStateDrawable;

public class SearchBar extends LinearLayout implements View.OnClickListener {
    EditText searchInput;
	Context context;
	private ImageView closeIcon;
	private ImageView searchIconDrawable;
	private ImageView voiceIconDrawable;
	private LinearLayout searchContainer;
	private Drawable searchDrawable;
	private Drawable voiceDrawable;
	TextView matchResultView;
	InputMethodManager inputMethodManager;

	SearchListener listener;

	public SearchBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The stored context is the application context, and the input method service is looked up
		// through it.
		this.context = context.getApplicationContext();
        inputMethodManager = (InputMethodManager) this.context.getSystemService(StringDecoder.decryptString(""));

	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
        Resources res = getResources();
        // Each icon is wrapped in a TintStateDrawable with two colors from resources before the
        // image views are found, so they can be set at once.
        searchDrawable = new TintStateDrawable(res.getDrawable(2131165656), res.getColor(2131034352), res.getColor(2131034353));
        voiceDrawable = new TintStateDrawable(res.getDrawable(2131165655), res.getColor(2131034352), res.getColor(2131034353));
        searchIconDrawable = ((ImageView) findViewById(2131231275));
        searchIconDrawable.setImageDrawable(searchDrawable);
        voiceIconDrawable = ((ImageView) findViewById(2131231201));
        voiceIconDrawable.setImageDrawable(voiceDrawable);
        closeIcon = ((ImageView) findViewById(2131230902));
        closeIcon.setBackgroundResource(2131165664);
        searchInput = ((EditText) findViewById(2131231393));
        matchResultView = ((TextView) findViewById(2131231238));
		searchContainer = ((LinearLayout) findViewById(2131230928));

		searchIconDrawable.setOnClickListener(this);
		voiceIconDrawable.setOnClickListener(this);
		closeIcon.setOnClickListener(this);
		searchInput.setOnClickListener(this);
		searchContainer.setOnClickListener(this);

		searchInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (s != null) {
					if (listener != null) {
						return;
					}
				} else {
					matchResultView.setVisibility(GONE);
				}
			}
		});
		searchInput.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
			}
		});
		searchInput.setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Both key-down and key-up events with the Enter code are consumed while a
				// listener is set. A failure while hiding the keyboard only prints a stack trace.
				if ((keyCode == KeyEvent.KEYCODE_ENTER) && (listener != null)) {
					try {
						if (inputMethodManager != null && inputMethodManager.isActive() && searchInput != null) {
							inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					return true;
				}
				return false;
			}
		});
	}

	public void setCallback(SearchListener listener) {
	    this.listener = listener;
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		default:
			break;
		}
	}

	/**
	 * Makes the result view visible each time text is set; no method here hides it again except a
	 * null Editable in the text watcher.
	 */
	public void setMatchResult(String result) {
		if (matchResultView != null) {
			matchResultView.setText(result);
			matchResultView.setVisibility(VISIBLE);
		}
	}

	/**
	 * Returns the current text, or null before onFinishInflate has bound searchInput.
	 */
	public String getSearchKey() {
		return (searchInput != null) ? searchInput.getText().toString() : null;
	}

	public interface SearchListener{


	}
}
