package unnamed;

import android.content.Context;
import android.content.Intent;

public final class SplashAdHolder$3 implements ActionCallback

{
    final SplashAdHolder holder;
    final Context context;
    final Class targetClass;
    public SplashAdHolder$3(final SplashAdHolder holder, final Context context) {
        this.holder = holder;
        this.context = context;
        targetClass = null;
    }

    @Override
    public final void onAction() {
        final Intent intent = new Intent(context, targetClass);
        // FLAG_ACTIVITY_NEW_TASK
        intent.addFlags(268435456);
        context.startActivity(intent);
    }
}
