// Stand-in for Minecraft 1.20.1's HandledScreen (intermediary class_465, client): a screen over a screen handler.
package net.minecraft;

public class class_465<T extends class_1703> extends class_437 implements class_3936<T> {
    private final T handler;

    public class_465(T handler, class_1661 inventory, class_2561 title) {
        super(title);
        this.handler = handler;
    }

    @Override
    public T method_17577() {
        return handler;
    }
}
