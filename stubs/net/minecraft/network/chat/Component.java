// Stand-in for Minecraft 1.20.1, not the game's code: a literal or a translatable text whose key is
// resolved through the en_us lang files of the mods on the class path; a missing key reads as itself.
package net.minecraft.network.chat;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Component {
    private static Map<String, String> language;

    private final String text;
    private final boolean translatable;
    private final Object[] args;

    private Component(String text, boolean translatable, Object[] args) {
        this.text = text;
        this.translatable = translatable;
        this.args = args;
    }

    public static Component m_237113_(String text) {
        return new Component(text, false, new Object[0]);
    }

    public static Component m_237115_(String key) {
        return new Component(key, true, new Object[0]);
    }

    public static Component m_237110_(String key, Object... args) {
        return new Component(key, true, args);
    }

    public String getString() {
        if (!translatable) return text;
        StringBuilder out = new StringBuilder();
        // Only plain %s is filled here; the game's translatable text also handles positional %1$s
        // and the %% escape.
        Matcher matcher = Pattern.compile("%s").matcher(language().getOrDefault(text, text));
        int next = 0;
        while (matcher.find()) {
            Object arg = next < args.length ? args[next++] : "";
            matcher.appendReplacement(out, Matcher.quoteReplacement(
                    arg instanceof Component c ? c.getString() : String.valueOf(arg)));
        }
        return matcher.appendTail(out).toString();
    }

    /**
     * Always the mods' en_us files; the game reads the selected language from its resource packs.
     */
    private static synchronized Map<String, String> language() {
        if (language != null) return language;
        Map<String, String> entries = new HashMap<>();
        ClassLoader loader = Component.class.getClassLoader();
        Pattern modId = Pattern.compile("^\\s*modId\\s*=\\s*\"([^\"]+)\"", Pattern.MULTILINE);
        try {
            for (URL toml : Collections.list(loader.getResources("META-INF/mods.toml"))) {
                Matcher ids = modId.matcher(new String(toml.openStream().readAllBytes(), StandardCharsets.UTF_8));
                while (ids.find()) {
                    URL lang = loader.getResource("assets/" + ids.group(1) + "/lang/en_us.json");
                    if (lang == null) continue;
                    try (Reader reader = new InputStreamReader(lang.openStream(), StandardCharsets.UTF_8)) {
                        JsonParser.parseReader(reader).getAsJsonObject()
                                .entrySet().forEach(e -> entries.put(e.getKey(), e.getValue().getAsString()));
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read the lang files", e);
        }
        return language = entries;
    }
}
