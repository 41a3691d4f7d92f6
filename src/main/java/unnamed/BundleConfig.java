/*
 * Holds fifteen static string constants, each decoded once by StringDecoder.decryptString when the
 * class is first initialized, and a set of public mutable instance fields with fixed starting
 * values. Callers read and write the fields directly, with no accessors or locking.
 */
package unnamed;

public final class BundleConfig {
    /**
     * Each constant is computed during class initialization, so an exception thrown inside
     * decryptString would surface as an initialization error the first time any member of the
     * class is used.
     */
    public static final String ignorePrefix = StringDecoder.decryptString(
            ""
    );
    public static final String stringSuffix = StringDecoder.decryptString(
            ""
    );
    public static final String intSuffix = StringDecoder.decryptString(
            ""
    );
    public static final String doubleSuffix = StringDecoder.decryptString(
            ""
    );
    public static final String booleanSuffix = StringDecoder.decryptString(
            ""
    );
    public static final String stringListSuffix = StringDecoder.decryptString(
            ""
    );
    public static final String sizeSuffix = StringDecoder.decryptString(
            ""
    );
    public static final String nameSuffix = StringDecoder.decryptString(
            ""
    );
    public static final String valueSuffix = StringDecoder.decryptString(
            ""
    );
    public static final String typeSuffix = StringDecoder.decryptString(
            ""
    );
    public static final String keySuffix = StringDecoder.decryptString(
            ""
    );
    public static final String urlSuffix = StringDecoder.decryptString(
            ""
    );
    public static final String idSuffix = StringDecoder.decryptString(
            ""
    );
    public static final String titleSuffix = StringDecoder.decryptString(
            ""
    );
    public static final String tokenSuffix = StringDecoder.decryptString(
            ""
    );
    /**
     * sizeLimit has no initializer and so starts at 0, unlike the fields below, which are all set
     * explicitly.
     */
    public int sizeLimit;
    public int pageIndex = 0;
    public String name = "";
    public String title = "";
    public String url = "";
    public String label = "";
    /**
     * lastIndex and selectedIndex start at -1, a value outside any zero-based index, while
     * pageIndex starts at 0.
     */
    public int lastIndex = -1;
    public boolean enabled = false;
    public int retryCount = 0;
    public int attemptCount = 0;
    public boolean visible = false;
    public boolean loaded = false;
    public String tag = "";
    public boolean pending = false;
    public boolean closed = false;
    public boolean active = false;
    public int selectedIndex = -1;
    /**
     * scale starts at 1 rather than at the default 0.
     */
    public int scale = 1;

    //from Object
    @Override
    public final String toString() {
        // Returns Object's default class name and hash text; no field of this object appears in
        // it.
        return super.toString();
    }
}
