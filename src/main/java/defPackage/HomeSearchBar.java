/*
 * Turns a tap on the search field, its container or the voice button into the same address-editing
 * request to the controller, tagged with EDIT_SOURCE. The views are looked up by id once inflation
 * is done, and any view the layout lacks is skipped.
 */
package defPackage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import unnamed.BrowserCallbackSource;

/** The search bar floating over the home page: a tap opens the search editor. */
public class HomeSearchBar extends FrameLayout implements View.OnClickListener {
    /** Where the address editing started, as handed to the suggestions panel. */
    static final String EDIT_SOURCE = "home_search_bar";
    private BrowserCallbackSource controller;
    private boolean incognito;

    public HomeSearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        EditText input = (EditText) findViewById(R.id.search_input);
        if (input != null) {
            // Not focusable, so a tap neither focuses the field nor raises the keyboard, and goes
            // to onClick instead.
            input.setFocusable(false);
            input.setOnClickListener(this);
        }
        View container = findViewById(R.id.main_container);
        if (container != null) {
            container.setOnClickListener(this);
        }
        View voice = findViewById(R.id.search_voice);
        if (voice != null) {
            voice.setOnClickListener(this);
        }
    }

    public void setController(BrowserCallbackSource controller) {
        this.controller = controller;
    }

    public void setScreenWidth(int width) {
        View container = findViewById(R.id.main_container);
        // Widths of zero or less are ignored. The layout params are changed in place, so
        // requestLayout is needed for the new width to take effect.
        if (container != null && width > 0) {
            container.getLayoutParams().width = width;
            container.requestLayout();
        }
    }

    public void setIncognitoMode(boolean incognito) {
        this.incognito = incognito;
    }

    public void setVoiceSupport(boolean supported) {
        View voice = findViewById(R.id.search_voice);
        if (voice != null) {
            voice.setVisibility(supported ? VISIBLE : GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The clicked view is not checked, so all three views act alike, and nothing happens if no
        // controller has been set.
        if (controller != null) {
            controller.onUrlRequested("", false, EDIT_SOURCE);
        }
    }
}
