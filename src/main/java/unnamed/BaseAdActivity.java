package unnamed;

import defPackage.SplashActivity2;

/**
 * Base of the screen the app opens its full-screen ad in: the splash ad screen, which hosts the ad fragments and
 * sets itself as the interstitial controller's host.
 */
public class BaseAdActivity extends SplashActivity2 {
}
