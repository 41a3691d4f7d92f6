package unnamed;

/** The app's reporter for the update SDK. */
public class NoxReporterImpl implements NoxReporter {
}
