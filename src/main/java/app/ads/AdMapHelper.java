/*
 * Reads the arguments as alternating key and value. A trailing key without a value is dropped, so
 * ("a","1","b") gives {a=1}, and a repeated key keeps its last value.
 */
package app.ads;

import java.util.HashMap;

/** Builds the MoPub mediation settings map from key, value pairs. */
public class AdMapHelper {
    public static HashMap<String, String> mapOf(String... keysAndValues) {
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
