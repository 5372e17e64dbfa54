/*
 * Parses text of "key=value" lines into a map once in the constructor, then answers lookups from
 * that map.
 */
package com.evtanix.optimize;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads "key=value" lines: the app settings, the account data and request params.
 */
public class KeyValueParser {

    private final Map<String, String> values = new HashMap<>();

    public KeyValueParser(String text) {
        if (text == null) {
            // Null text leaves the map empty, so every lookup returns null.
            return;
        }
        // Accepts both LF and CRLF line endings.
        for (String line : text.split("\r?\n")) {
            int split = line.indexOf('=');
            // Lines with no '=' or starting with '=' are skipped. The value keeps any later '=',
            // so "a=b=c" maps a to "b=c". A repeated key keeps its last value.
            if (split > 0) {
                values.put(line.substring(0, split).trim(), line.substring(split + 1).trim());
            }
        }
    }

    /**
     * @return the value of the key, or null when no line gives it
     */
    public String getValue(String key) {
        return values.get(key);
    }
}
