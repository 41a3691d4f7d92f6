/*
 * Picks the renderer that lays out a list of ad items: code 0 gives a pager adapter, code 1 a
 * recycler view adapter, and any other code gives null. If a class the recycler view adapter needs
 * can't be loaded at run time, the error is logged and reported and null is returned instead of
 * the error escaping.
 */
package com.inmobi.ads;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.inmobi.commons.core.diagnostics.EventManager;
import com.inmobi.commons.core.events.ExceptionReport;
import com.inmobi.commons.core.utilities.Logger;

import unnamed.StringDecoder;

final class AdAdapterFactory {
    @Nullable
    public static ContainerRenderer createAdapter(final int what,
                                                  @NonNull final AdItemList adContainer,
                                                  @NonNull final AdViewBuilder viewBuilder) {
        ContainerRenderer renderer = null;

        // 0: pager adapter, 1: recycler view adapter
        switch (what) {
            case 0:
                renderer = new AdPagerAdapter(adContainer, viewBuilder);
                break;
            case 1:
                // NoClassDefFoundError is an Error, not an Exception, so it has to be caught by
                // name; when it is caught, renderer stays null and the caller gets no renderer for
                // code 1.
                try {
                    renderer =
                            new NativeRecyclerViewAdapter(adContainer, viewBuilder);
                } catch (final NoClassDefFoundError e) {
                    Logger.log(Logger.InternalLogLevel.ERROR,
                            StringDecoder.decryptString(""),
                            StringDecoder.decryptString(""));
                    EventManager.getInstance()
                            .storeAndFlush(new ExceptionReport(e));
                }
                break;
        }

        return renderer;
    }
}
