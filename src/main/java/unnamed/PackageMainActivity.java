package unnamed;

import defPackage.MainActivity;

/** The main screen as the package process runs it on ARM devices. */
public class PackageMainActivity extends MainActivity {
}
