/*
 * Runnable posted by AdLoadTask2 when building the view fails. It passes a new zzajh built from
 * the task's config to the owner's zzb.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzajh;

final class LoadErrorTask
implements Runnable {
    private final AdLoadTask2 parent;

    LoadErrorTask(AdLoadTask2 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        this.parent.owner.zzb(new zzajh(this.parent.config));
    }
}
