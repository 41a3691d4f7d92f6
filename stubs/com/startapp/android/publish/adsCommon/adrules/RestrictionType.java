// Stand-in for the StartApp SDK's ad rule scopes.
package com.startapp.android.publish.adsCommon.adrules;

public enum RestrictionType { SESSION, PLACEMENT, TAG }
