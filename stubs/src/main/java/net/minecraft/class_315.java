// Stand-in for Minecraft 1.21.5's class_315 (GameOptions): movement and jump keys, modded keys, perspective.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_315 {
    public final class_304 field_1894 = new class_304("key.forward", 87, "key.categories.movement");
    public final class_304 field_1881 = new class_304("key.back", 83, "key.categories.movement");
    public final class_304 field_1913 = new class_304("key.left", 65, "key.categories.movement");
    public final class_304 field_1849 = new class_304("key.right", 68, "key.categories.movement");
    public final class_304 field_1903 = new class_304("key.jump", 32, "key.categories.movement");
    /**
     * This list holds only these five keys here, unlike the game's list, which holds every
     * binding.
     */
    public final List<class_304> allKeys = new ArrayList<>(List.of(field_1894, field_1881, field_1913, field_1849, field_1903));
    public class_5498 perspective = class_5498.FIRST_PERSON;

    public class_5498 method_31044() { return perspective; }
}
