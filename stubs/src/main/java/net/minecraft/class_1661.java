// Stand-in for Minecraft 1.21.5's class_1661 (PlayerInventory): 36 main, 4 armor and 1 offhand slot.
package net.minecraft;

public class class_1661 extends class_1277 {
    public class_1661() {
        super(41);
    }
}
