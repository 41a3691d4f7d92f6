/*
 * Tints one drawable by view state through a MULTIPLY color filter. The same drawable is
 * registered for the selected, pressed and default states. Each state change applies the pressed
 * color, else the selected color, else the normal color. The public constructor reuses the pressed
 * color for the selected state.
 */
package unnamed;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

public final class TintStateDrawable extends StateListDrawable {

	private int normalColor;
	private int pressedColor;
	private int selectedColor;

	public TintStateDrawable(Drawable drawable, int normalColor, int pressedColor) {
		this(drawable, normalColor, pressedColor, pressedColor);
	}

	private TintStateDrawable(Drawable drawable, int normalColor, int pressedColor, int selectedColor) {
		this.normalColor = normalColor;
		this.pressedColor = pressedColor;
		this.selectedColor = selectedColor;
		// The empty state set is added last because StateListDrawable picks the first matching
		// entry, and an empty set matches every state.
		addState(new int[]{android.R.attr.state_selected}, drawable);
		addState(new int[]{android.R.attr.state_pressed}, drawable);
		addState(new int[]{}, drawable);
	}

	@Override
	protected final boolean onStateChange(int[] states) {
		boolean pressed = false;
		boolean selected = false;
		for (int state : states) {
			if (state == android.R.attr.state_pressed) {
				pressed = true;
			} else if (state == android.R.attr.state_selected) {
				selected = true;
			}
		}

		// The pressed color wins when both pressed and selected are present.
		if (pressed) {
			super.setColorFilter(pressedColor, PorterDuff.Mode.MULTIPLY);
		} else if (selected) {
			super.setColorFilter(selectedColor, PorterDuff.Mode.MULTIPLY);
		} else {
			super.setColorFilter(normalColor, PorterDuff.Mode.MULTIPLY);
		}
		return super.onStateChange(states);
	}

	@Override
	public final boolean isStateful() {
		return true;
	}
}
