/*
 * Declares the mod's settings as a tree of plain objects with public fields and default values.
 * The root holds one AccessoriesConfig, which holds one object per accessory. Some of these nest
 * further, such as the burst boots' afterimage settings and the magnetic glove's destroy list. The
 * @Config name and ConfigData mark the tree for AutoConfig to serialise. The load test compares
 * the saved JSON with a freshly built instance, so the file on disk matches these defaults field
 * for field.
 */
package com.torvivio.randomaccessories.config;

import me.shedaniel.autoconfig.ConfigData;
import me.shedaniel.autoconfig.annotation.Config;

/**
 * Saved as config/randomaccessories.json; one section per accessory, holding the fields its handler reads.
 */
@Config(name = "randomaccessories")
public class RandomAccessoriesConfig implements ConfigData {
    /**
     * GameTest replaces this object after each test, so the defaults live only in these
     * initialisers.
     */
    public AccessoriesConfig accessories = new AccessoriesConfig();

    public static class AccessoriesConfig {
        public AegisCharmConfig aegisCharm = new AegisCharmConfig();
        public BuildersGlovesConfig buildersGloves = new BuildersGlovesConfig();
        public BurstBootsConfig burstBoots = new BurstBootsConfig();
        public FlippersConfig flippers = new FlippersConfig();
        public ForemanHelmetConfig foremanHelmet = new ForemanHelmetConfig();
        public GravityDampenerConfig gravityDampener = new GravityDampenerConfig();
        public MagneticGloveConfig magneticGlove = new MagneticGloveConfig();
        public MercuryAnkletsConfig mercuryAnklets = new MercuryAnkletsConfig();
        public PoseidonsCrownConfig poseidonsCrown = new PoseidonsCrownConfig();
        public RingOfVulcanisConfig ringOfVulcanis = new RingOfVulcanisConfig();
        public ScubaHelmetConfig scubaHelmet = new ScubaHelmetConfig();
        public SentinelCharmConfig sentinelCharm = new SentinelCharmConfig();
        public UltraJumpBeltConfig ultraJumpBelt = new UltraJumpBeltConfig();
        public VanguardCharmConfig vanguardCharm = new VanguardCharmConfig();
    }

    public static class AegisCharmConfig {
        public boolean enabled = true;
        /**
         * At 25, DamageTest sees an 8-damage hit take 6 health (20 to 14), which is three quarters
         * of the hit.
         */
        public int damageReductionPercent = 25;
    }

    public static class BuildersGlovesConfig {
        public boolean enabled = true;
        /**
         * Added to the player's base block reach; the tests read 4.5 without the gloves and 6.5
         * with them.
         */
        public double reachBonus = 2.0;
    }

    public static class BurstBootsConfig {
        public boolean enabled = true;
        public boolean useKeybinds = false;
        /**
         * Tests set this to 0 so they can dash back to back; at 2, a second dash a few
         * milliseconds later is refused.
         */
        public int cooldownSeconds = 2;
        public boolean enableAirDash = true;
        public AfterimageConfig afterimage = new AfterimageConfig();
    }

    public static class AfterimageConfig {
        public boolean enabled = true;
        public int baseLifetimeMs = 500;
        public boolean prismMode = false;
        public int imageCount = 5;
    }

    public static class FlippersConfig {
        public boolean enabled = true;
        public int swimSpeedLevel = 1;
    }

    public static class ForemanHelmetConfig {
        public boolean enabled = true;
        public int hasteLevel = 1;
    }

    public static class GravityDampenerConfig {
        public boolean enabled = true;
        /**
         * In blocks of fall distance; the test sets 6 and a 6-block landing costs no health.
         */
        public float protectionThreshold = 3.0F;
        /**
         * With 50 and a threshold of 6, the test sees a 20-block fall take 20 health down to 13
         * and an 8-block fall take it down to 17.
         */
        public int damageReduction = 50;
    }

    public static class MagneticGloveConfig {
        public boolean enabled = true;
        public double pickupRadius = 5.0;
        public DestroyOptionsConfig destroyOptions = new DestroyOptionsConfig();
    }

    /**
     * Item drops the glove destroys instead of pulling; all off by default.
     */
    public static class DestroyOptionsConfig {
        public boolean blackstone = false;
        public boolean cobbledDeepslate = false;
        public boolean cobblestone = false;
        public boolean diorite = false;
        public boolean gravel = false;
        public boolean netherrack = false;
        public boolean paleMossBlock = false;
        public boolean tuff = false;
    }

    public static class MercuryAnkletsConfig {
        public boolean enabled = true;
        /**
         * Percent of base movement speed: a base of 0.1 with 20 gives 0.12 while worn.
         */
        public int speedBoostPercent = 20;
    }

    public static class PoseidonsCrownConfig {
        public boolean enabled = true;
    }

    public static class RingOfVulcanisConfig {
        public boolean enabled = true;
        /**
         * At the default, DamageTest sees each fire or lava hit cost 2 health whatever its size,
         * at most once per second.
         */
        public int damagePerSecondPercent = 100;
    }

    public static class ScubaHelmetConfig {
        public boolean enabled = true;
        public boolean infiniteAir = false;
        public int airDurationMinutes = 5;
    }

    public static class SentinelCharmConfig {
        public boolean enabled = true;
        /**
         * Applies only to projectile hits: an 8-damage arrow takes 6 health, while a player attack
         * of 8 takes the full 8.
         */
        public int damageReductionPercent = 25;
    }

    public static class UltraJumpBeltConfig {
        public boolean enabled = true;
        public int delayBeforeDoubleJumpMs = 200;
        public int jumpBoostPercent = 50;
        public boolean enableLedgeGrab = true;
        public int ledgeGrabBoost = 42;
    }

    public static class VanguardCharmConfig {
        public boolean enabled = true;
        /**
         * Two 10-damage melee hits leave 8 health, 6 taken each, while other damage types pass in
         * full.
         */
        public int damageReductionPercent = 40;
    }
}
