// Stand-in for Google Analytics' HitBuilders (obfuscated `d`), which no registry serves: `a_2` builds an exception hit.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class d {

    public static class a_2 {
        private final Map<String, String> hit = new HashMap<>();

        public a_2() {
            hit.put("&t", "exception");
        }

        public a_2 a(String description) {
            hit.put("&exd", description);
            return this;
        }

        public a_2 a(boolean fatal) {
            hit.put("&exf", fatal ? "1" : "0");
            return this;
        }

        public Map<String, String> a() {
            return new HashMap<>(hit);
        }
    }
}
