// Stand-in for net.minecraftforge.common.config.Configuration (Minecraft 1.12.2 / Forge) — part of the stand-in host; not the real class.
package net.minecraftforge.common.config;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A file-backed key/value config in Forge's .cfg layout: categories in braces, entries "T:key=value"
 * (S string, I integer, B boolean, D decimal). A getter returns the stored value, or stores and returns the default.
 */
public class Configuration {
    public static final String CATEGORY_GENERAL = "general";
    private final File file;
    private final Map<String, Map<String, Entry>> categories = new LinkedHashMap<>();
    private boolean changed = false;

    public Configuration(File file) {
        this.file = file;
        load();
    }

    public void load() {
        categories.clear();
        if (!file.exists()) return;
        List<String> lines;
        try {
            lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        Map<String, Entry> current = null;
        for (String raw : lines) {
            String line = raw.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            if (line.endsWith("{")) {
                current = category(unquote(line.substring(0, line.length() - 1).trim()));
            } else if (line.equals("}")) {
                // A closing brace leaves no category open, so entries after a nested category's
                // brace are dropped in this stub; Forge's Configuration supports nested categories
                // and returns to the parent.
                current = null;
            } else if (current != null && line.length() > 2 && line.charAt(1) == ':' && line.indexOf('=') > 2) {
                int eq = line.indexOf('=');
                current.put(unquote(line.substring(2, eq)), new Entry(line.charAt(0), line.substring(eq + 1), null));
            }
        }
    }

    public void save() {
        StringBuilder sb = new StringBuilder("# Configuration file\n\n");
        for (Map.Entry<String, Map<String, Entry>> category : categories.entrySet()) {
            sb.append(quote(category.getKey())).append(" {\n");
            for (Map.Entry<String, Entry> e : category.getValue().entrySet()) {
                Entry entry = e.getValue();
                if (entry.comment != null && !entry.comment.isEmpty()) {
                    for (String c : entry.comment.split("\n")) sb.append("    # ").append(c).append('\n');
                }
                sb.append("    ").append(entry.type).append(':').append(quote(e.getKey())).append('=').append(entry.value).append("\n\n");
            }
            sb.append("}\n\n");
        }
        try {
            File parent = file.getAbsoluteFile().getParentFile();
            if (parent != null) Files.createDirectories(parent.toPath());
            Files.write(file.toPath(), sb.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        changed = false;
    }

    public boolean hasChanged() {
        return changed;
    }

    public String getString(String name, String category, String defaultValue, String comment) {
        return value(name, category, 'S', defaultValue, comment + " [default: " + defaultValue + "]");
    }

    private String value(String name, String category, char type, String defaultValue, String comment) {
        Map<String, Entry> entries = category(category);
        Entry entry = entries.get(name);
        if (entry == null) {
            entry = new Entry(type, defaultValue, comment);
            entries.put(name, entry);
            changed = true;
        } else {
            entry.comment = comment;
        }
        return entry.value;
    }

    private Map<String, Entry> category(String name) {
        return categories.computeIfAbsent(name.toLowerCase(), k -> new LinkedHashMap<>());
    }

    private static String unquote(String s) {
        return s.length() >= 2 && s.startsWith("\"") && s.endsWith("\"") ? s.substring(1, s.length() - 1) : s;
    }

    private static String quote(String s) {
        return s.matches("[A-Za-z0-9_.-]+") ? s : "\"" + s + "\"";
    }

    private static final class Entry {
        final char type;
        final String value;
        String comment;

        Entry(char type, String value, String comment) {
            this.type = type;
            this.value = value;
            this.comment = comment;
        }
    }
}
