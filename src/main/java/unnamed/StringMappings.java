/*
 * Holds a fixed string-to-string table and a schema version constant. The table is filled once in
 * the static initializer by 19 put calls. getMappings exposes the map itself. getSchemaVersion
 * always returns 1, whatever the table holds.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class StringMappings {
	private static final Map<String, String> mappings = new HashMap<>();

	static {
		mappings.put(StringDecoder.decryptString(""),
				StringDecoder.decryptString(""));
		mappings.put(StringDecoder.decryptString(""),
				StringDecoder.decryptString(""));
		mappings.put(StringDecoder.decryptString(""),
				StringDecoder.decryptString(""));
		mappings.put(StringDecoder.decryptString(""),
				StringDecoder.decryptString(""));
		mappings.put(StringDecoder.decryptString(""),
				StringDecoder.decryptString(""));
		mappings.put(StringDecoder.decryptString(""),
				StringDecoder.decryptString(""));
		mappings.put(StringDecoder.decryptString(""),
				StringDecoder.decryptString(""));
		mappings.put(StringDecoder.decryptString(""),
				StringDecoder.decryptString(""));
		mappings.put(StringDecoder.decryptString(""),
				StringDecoder.decryptString(""));
		mappings.put(StringDecoder.decryptString(""),
				StringDecoder.decryptString(""));
		mappings.put(StringDecoder.decryptString(""),
				StringDecoder.decryptString(""));
		mappings.put(StringDecoder.decryptString(""),
				StringDecoder.decryptString(""));
		mappings.put(StringDecoder.decryptString(""),
				StringDecoder.decryptString(""));
		mappings.put(StringDecoder.decryptString(""),
				StringDecoder.decryptString(""));
		mappings.put(StringDecoder.decryptString(""),
				StringDecoder.decryptString(""));
		mappings.put(StringDecoder.decryptString(""),
				StringDecoder.decryptString(""));
		mappings.put(StringDecoder.decryptString(""),
				StringDecoder.decryptString(""));
		mappings.put(StringDecoder.decryptString(""),
				StringDecoder.decryptString(""));
		mappings.put(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
	}

	/**
	 * Returns the live HashMap, not a copy. A caller that modifies it changes the table for every
	 * other caller, and the map is not synchronized.
	 */
	public static Map<String, String> getMappings() {
		return mappings;
	}

	/**
	 * A fixed constant that does not depend on the table's contents.
	 */
	public static int getSchemaVersion() {
		return 1;
	}
}
