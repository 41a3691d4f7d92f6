/*
 * Static checks for event indexes with their parameter bundles, and for pairs of strings read from
 * a ModuleDelegate. isValidEvent rejects bad indexes and oversized bundles, reporting them through
 * EventReporter2, passes each parameter to BundleSanitizer and, outside debug builds, accepts only
 * a fixed set of indexes. The pair checks return true only when isEmptyPair finds an empty url or
 * token; otherwise lacksValidPair may throw and checkPairAndWait may sleep before returning false.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;

import java.util.HashSet;
import java.util.Set;

public final class ValidationUtils {

	private static SparseArray<String> statusCache = new SparseArray<>();

	public static boolean isValidEvent(int index, Bundle params) {
		// Only positive odd indexes go on: 4 and -3 fail here, while 67240565 passes.
		if (index <= 0 || index % 2 == 0) {
			EventReporter2.reportDeviceInfo(String.valueOf(index), StringDecoder.decryptString(""), StringDecoder.decryptString(""), StringDecoder.decryptString(""), StringDecoder.decryptString(""));
			return false;
		}

		if (params != null) {
			// The keys are copied so the loop does not depend on changes made to params while it
			// runs; a null bundle skips all parameter checks.
			Set<String> keys = new HashSet<>(params.keySet());

			if (keys.size() > 60) {
				EventReporter2.reportDeviceInfo(String.valueOf(index), StringDecoder.decryptString(""), StringDecoder.decryptString(""), StringDecoder.decryptString(""), StringDecoder.decryptString(""));
				return false;
			}

			boolean addEntry = index == 67298165 || index == 67304821 || index == 84047221;

			for (String key : keys) {
				Object value = params.get(key);
				// The first entry that BundleSanitizer refuses ends the check with false.
				if (!BundleSanitizer.sanitizeEntry(String.valueOf(index), index, key, value, params, addEntry)) {
					return false;
				}
			}
		}

		// Debug builds accept any index that got this far.
		if (AppConfig.isDebugBuild()) return true;

		return index == 67240565 || index == 67247733 || index == 67262581
				|| index == 67252085 ||
				index == 67283317 || index == 67301493
				|| index == 67293045 || index == 67279221
				|| index == 67292789 ||
				index == 67289461 || index == 67276405
				|| index == 67297397 || index == 67285621 || index == 67288693;
	}

	public static boolean verifyEvent(String index, Object value, Bundle params, Bundle trackingMap) {
		return BundleSanitizer.sanitizeBundleEntry("-1", index, value, params, trackingMap);
	}

	public static boolean lacksValidPair(ModuleDelegate pair) {
		if (isEmptyPair(pair)) return true;
		String source = pair.getUrl();
		String dest = pair.getToken();

		final boolean invalidSrc = TextUtils.isEmpty(source) || source.equalsIgnoreCase(StringDecoder.decryptString(""));
		final boolean invalidDest = TextUtils.isEmpty(dest) || dest.equalsIgnoreCase(StringDecoder.decryptString(""));

		// Two usable values that are equal make the call throw instead of returning false.
		if (!invalidSrc && !invalidDest && source.equals(dest)) {
			throw new IllegalArgumentException(StringDecoder.decryptString(""));
		}

		return false;
	}

	public static boolean checkPairAndWait(ModuleDelegate pair) {
		if (isEmptyPair(pair)) return true;
		String source = pair.getName();
		String dest = pair.getTitle();

		final boolean srcInvalid = TextUtils.isEmpty(source) || source.equalsIgnoreCase(StringDecoder.decryptString(""));
		final boolean destInvalid = TextUtils.isEmpty(dest) || dest.equalsIgnoreCase(StringDecoder.decryptString(""));

		if (!srcInvalid && !destInvalid) {
			source.equals(dest);
		}

		// When both values are unusable, the calling thread sleeps 3 seconds if a network is
		// connected and 1 second otherwise; an interrupt ends the wait early and is not rethrown.
		if (srcInvalid && destInvalid) {
			try {
				if (NetworkUtils.isNetworkConnected(AppConfig.getContext())) {
					Thread.sleep(3000L);
				} else {
					Thread.sleep(1000L);
				}
			} catch (InterruptedException ex) {
			}
		}
		return false;
	}

	private static boolean isEmptyPair(ModuleDelegate pair) {
		String src = pair.getUrl();
		String dest = pair.getToken();
		if (TextUtils.isEmpty(src)) return true;
		if (TextUtils.isEmpty(dest)) return true;
		return false;
	}
}
