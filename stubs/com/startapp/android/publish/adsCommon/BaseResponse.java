// Stand-in for the StartApp SDK's server response base.
package com.startapp.android.publish.adsCommon;

import java.io.Serializable;

public class BaseResponse implements Serializable {
}
