package unnamed;

public class ChannelUtils {
}
