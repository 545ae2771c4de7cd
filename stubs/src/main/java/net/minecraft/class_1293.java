// Stand-in for Minecraft 1.21.5's class_1293 (StatusEffectInstance); durations do not count down.
package net.minecraft;

public class class_1293 {
    public final class_6880<?> effect;
    public final int duration;
    public final int amplifier;
    private final boolean ambient;

    /**
     * The showParticles and showIcon arguments are dropped here, while Minecraft's
     * StatusEffectInstance keeps both.
     */
    public class_1293(class_6880<?> effect, int duration, int amplifier, boolean ambient, boolean showParticles, boolean showIcon) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
        this.ambient = ambient;
    }

    public boolean method_5591() { return ambient; }

    @Override
    public String toString() {
        return effect.value() + " " + (amplifier + 1);
    }
}
