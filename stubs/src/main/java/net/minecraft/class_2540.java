// Stand-in for Minecraft 1.21.5's class_2540 (PacketByteBuf): a growing big-endian byte buffer with separate write and
// read positions; reading past what was written throws.
package net.minecraft;

import java.nio.ByteBuffer;
import java.util.UUID;

public class class_2540 {
    private ByteBuffer bytes = ByteBuffer.allocate(64);
    private int writerIndex, readerIndex;

    private ByteBuffer write(int size) {
        if (writerIndex + size > bytes.capacity()) {
            bytes = ByteBuffer.allocate(2 * (writerIndex + size)).put(bytes.array(), 0, writerIndex);
        }
        bytes.position(writerIndex);
        writerIndex += size;
        return bytes;
    }

    private int read(int size) {
        if (readerIndex + size > writerIndex) {
            throw new IndexOutOfBoundsException("readerIndex " + readerIndex + " + " + size + " > writerIndex " + writerIndex);
        }
        readerIndex += size;
        return readerIndex - size;
    }

    public class_2540 method_10797(UUID uuid) {
        write(16).putLong(uuid.getMostSignificantBits()).putLong(uuid.getLeastSignificantBits());
        return this;
    }

    public UUID method_10790() {
        int at = read(16);
        return new UUID(bytes.getLong(at), bytes.getLong(at + 8));
    }

    public class_2540 method_52940(double value) { write(8).putDouble(value); return this; }
    public class_2540 method_52941(float value) { write(4).putFloat(value); return this; }
    public class_2540 method_53002(int value) { write(4).putInt(value); return this; }
    public double readDouble() { return bytes.getDouble(read(8)); }
    public float readFloat() { return bytes.getFloat(read(4)); }
    public int readInt() { return bytes.getInt(read(4)); }
}
