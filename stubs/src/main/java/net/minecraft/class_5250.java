// Stand-in for Minecraft 1.20.1's MutableText (intermediary class_5250); the stand-in keeps no style.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_5250 implements class_2561 {
    private final class_7417 content;
    private final List<class_2561> siblings = new ArrayList<>();

    public class_5250(class_7417 content) {
        this.content = content;
    }

    @Override
    public class_7417 method_10851() {
        return content;
    }

    @Override
    public List<class_2561> method_10855() {
        return siblings;
    }

    public class_5250 method_10852(class_2561 text) {
        siblings.add(text);
        return this;
    }

    /**
     * Ignores the formatting and returns this unchanged; Minecraft applies the formatting to the
     * text's style.
     */
    public class_5250 method_27692(class_124 formatting) {
        return this;
    }
}
