/*
 * Adds nothing to BaseAdActivity; all of its behaviour is inherited from that class.
 */
package com.vector;

import unnamed.BaseAdActivity;

public class AdActivity extends BaseAdActivity {

}
