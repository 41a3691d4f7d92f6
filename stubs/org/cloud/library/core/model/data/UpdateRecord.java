// Stand-in for the cloud-config SDK's update record: one changed config entry (its key, its new value, when).
package org.cloud.library.core.model.data;

import java.io.Serializable;

public class UpdateRecord implements Serializable {
    public String key;
    public String value;
    public long time;

    public UpdateRecord(String key, String value, long time) {
        this.key = key;
        this.value = value;
        this.time = time;
    }
}
