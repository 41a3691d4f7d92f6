/*
 * Formats byte counts as short text. formatBytes scales the value down by 1024 up to five times,
 * changing suffix at each step, then picks a number format by magnitude in the default locale.
 * formatBytesOr returns fallback text for non-positive sizes and otherwise uses one of four fixed
 * bands with US formatting. A static block prepares a Random and a two-decimal NumberFormat.
 */
package unnamed;

import java.text.NumberFormat;
import java.util.Locale;
import java.util.Random;

public final class SizeFormatter {
	
	public static final Random randomSource;
	public static final NumberFormat decimalFormat;

	public static String formatBytes(long bytes) {
		float size = (float) bytes;
		String suffix = StringDecoder.decryptString("");
		// Each of the five steps divides by 1024 and switches suffix once the value passes 900, so
		// a size can show below 1 of the larger unit. For example, 950 bytes becomes about 0.93
		// with the second suffix, and 1,048,576 becomes 1.0 with the third.
		if (size > 900.0f) {
			suffix = StringDecoder.decryptString("");
			size = size / 1024;
		}
		if (size > 900.0f) {
			suffix = StringDecoder.decryptString("");
			size = size / 1024;
		}
		if (size > 900.0f) {
			suffix = StringDecoder.decryptString("");
			size = size / 1024;
		}
		if (size > 900.0f) {
			suffix = StringDecoder.decryptString("");
			size = size / 1024;
		}
		if (size > 900.0f) {
			suffix = StringDecoder.decryptString("");
			size = size / 1024;
		}
		Locale locale = Locale.getDefault();
		String value;
		// The format depends on the band the scaled value falls in: below 1, below 10, below 100,
		// or larger.
		if (size < 1.0f) {
			value = String.format(locale, StringDecoder.decryptString(""), size);
		} else if (size < 10.0f) {
			value = String.format(locale, StringDecoder.decryptString(""), size);
		} else if (size < 100.0f) {
			value = String.format(locale, StringDecoder.decryptString(""), size);
		} else {
			value = String.format(locale, StringDecoder.decryptString(""), size);
		}
		return value + String.format(locale,suffix);
	}
	
	public static CharSequence formatBytesOr(long bytes,CharSequence prefix) {
		// Zero or negative sizes return the fallback text unchanged. Otherwise US formatting is
		// applied in four bands, so 1536 bytes gives 1.5 in the second band.
		if(bytes <=0) return prefix;
		if (bytes < 1024) {
			return bytes + StringDecoder.decryptString("");
		} else if (bytes < 1048576L) {
			return String.format(Locale.US, StringDecoder.decryptString(""), bytes / 1024.0f);
		} else if (bytes < 1073741824L) {
			return String.format(Locale.US, StringDecoder.decryptString(""), bytes / 1024.0f / 1024.0f);
		} else {
			return String.format(Locale.US, StringDecoder.decryptString(""), bytes / 1024.0f / 1024.0f / 1024.0f);
		}
	}
	
	static {
		randomSource = new Random();
		// Fixed at exactly two fraction digits with US symbols.
		decimalFormat = NumberFormat.getInstance(Locale.US);
		decimalFormat.setMinimumFractionDigits(2);
		decimalFormat.setMaximumFractionDigits(2);
	}
	

}
