/*
 * Drawable.ConstantState that keeps changing-configuration flags and a density, and builds zae
 * drawables that share this state object.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.google.android.gms.internal.base.zae;

public final class DrawableStateHolder extends Drawable.ConstantState {
    public int changingConfigs;
    public int density;

    public DrawableStateHolder(DrawableStateHolder other) {
        // A null source leaves both fields at their default of 0.
        if (other != null) {
            this.changingConfigs = other.changingConfigs;
            this.density = other.density;
        }
    }

    @Override
    public final Drawable newDrawable() {
        // Each new drawable gets this same state instance, not a copy.
        return new zae(this);
    }

    @Override
    public final int getChangingConfigurations() {
        return this.changingConfigs;
    }
}
