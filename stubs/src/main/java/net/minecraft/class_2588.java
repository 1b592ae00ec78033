// Stand-in for Minecraft 1.20.1's TranslatableTextContent (intermediary class_2588), with the English lines of the two
// keys the stand-in server sends; other keys show as the key itself.
package net.minecraft;

import java.util.Arrays;
import java.util.Map;

public class class_2588 implements class_7417 {
    private static final Map<String, String> ENGLISH = Map.of(
            "chat.type.text", "<%s> %s",
            "chat.type.advancement.task", "%s has made the advancement %s");
    private final String key;
    private final Object[] args;

    public class_2588(String key, Object... args) {
        this.key = key;
        this.args = args;
    }

    public String method_11022() {
        return key;
    }

    public Object[] method_11023() {
        return args;
    }

    @Override
    public String asString() {
        Object[] shown = Arrays.stream(args).map(a -> a instanceof class_2561 t ? t.getString() : a).toArray();
        return String.format(ENGLISH.getOrDefault(key, key), shown);
    }
}
