// Stand-in for Minecraft 1.21.5's class_4587 (MatrixStack) over JOML matrices.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;
import org.joml.Quaternionfc;

/**
 * Entries hold only a position matrix in this stub; Minecraft's MatrixStack entries also carry a
 * normal matrix, which push and rotation update too.
 */
public class class_4587 {
    private final Deque<class_4665> stack = new ArrayDeque<>();

    public class_4587() {
        stack.push(new class_4665(new Matrix4f()));
    }

    public void method_22903() { stack.push(new class_4665(new Matrix4f(stack.peek().positionMatrix))); }
    public void method_22909() { stack.pop(); }
    public void method_22904(double x, double y, double z) { stack.peek().positionMatrix.translate((float) x, (float) y, (float) z); }
    public void method_22907(Quaternionfc rotation) { stack.peek().positionMatrix.rotate(rotation); }
    public class_4665 method_23760() { return stack.peek(); }

    public static final class class_4665 {
        private final Matrix4f positionMatrix;

        class_4665(Matrix4f positionMatrix) {
            this.positionMatrix = positionMatrix;
        }

        public Matrix4f method_23761() { return positionMatrix; }
    }
}
