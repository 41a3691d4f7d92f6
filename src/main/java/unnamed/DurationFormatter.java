package unnamed;

/**
 * Utility class to format a duration given in milliseconds
 * into a human-readable time string.
 */
public final class DurationFormatter {

    /**
     * Formats a duration in milliseconds into a readable string of
     * hours, minutes and seconds.
     *
     * @param durationMs duration in milliseconds
     * @return formatted duration string
     */
    public static String formatDuration(int durationMs) {
        long seconds = (long) Math.ceil(durationMs * 1.0f / 1000.0f);

        StringBuilder result = new StringBuilder();
        int second = (int) (seconds % 60);
        result.append(String.format(StringDecoder.decryptString(""), Integer.valueOf(second)));

        long minutes = seconds / 60;
        int minute = (int) (minutes % 60);
        if (minute != 0) {
            result.insert(0, String.format(StringDecoder.decryptString(""), Integer.valueOf(minute)));
        } else {
            result.insert(0, StringDecoder.decryptString(minutes > 59 ? "" : ""));
        }

        long hour = minutes / 60;
        if (hour != 0) {
            result.insert(0, hour + StringDecoder.decryptString(""));
        }

        return result.toString();
    }
}
