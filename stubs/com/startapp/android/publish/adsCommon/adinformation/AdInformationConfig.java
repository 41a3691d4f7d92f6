// Stand-in for the StartApp SDK's "ad information" icon settings.
package com.startapp.android.publish.adsCommon.adinformation;

import java.io.Serializable;

public class AdInformationConfig implements Serializable {
}
