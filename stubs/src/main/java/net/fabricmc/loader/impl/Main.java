// Stand-in for the game's launcher: launches the stand-in game in CLIENT as Fabric does, joins one player wearing
// the accessories named by the arguments (ids such as randomaccessories:aegis_charm), runs 40 ticks and prints the
// player's state every 20 ticks.
package net.fabricmc.loader.impl;

import io.wispforest.accessories.api.AccessoriesContainer;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

public final class Main {
    private Main() {
    }

    public static void main(String[] args) {
        MinecraftServer server = FabricLoaderImpl.launch(EnvType.CLIENT);
        class_3222 player = server.join(UUID.randomUUID());
        for (String arg : args) {
            String[] id = (arg.contains(":") ? arg : "minecraft:" + arg).split(":", 2);
            class_1792 item = class_7923.field_41178.get(class_2960.method_60655(id[0], id[1]));
            if (item == null) {
                System.out.println("Unknown item " + arg + ", skipped");
            } else if (!player.accessories.equip(new class_1799(item))) {
                System.out.println("No slot takes " + arg + ", skipped");
            }
        }
        class_310 client = class_310.method_1551();
        for (int tick = 1; tick <= 40; tick++) {
            server.tick();
            client.tick();
            client.render();
            if (tick % 20 == 0) {
                List<class_1799> equipped = new ArrayList<>();
                for (AccessoriesContainer container : player.accessories.getContainers().values()) {
                    if (!container.getAccessories().method_5438(0).method_7960()) {
                        equipped.add(container.getAccessories().method_5438(0));
                    }
                }
                System.out.println("Tick " + tick + ": health " + player.method_6032() + ", effects " + player.effects.values()
                        + ", movement speed " + player.method_5996(class_5134.field_23719).getValue()
                        + ", block interaction range " + player.method_5996(class_5134.field_47758).getValue() + ", air " + player.air + ", equipped " + equipped);
            }
        }
    }
}
