// Stand-in for net.minecraft.util.text.translation.I18n and its LanguageMap (Minecraft 1.12.2 / Forge) — part of the stand-in host; not the real class.
package net.minecraft.util.text.translation;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.IllegalFormatException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

/**
 * Translates keys with the en_us lang files the host injects (one per loaded mod, as FML does); a missing key
 * translates to itself.
 */
public class I18n {
    private static final Pattern NUMERIC_VARIABLE_PATTERN = Pattern.compile("%(\\d+\\$)?[\\d\\.]*[df]");
    private static final Map<String, String> LANGUAGE_LIST = new ConcurrentHashMap<>();

    /** LanguageMap.inject: reads "key=value" lines (# comments skipped). */
    public static void inject(InputStream in) throws IOException {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.isEmpty() || line.charAt(0) == '#') continue;
                int i = line.indexOf('=');
                // A line starting with '=' is skipped here, while Minecraft's LanguageMap keeps
                // it.
                if (i <= 0) continue;
                LANGUAGE_LIST.put(line.substring(0, i), NUMERIC_VARIABLE_PATTERN.matcher(line.substring(i + 1)).replaceAll("%$1s"));
            }
        }
    }

    /** translateToLocal */
    @Deprecated
    public static String func_74838_a(String key) {
        String s = LANGUAGE_LIST.get(key);
        return s == null ? key : s;
    }

    /** translateToLocalFormatted */
    @Deprecated
    public static String func_74837_a(String key, Object... format) {
        String s = func_74838_a(key);
        try {
            return String.format(s, format);
        } catch (IllegalFormatException e) {
            return "Format error: " + s;
        }
    }
}
