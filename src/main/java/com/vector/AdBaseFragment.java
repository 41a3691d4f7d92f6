package com.vector;

import unnamed.BaseAdFragment;

public class AdBaseFragment extends BaseAdFragment {

}
