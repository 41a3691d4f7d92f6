package unnamed;

public class CrashGuard {
}
