package com.belsarex.sp;

public class TurboSharedPrefMgr {
}
