package com.vector;

import defPackage.SplashActivity2;

public class AdActivity extends SplashActivity2 {

}
