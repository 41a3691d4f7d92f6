/*
 * Stateless checked-change listener, shared through INSTANCE, that copies every new checked state
 * into AppState.setEnabled.
 */
package defPackage;

import android.widget.CompoundButton;

import unnamed.AppState;

final class PersonalSwitchListener implements CompoundButton.OnCheckedChangeListener {
	public static final PersonalSwitchListener INSTANCE = new PersonalSwitchListener();

	PersonalSwitchListener() {
	}

	@Override
	public final void onCheckedChanged(CompoundButton button, boolean checked) {
		AppState.setEnabled(checked);
	}
}
