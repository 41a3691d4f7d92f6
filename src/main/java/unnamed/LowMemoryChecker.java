/*
 * Decides whether the device has enough memory by reading a total-memory figure from a labelled
 * line of a text file. The figure is mapped to a level from 0 to 3, which is cached in a static
 * field for later calls.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.FileReader;

public final class LowMemoryChecker {
	private static final String entryLabel = StringDecoder.decryptString("");
	private static int cachedLevel = -1;

	/**
	 * Returns the number after the separator on the first line that starts with the decoded label.
	 * Returns -1 if the file cannot be read, the line is missing or the number does not parse.
	 */
	private static long readTotalMemory() {
		BufferedReader bufferedReader = null;
		try {
			bufferedReader = new BufferedReader(new FileReader(StringDecoder.decryptString("")));
			while (true) {
				String line = bufferedReader.readLine();
				if (line == null) break;
				if (line.startsWith(StringDecoder.decryptString(""))) {
					String memStr = line.split(StringDecoder.decryptString(""))[1];
					long total = Long.parseLong(memStr);
					return total;
				}
			}
		} catch (Exception ignored) {
			return -1;
		} finally {
			if (bufferedReader != null) {
				try {
					bufferedReader.close();
				} catch (Exception ignored) {
				}
			}
		}
		return -1;
	}

	public static boolean hasEnoughMemory() {
		int level = cachedLevel;
		if (cachedLevel == -1){
			long total = readTotalMemory();
			// Worked cases: -1 or 5,000 give 0, 300,000 gives 3, 800,000 gives 2, 1,100,000 gives
			// 1 and 2,000,000 gives 0. Only level 0 reports not enough memory.
			if (total < 10240L) {
				level = 0;
			} else if (total > 524288L) {
				if (total > 524288L && total <= 1048576L) {
					level = 2;
				} else if (total <=1048576L|| total >= 1228800L) {
					level = 0;
				} else {
					level = 1;
				}
			} else {
				level = 3;
			}
			// The level is stored even when it is 0 from a failed read, so the file is read only
			// on the first call.
			cachedLevel = level;
		}
		return level != 0;
	}
}
