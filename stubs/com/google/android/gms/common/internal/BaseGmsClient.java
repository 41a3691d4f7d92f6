// Stand-in for Google Mobile Ads internal type BaseGmsClient: only the members the project uses.
package com.google.android.gms.common.internal;

public class BaseGmsClient {

}
