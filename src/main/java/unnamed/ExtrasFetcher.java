package unnamed;

import java.util.ArrayList;

/** Fetches an ad's extras (image, target) ahead of showing. */
public interface ExtrasFetcher {
    interface Callback {
        void onExtrasLoaded(ArrayList<Extra> extras);

        void onExtrasFailed();
    }
}
