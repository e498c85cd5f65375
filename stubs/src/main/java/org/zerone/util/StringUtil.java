/*
 * Stand-in for the outside org.zerone library, which no registry serves: only what this
 * program uses, written from its callers.
 */
package org.zerone.util;

import java.util.HashMap;
import java.util.Map;

public class StringUtil {

    /**
     * Parses "key:value;key:value" (the form Record.getPrimaryValue writes) into a map.
     */
    public static Map parseMap(String text) {
        Map map = new HashMap();
        String[] pairs = text.split(";");
        for (int i = 0; i < pairs.length; i++) {
            int colon = pairs[i].indexOf(':');
            if (colon > 0) {
                map.put(pairs[i].substring(0, colon), pairs[i].substring(colon + 1));
            }
        }
        return map;
    }
}
