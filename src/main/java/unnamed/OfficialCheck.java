package unnamed;

import android.content.Context;
import android.webkit.URLUtil;

/** Whether the official page is set (a web address) and the app the task names is installed. */
public final class OfficialCheck {
    private final String url;
    private final ReportEvent event;

    public OfficialCheck(String url, ReportEvent event, String expId) {
        this.url = url;
        this.event = event;
    }

    public boolean check(Context context) {
        return URLUtil.isNetworkUrl(url) && event.isAllowed(context);
    }
}
