package unnamed;

public class ModuleRegistry {
}
