/*
 * Returns whether text starts with prefix, after checking both arguments with Preconditions3.b.
 */
package unnamed;

public class StringPrefixUtil
extends StringUtilBase {

    public static boolean hasPrefix(String text, String prefix) {
        Preconditions3.b(text, StringDecoder.decryptString(""));
        Preconditions3.b(prefix, StringDecoder.decryptString(""));
        return text.startsWith(prefix);
    }
}
