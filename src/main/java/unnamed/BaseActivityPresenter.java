package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;

/** A part of an activity's screen: made once the activity's content is set, it finds its views there and sets them up. */
public abstract class BaseActivityPresenter {
    protected final Activity activity;

    public BaseActivityPresenter(Activity activity) {
        this.activity = activity;
        setupViews();
    }

    public abstract void setupViews();

    public final View findViewById(int id) {
        return activity.findViewById(id);
    }

    public final Resources getResources() {
        return activity.getResources();
    }
}
