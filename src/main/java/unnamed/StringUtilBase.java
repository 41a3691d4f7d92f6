package unnamed;

/** The base of the app's string helpers. */
public class StringUtilBase {
}
