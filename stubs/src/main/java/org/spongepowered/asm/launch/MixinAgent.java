// Stand-in for Mixin's transformer, as a Java agent: finds the mixin configs named by every fabric.mod.json on the
// class path, and when a target class loads, copies its mixins' methods into it and calls each @Inject handler at
// HEAD (returning when a cancellable callback was cancelled) or before the final return (TAIL).
package org.spongepowered.asm.launch;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.fabricmc.loader.impl.FabricLoaderImpl;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.SimpleRemapper;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.InsnList;
import org.objectweb.asm.tree.InsnNode;
import org.objectweb.asm.tree.JumpInsnNode;
import org.objectweb.asm.tree.LabelNode;
import org.objectweb.asm.tree.LdcInsnNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.TypeInsnNode;
import org.objectweb.asm.tree.VarInsnNode;

public final class MixinAgent implements ClassFileTransformer {
    private static final String CALLBACK_INFO = "org/spongepowered/asm/mixin/injection/callback/CallbackInfo";
    private final Map<String, List<Mixin>> mixinsByTarget = new HashMap<>();

    private record Mixin(ClassNode node, Map<String, String> refmap) {
    }

    public static void premain(String args, Instrumentation instrumentation) {
        instrumentation.addTransformer(new MixinAgent());
    }

    private MixinAgent() {
        for (JsonObject mod : FabricLoaderImpl.readJson("fabric.mod.json")) {
            for (JsonElement entry : mod.has("mixins") ? mod.getAsJsonArray("mixins") : new com.google.gson.JsonArray()) {
                // An object entry's environment is ignored, so every config loads, where Fabric
                // skips configs meant for the other side.
                String name = entry.isJsonObject() ? entry.getAsJsonObject().get("config").getAsString() : entry.getAsString();
                for (JsonObject config : FabricLoaderImpl.readJson(name)) {
                    readConfig(config);
                }
            }
        }
    }

    private void readConfig(JsonObject config) {
        String pkg = config.get("package").getAsString().replace('.', '/');
        JsonObject mappings = new JsonObject();
        if (config.has("refmap")) {
            for (JsonObject refmap : FabricLoaderImpl.readJson(config.get("refmap").getAsString())) {
                mappings = refmap.getAsJsonObject("mappings");
            }
        }
        // Only the mixins array is read; Mixin also applies a config's client and server arrays by
        // side.
        for (JsonElement mixinName : config.getAsJsonArray("mixins")) {
            String name = pkg + "/" + mixinName.getAsString().replace('.', '/');
            ClassNode node = new ClassNode();
            new ClassReader(bytes(ClassLoader.getSystemClassLoader(), name)).accept(node, 0);
            Map<String, String> refs = new HashMap<>();
            if (mappings.has(name)) {
                mappings.getAsJsonObject(name).entrySet().forEach(e -> refs.put(e.getKey(), e.getValue().getAsString()));
            }
            for (AnnotationNode annotation : node.invisibleAnnotations) {
                if (annotation.desc.equals("Lorg/spongepowered/asm/mixin/Mixin;")) {
                    for (Object target : (List<?>) value(annotation, "value", List.of())) {
                        mixinsByTarget.computeIfAbsent(((Type) target).getInternalName(), t -> new ArrayList<>()).add(new Mixin(node, refs));
                    }
                }
            }
        }
    }

