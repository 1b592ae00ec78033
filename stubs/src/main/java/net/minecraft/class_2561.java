// Stand-in for Minecraft 1.20.1's Text (intermediary class_2561): a content and its appended siblings.
package net.minecraft;

import java.util.List;

public interface class_2561 {
    class_7417 method_10851();

    List<class_2561> method_10855();

    default String getString() {
        StringBuilder text = new StringBuilder(method_10851().asString());
        method_10855().forEach(sibling -> text.append(sibling.getString()));
        return text.toString();
    }

    default class_5250 method_27661() {
        class_5250 copy = new class_5250(method_10851());
        method_10855().forEach(copy::method_10852);
        return copy;
    }

    static class_5250 method_43470(String text) {
        return new class_5250(new class_2585(text));
    }

    static class_5250 method_43469(String key, Object... args) {
        return new class_5250(new class_2588(key, args));
    }
}
