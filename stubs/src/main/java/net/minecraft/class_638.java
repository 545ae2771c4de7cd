// Stand-in for Minecraft 1.21.5's class_638 (ClientWorld): the client's own copy of block states.
package net.minecraft;

public class class_638 extends class_1937 {
    public class_638() {
        super(true, null);
    }
}
