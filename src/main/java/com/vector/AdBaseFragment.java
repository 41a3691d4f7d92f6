/*
 * Abstract fragment that adds nothing to BaseAdFragment; subclasses get all behaviour from it.
 */
package com.vector;

import unnamed.BaseAdFragment;

public abstract class AdBaseFragment extends BaseAdFragment {

}
