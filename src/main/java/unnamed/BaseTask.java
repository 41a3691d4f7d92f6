/*
 * Abstract zzajx base whose j_ override is empty; subclasses construct it through the byte
 * constructor.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzajx;

abstract class BaseTask extends zzajx {

    private BaseTask() {
    }

    BaseTask(byte b) {
        this();
    }

    @Override
    public final void j_() {

    }
}
