package com.torvivio.randomaccessories.client;

import java.awt.Color;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1921;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_7833;

import org.joml.Matrix4f;

/**
 * Draws an afterimage as a translucent player-sized box, turned by the player's yaw.
 */
@Environment(EnvType.CLIENT)
public class AfterimageRenderer {
    private static final float HALF_WIDTH = 0.3F;
    private static final float HEIGHT = 1.8F;
    // Light blue, the colour outside prism mode
    private static final int BASE_COLOR = 0x80C0FF;

    /**
     * The debug quad layer carries position and colour only, so the light value is not used.
     */
    public static void renderAfterimage(class_4587 matrices, class_4597 vertexConsumers,
                                        AfterimageManager.AfterimageData afterimage, int light) {
        // The box is placed relative to the camera, so the camera position is subtracted from the
        // image position.
        class_243 cameraPos = class_310.method_1551().field_1773.method_19418().method_19326();
        // Half the opacity at most, so the player can be seen through it
        int alpha = (int) (afterimage.getOpacity() * 128);
        // Prism mode cycles the hue once every two seconds
        int color = afterimage.prismMode
                ? Color.HSBtoRGB((System.currentTimeMillis() % 2000L) / 2000.0F, 0.8F, 1.0F)
                : BASE_COLOR;
        // HSBtoRGB also sets the top alpha byte. The masks keep only the three colour bytes, and
        // alpha comes from the opacity.
        int red = (color >> 16) & 0xFF;
        int green = (color >> 8) & 0xFF;
        int blue = color & 0xFF;

        // Pushed here and popped at the end, so the translation and rotation do not leak into
        // later drawing.
        matrices.method_22903();
        matrices.method_22904(afterimage.position.field_1352 - cameraPos.field_1352,
                afterimage.position.field_1351 - cameraPos.field_1351,
                afterimage.position.field_1350 - cameraPos.field_1350);
        // Turns the box about its base point after it is moved there.
        matrices.method_22907(class_7833.field_40716.rotationDegrees(-afterimage.yaw));
        Matrix4f matrix = matrices.method_23760().method_23761();
        class_4588 buffer = vertexConsumers.getBuffer(class_1921.method_49042());

        float w = HALF_WIDTH;
        // Six faces with four corners each, given as x, y, z triples. The box is 0.6 wide and runs
        // from the feet at y 0 to HEIGHT. One image is 24 vertices.
        float[][] faces = {
                {-w, 0, -w, w, 0, -w, w, 0, w, -w, 0, w},
                {-w, HEIGHT, -w, -w, HEIGHT, w, w, HEIGHT, w, w, HEIGHT, -w},
                {-w, 0, -w, -w, HEIGHT, -w, w, HEIGHT, -w, w, 0, -w},
                {-w, 0, w, w, 0, w, w, HEIGHT, w, -w, HEIGHT, w},
                {-w, 0, -w, -w, 0, w, -w, HEIGHT, w, -w, HEIGHT, -w},
                {w, 0, -w, w, HEIGHT, -w, w, HEIGHT, w, w, 0, w}
        };
        for (float[] face : faces) {
            // Steps over the twelve floats of a face, one corner at a time.
            for (int i = 0; i < 12; i += 3) {
                buffer.method_22918(matrix, face[i], face[i + 1], face[i + 2]).method_1336(red, green, blue, alpha);
            }
        }
        matrices.method_22909();
    }
}
