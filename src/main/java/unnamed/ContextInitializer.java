package unnamed;

public class ContextInitializer {
}
