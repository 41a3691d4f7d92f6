package unnamed;

import defPackage.MainActivity;

/** The main screen as the package process runs it on x86 devices. */
public class X86MainActivity extends MainActivity {
}