    @Override
    public byte[] transform(ClassLoader loader, String className, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
        List<Mixin> mixins = mixinsByTarget.get(className);
        if (mixins == null) {
            return null;
        }
        try {
            ClassNode target = new ClassNode();
            new ClassReader(bytes).accept(target, 0);
            for (Mixin mixin : mixins) {
                apply(target, mixin);
            }
            ClassLoader classes = loader != null ? loader : ClassLoader.getSystemClassLoader();
            ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_FRAMES) {
                @Override
                protected String getCommonSuperClass(String first, String second) {
                    Set<String> supers = new HashSet<>();
                    for (String type = first; type != null; type = superName(classes, type)) {
                        supers.add(type);
                    }
                    for (String type = second; type != null; type = superName(classes, type)) {
                        if (supers.contains(type)) {
                            return type;
                        }
                    }
                    return "java/lang/Object";
                }
            };
            target.accept(writer);
            return writer.toByteArray();
        } catch (RuntimeException | Error e) {
            e.printStackTrace();
            throw e;
        }
    }

    private static void apply(ClassNode target, Mixin mixin) {
        ClassNode mixinNode = new ClassNode();
        mixin.node().accept(new ClassRemapper(mixinNode, new SimpleRemapper(mixin.node().name, target.name)));
        // Only methods are copied, and annotations such as @Shadow get no special handling,
        // whereas Mixin also merges fields.
        for (MethodNode method : mixinNode.methods) {
            if (method.name.equals("<init>") || method.name.equals("<clinit>")) {
                continue;
            }
            target.methods.add(method);
            for (AnnotationNode annotation : method.visibleAnnotations == null ? List.<AnnotationNode>of() : method.visibleAnnotations) {
                if (annotation.desc.equals("Lorg/spongepowered/asm/mixin/injection/Inject;")) {
                    String at = (String) value((AnnotationNode) ((List<?>) value(annotation, "at", null)).get(0), "value", null);
                    boolean cancellable = (Boolean) value(annotation, "cancellable", false);
                    for (Object selector : (List<?>) value(annotation, "method", List.of())) {
                        String reference = mixin.refmap().getOrDefault((String) selector, (String) selector);
                        // A target is matched by exact name and descriptor, so selectors need the
                        // descriptor; Mixin also accepts a bare method name.
                        String member = reference.substring(reference.indexOf(';') + 1);
                        int paren = member.indexOf('(');
                        MethodNode targetMethod = target.methods.stream()
                                .filter(m -> m.name.equals(member.substring(0, paren)) && m.desc.equals(member.substring(paren)))
                                .findFirst().orElseThrow(() -> new IllegalStateException("No target " + reference + " in " + target.name));
                        inject(target, targetMethod, method, at, cancellable);
                    }
                }
            }
        }
    }

    private static void inject(ClassNode target, MethodNode into, MethodNode handler, String at, boolean cancellable) {
        boolean isStatic = (into.access & Opcodes.ACC_STATIC) != 0;
        int callbackInfo = into.maxLocals++;
        InsnList call = new InsnList();
        call.add(new TypeInsnNode(Opcodes.NEW, CALLBACK_INFO));
        call.add(new InsnNode(Opcodes.DUP));
        call.add(new LdcInsnNode(into.name));
        call.add(new InsnNode(cancellable ? Opcodes.ICONST_1 : Opcodes.ICONST_0));
        call.add(new MethodInsnNode(Opcodes.INVOKESPECIAL, CALLBACK_INFO, "<init>", "(Ljava/lang/String;Z)V"));
        call.add(new VarInsnNode(Opcodes.ASTORE, callbackInfo));
        if ((handler.access & Opcodes.ACC_STATIC) == 0) {
            call.add(new VarInsnNode(Opcodes.ALOAD, 0));
        }
        int local = isStatic ? 0 : 1;
        for (Type argument : Type.getArgumentTypes(into.desc)) {
            call.add(new VarInsnNode(argument.getOpcode(Opcodes.ILOAD), local));
            local += argument.getSize();
        }
        call.add(new VarInsnNode(Opcodes.ALOAD, callbackInfo));
        int opcode = (handler.access & Opcodes.ACC_STATIC) != 0 ? Opcodes.INVOKESTATIC
                : (handler.access & Opcodes.ACC_PRIVATE) != 0 ? Opcodes.INVOKESPECIAL : Opcodes.INVOKEVIRTUAL;
        call.add(new MethodInsnNode(opcode, target.name, handler.name, handler.desc));
        if (cancellable) {
            LabelNode proceed = new LabelNode();
            call.add(new VarInsnNode(Opcodes.ALOAD, callbackInfo));
            call.add(new MethodInsnNode(Opcodes.INVOKEVIRTUAL, CALLBACK_INFO, "isCancelled", "()Z"));
            call.add(new JumpInsnNode(Opcodes.IFEQ, proceed));
            // Cancelling emits a plain RETURN, which suits void targets; Mixin returns a value
            // through CallbackInfoReturnable.
            call.add(new InsnNode(Opcodes.RETURN));
            call.add(proceed);
        }
        if (at.equals("HEAD")) {
            into.instructions.insert(call);
        } else if (at.equals("TAIL")) {
            AbstractInsnNode last = into.instructions.getLast();
            while (last.getOpcode() < Opcodes.IRETURN || last.getOpcode() > Opcodes.RETURN) {
                last = last.getPrevious();
            }
            into.instructions.insertBefore(last, call);
        } else {
            // Only HEAD and TAIL are handled, while Mixin supports more points, such as INVOKE and
            // RETURN.
            throw new IllegalStateException("Injection point " + at + " is not supported");
        }
    }

    private static Object value(AnnotationNode annotation, String name, Object defaultValue) {
        for (int i = 0; annotation.values != null && i < annotation.values.size(); i += 2) {
            if (annotation.values.get(i).equals(name)) {
                return annotation.values.get(i + 1);
            }
        }
        return defaultValue;
    }

    private static String superName(ClassLoader loader, String type) {
        return type.equals("java/lang/Object") ? null : new ClassReader(bytes(loader, type)).getSuperName();
    }

    private static byte[] bytes(ClassLoader loader, String internalName) {
        try (InputStream in = loader.getResourceAsStream(internalName + ".class")) {
            if (in == null) {
                throw new IllegalStateException("Class " + internalName + " not found");
            }
            return in.readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
