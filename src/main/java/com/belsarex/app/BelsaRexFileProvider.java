/*
 * Subclasses BaseFileProvider with no members of its own, giving it a distinct class name.
 */
package com.belsarex.app;

import unnamed.BaseFileProvider;

public class BelsaRexFileProvider extends BaseFileProvider {
}
