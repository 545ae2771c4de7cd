// Stand-in for Fabric API's PayloadTypeRegistryImpl: id -> codec per direction; a payload crosses the "wire" by being
// encoded into a byte buffer and decoded again with its registered codec.
package net.fabricmc.fabric.impl.networking;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class PayloadTypeRegistryImpl implements PayloadTypeRegistry<class_9129> {
    public static final PayloadTypeRegistryImpl PLAY_C2S = new PayloadTypeRegistryImpl();
    public static final PayloadTypeRegistryImpl PLAY_S2C = new PayloadTypeRegistryImpl();
    public final Map<class_2960, class_9139<? super class_9129, ? extends class_8710>> codecs = new HashMap<>();

    @Override
    public <T extends class_8710> class_8710.class_9155<? super class_9129, T> register(class_8710.class_9154<T> id, class_9139<? super class_9129, T> codec) {
        // A second registration of the same id silently replaces the codec here, whereas Fabric
        // API throws IllegalArgumentException for an id already registered.
        codecs.put(id.comp_2242(), codec);
        return new class_8710.class_9155<>(id, codec);
    }

    @SuppressWarnings("unchecked")
    public class_8710 transfer(class_8710 payload) {
        class_2960 id = payload.method_56479().comp_2242();
        class_9139<class_9129, class_8710> codec = (class_9139<class_9129, class_8710>) codecs.get(id);
        if (codec == null) {
            throw new IllegalArgumentException("Payload type " + id + " is not registered");
        }
        class_9129 buf = new class_9129();
        codec.encode(buf, payload);
        return codec.decode(buf);
    }
}
