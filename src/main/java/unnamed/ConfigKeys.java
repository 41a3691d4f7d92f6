/*
 * Holds constant key strings decoded once at class load: four through decryptString into the
 * values array, and four through decode into EncodedKeys, each with its own getter. DEFAULTS is a
 * marker instance with no state.
 */
package unnamed;

public final class ConfigKeys {

    private static final String[] values;
    public static final ConfigKeys.Defaults DEFAULTS;

    public static final String[] getValues() {
        // Returns the shared array itself, so a caller that writes into it changes what every
        // later caller sees.
        return values;
    }

    static {
        DEFAULTS = new ConfigKeys.Defaults((byte) 0);

        values = new String[]{StringDecoder.decryptString(""), StringDecoder.decryptString(""), StringDecoder.decryptString(""), StringDecoder.decryptString("")};
    }


    public static final class Defaults {
        private Defaults() {
        }

        /**
         * The byte argument is not used; this constructor only delegates to the private
         * no-argument one.
         */
        public Defaults(byte ignored) {
            this();
        }
    }

    public static final class EncodedKeys {
        public static final EncodedKeys INSTANCE;
        private static final String first;
        private static final String second;
        private static final String third;
        private static final String fourth;

        static {
            INSTANCE = new EncodedKeys();
            first = StringDecoder.decode(new byte[]{});
            second = StringDecoder.decode(new byte[]{});
            third = StringDecoder.decode(new byte[]{});
            fourth = StringDecoder.decode(new byte[]{});
        }

        private EncodedKeys() {
        }

        public static String getFirstKey() {
            return first;
        }

        public static String getSecondKey() {
            return second;
        }

        public static String getThirdKey() {
            return third;
        }

        public static String getFourthKey() {
            return fourth;
        }
    }
}
