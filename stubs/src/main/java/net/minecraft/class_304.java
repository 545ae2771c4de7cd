// Stand-in for Minecraft 1.21.5's class_304 (KeyBinding): the host side presses and releases it.
package net.minecraft;

public class class_304 {
    public final String translationKey;
    public final int code;
    public final String category;
    private boolean pressed;
    private int timesPressed;

    public class_304(String translationKey, int code, String category) {
        this.translationKey = translationKey;
        this.code = code;
        this.category = category;
    }

    public boolean method_1434() { return pressed; }

    public boolean method_1436() {
        if (timesPressed == 0) {
            return false;
        }
        timesPressed--;
        return true;
    }

    /** Host side: a press counts once for wasPressed. */
    public void setPressed(boolean pressed) {
        if (pressed && !this.pressed) {
            timesPressed++;
        }
        this.pressed = pressed;
    }
}
