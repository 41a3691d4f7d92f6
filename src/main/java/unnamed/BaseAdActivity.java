package unnamed;

import defPackage.SplashActivity2;

/** Base of the splash ad screen, which hosts the ad fragments and is the interstitial controller's host. */
public class BaseAdActivity extends SplashActivity2 {
}
