package unnamed;

/** Called before the in-app guide is shown; the guide's pages are built by the view itself, so nothing is left to prepare. */
public final class GuidePreparer {

    private GuidePreparer() {
    }

    public static void prepare() {
    }
}
