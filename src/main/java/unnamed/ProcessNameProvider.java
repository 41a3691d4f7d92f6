package unnamed;

public class ProcessNameProvider {
}
