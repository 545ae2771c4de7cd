// Stand-in for Minecraft 1.21.5's class_4184 (Camera): at the client player's position unless the host sets one.
package net.minecraft;

public class class_4184 {
    public class_243 pos;

    public class_243 method_19326() {
        return pos != null ? pos : class_310.method_1551().field_1724.method_19538();
    }
}
