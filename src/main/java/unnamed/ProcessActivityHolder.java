package unnamed;

/** The main screen's class for this process, as the application picks it on start (by the CPU it runs on). */
public final class ProcessActivityHolder {
    public static Class<?> activityClass;

    private ProcessActivityHolder() {
    }
}
