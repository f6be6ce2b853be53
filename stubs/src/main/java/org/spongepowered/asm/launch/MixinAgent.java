// Stand-in for Mixin 0.8's launcher: a Java agent that merges the mixins of a mixin config into their targets as they load.
package org.spongepowered.asm.launch;

import java.io.*;
import java.lang.instrument.*;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.*;
import com.google.gson.*;
import org.objectweb.asm.*;
import org.objectweb.asm.tree.*;

public final class MixinAgent implements ClassFileTransformer, Opcodes {
    private static final String RETURNABLE = "org/spongepowered/asm/mixin/injection/callback/CallbackInfoReturnable";
    private static final String INJECT = "Lorg/spongepowered/asm/mixin/injection/Inject;";
    private static final String MODIFY_ARG = "Lorg/spongepowered/asm/mixin/injection/ModifyArg;";
    private static final String[] BOXES = {null, "java/lang/Boolean", "java/lang/Character", "java/lang/Byte", "java/lang/Short",
            "java/lang/Integer", "java/lang/Float", "java/lang/Long", "java/lang/Double"};
    private final Map<String, List<ClassNode>> mixins = new HashMap<>();
    private final Map<String, Map<String, String>> refmap = new HashMap<>();

    public static void premain(String args, Instrumentation instrumentation) {
        MixinAgent agent = new MixinAgent();
        if (args != null) for (String config : args.split(","))
            agent.load(config.trim());
        instrumentation.addTransformer(agent);
    }

    private void load(String config) {
        try {
            JsonObject json = JsonParser.parseString(resource(config)).getAsJsonObject();
            String prefix = json.has("package") ? json.get("package").getAsString().replace('.', '/') + "/" : "";
            JsonObject mappings = json.has("refmap")
                    ? JsonParser.parseString(resource(json.get("refmap").getAsString())).getAsJsonObject().getAsJsonObject("mappings") : new JsonObject();
            // Entries under client and server load just like those under mixins on either side,
            // whereas Mixin applies each of these lists only on its own side.
            for (String list : List.of("mixins", "client", "server")) {
                if (!json.has(list)) continue;
                for (JsonElement name : json.getAsJsonArray(list)) {
                    String className = prefix + name.getAsString().replace('.', '/');
                    byte[] classBytes = read(null, className + ".class");
                    if (classBytes == null) throw new IllegalStateException("Mixin " + className + " is not on the class path");
                    ClassNode mixin = new ClassNode();
                    new ClassReader(classBytes).accept(mixin, ClassReader.SKIP_FRAMES);
                    AnnotationNode annotation = annotation(mixin.visibleAnnotations, mixin.invisibleAnnotations, "Lorg/spongepowered/asm/mixin/Mixin;");
                    if (annotation == null) throw new IllegalStateException(className + " is not annotated @Mixin");
                    Map<String, String> references = new HashMap<>();
                    if (mappings.has(className))
                        for (Map.Entry<String, JsonElement> entry : mappings.getAsJsonObject(className).entrySet())
                            references.put(entry.getKey(), entry.getValue().getAsString());
                    refmap.put(mixin.name, references);
                    // Targets come only from the class literals in value; Mixin's string targets
                    // and priority are never read, so mixins on one class apply in config order.
                    for (Object target : list(value(annotation, "value")))
                        mixins.computeIfAbsent(((Type) target).getInternalName(), k -> new ArrayList<>()).add(mixin);
                }
            }
        } catch (Exception e) {
            System.err.println("MixinAgent: cannot load mixin config " + config);
            e.printStackTrace();
        }
    }

    private static String resource(String name) throws IOException {
        byte[] bytes = read(null, name);
        if (bytes == null) throw new IllegalStateException(name + " is not on the class path");
        return new String(bytes, StandardCharsets.UTF_8);
    }

    @Override
    public byte[] transform(ClassLoader loader, String className, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
        List<ClassNode> sources = className == null ? null : mixins.get(className);
        if (sources == null) return null;
        try {
            ClassNode target = new ClassNode();
            new ClassReader(bytes).accept(target, ClassReader.SKIP_FRAMES);
            for (ClassNode source : sources) apply(source, target, refmap.get(source.name));
            ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_FRAMES) {
                @Override
                protected String getCommonSuperClass(String a, String b) {
                    List<String> supers = new ArrayList<>();
                    for (String type = a; type != null; type = superName(loader, type)) supers.add(type);
                    for (String type = b; type != null; type = superName(loader, type)) if (supers.contains(type)) return type;
                    return "java/lang/Object";
                }
            };
            target.accept(writer);
            return writer.toByteArray();
        } catch (Throwable t) {
            System.err.println("MixinAgent: failed to apply mixins to " + className);
            t.printStackTrace();
            return null;
        }
    }

    private static void apply(ClassNode source, ClassNode target, Map<String, String> references) {
        ClassNode mixin = new ClassNode();
        source.accept(mixin);
        new Remap(mixin, target).run();
        for (String type : mixin.interfaces) if (!target.interfaces.contains(type)) target.interfaces.add(type);
        for (FieldNode f : mixin.fields) if (field(target, f.name) == null) target.fields.add(f);
        for (MethodNode m : mixin.methods) {
            // Constructors and static initialisers are never copied, so field initialisers written
            // in the mixin do not run in the target, where Mixin merges them.
            if (m.name.startsWith("<") || (m.access & ACC_ABSTRACT) != 0) continue;
            target.methods.remove(method(target, m.name, m.desc));
            target.methods.add(m);
        }
        for (MethodNode handler : mixin.methods) {
            // Handlers keep their own names in the target and are called there by those names,
            // whereas Mixin gives merged handlers generated names.
            AnnotationNode inject = annotation(handler.visibleAnnotations, handler.invisibleAnnotations, INJECT);
            AnnotationNode modifyArg = annotation(handler.visibleAnnotations, handler.invisibleAnnotations, MODIFY_ARG);
            if (inject != null) for (Object at : list(value(inject, "at"))) weave(target, handler, inject, (AnnotationNode) at, references);
            if (modifyArg != null) weave(target, handler, modifyArg, (AnnotationNode) value(modifyArg, "at"), references);
        }
    }

    private static void weave(ClassNode target, MethodNode handler, AnnotationNode annotation, AnnotationNode at, Map<String, String> references) {
        String point = (String) value(at, "value");
        boolean woven = false;
        for (Object spec : list(value(annotation, "method"))) {
            String reference = references.getOrDefault((String) spec, (String) spec);
            String name = reference.substring(reference.indexOf(';') + 1);
            for (MethodNode method : target.methods) {
                if (!(name.indexOf('(') < 0 ? method.name : method.name + method.desc).equals(name)) continue;
                if (point.equals("INVOKE")) woven |= modifyArg(target, method, handler, (Integer) value(annotation, "index"), (String) value(at, "target"));
                else woven |= inject(target, method, handler, point, Boolean.TRUE.equals(value(annotation, "cancellable")));
            }
        }
        if (!woven) throw new IllegalStateException("No target in " + target.name + " matches " + handler.name + handler.desc + " at " + point);
    }

    private static boolean inject(ClassNode target, MethodNode method, MethodNode handler, String point, boolean cancellable) {
        Type[] args = Type.getArgumentTypes(method.desc);
        Type[] handlerArgs = Type.getArgumentTypes(handler.desc);
        // A handler must take exactly the target's arguments plus the callback, or it is skipped;
        // Mixin also accepts a handler that takes the callback alone.
        if (handlerArgs.length != args.length + 1 || !Arrays.equals(Arrays.copyOf(handlerArgs, args.length), args)) return false;
        String callback = handlerArgs[args.length].getInternalName();
        if (point.equals("HEAD")) {
            method.instructions.insert(callback(target, method, handler, args, callback, cancellable));
        } else if (point.equals("TAIL")) {
            // Only HEAD and TAIL are handled, and TAIL puts the callback before every return
            // instruction, whereas Mixin's TAIL marks only the final return.
            for (AbstractInsnNode insn : method.instructions.toArray())
                if (insn.getOpcode() >= IRETURN && insn.getOpcode() <= RETURN)
                    method.instructions.insertBefore(insn, callback(target, method, handler, args, callback, cancellable));
        } else {
            throw new IllegalStateException("Unsupported injection point " + point);
        }
        return true;
    }

    private static InsnList callback(ClassNode target, MethodNode method, MethodNode handler, Type[] args, String callback, boolean cancellable) {
        InsnList code = new InsnList();
        int local = method.maxLocals++;
        code.add(new TypeInsnNode(NEW, callback));
        code.add(new InsnNode(DUP));
        code.add(new LdcInsnNode(method.name));
        code.add(new InsnNode(cancellable ? ICONST_1 : ICONST_0));
        code.add(new MethodInsnNode(INVOKESPECIAL, callback, "<init>", "(Ljava/lang/String;Z)V", false));
        code.add(new VarInsnNode(ASTORE, local));
        if ((handler.access & ACC_STATIC) == 0) code.add(new VarInsnNode(ALOAD, 0));
        int slot = (method.access & ACC_STATIC) == 0 ? 1 : 0;
        for (Type arg : args) {
            code.add(new VarInsnNode(arg.getOpcode(ILOAD), slot));
            slot += arg.getSize();
        }
        code.add(new VarInsnNode(ALOAD, local));
        code.add(invoke(target, handler));
        if (cancellable) {
            LabelNode proceed = new LabelNode();
            Type returnType = Type.getReturnType(method.desc);
            code.add(new VarInsnNode(ALOAD, local));
            code.add(new MethodInsnNode(INVOKEVIRTUAL, callback, "isCancelled", "()Z", false));
            code.add(new JumpInsnNode(IFEQ, proceed));
            if (returnType.getSort() != Type.VOID) {
                code.add(new VarInsnNode(ALOAD, local));
                code.add(new MethodInsnNode(INVOKEVIRTUAL, RETURNABLE, "getReturnValue", "()Ljava/lang/Object;", false));
                if (returnType.getSort() >= Type.ARRAY) {
                    code.add(new TypeInsnNode(CHECKCAST, returnType.getInternalName()));
                } else {
                    String box = BOXES[returnType.getSort()];
                    code.add(new TypeInsnNode(CHECKCAST, box));
                    code.add(new MethodInsnNode(INVOKEVIRTUAL, box, returnType.getClassName() + "Value", "()" + returnType.getDescriptor(), false));
                }
            }
            code.add(new InsnNode(returnType.getOpcode(IRETURN)));
            code.add(proceed);
        }
        return code;
    }

    private static boolean modifyArg(ClassNode target, MethodNode method, MethodNode handler, int index, String call) {
        int semicolon = call.indexOf(';');
        int paren = call.indexOf('(');
        String owner = call.substring(1, semicolon);
        String name = call.substring(semicolon + 1, paren);
        String desc = call.substring(paren);
        Type[] args = Type.getArgumentTypes(desc);
        boolean woven = false;
        for (AbstractInsnNode insn : method.instructions.toArray()) {
            if (!(insn instanceof MethodInsnNode invoke) || !invoke.owner.equals(owner) || !invoke.name.equals(name) || !invoke.desc.equals(desc)) continue;
            int[] slots = new int[args.length];
            InsnList code = new InsnList();
            for (int i = args.length - 1; i >= index; i--) {
                slots[i] = method.maxLocals;
                method.maxLocals += args[i].getSize();
                code.add(new VarInsnNode(args[i].getOpcode(ISTORE), slots[i]));
            }
            if ((handler.access & ACC_STATIC) == 0) code.add(new VarInsnNode(ALOAD, 0));
            // The handler receives only the chosen argument; Mixin also allows a handler that
            // takes every argument of the call.
            code.add(new VarInsnNode(args[index].getOpcode(ILOAD), slots[index]));
            code.add(invoke(target, handler));
            for (int i = index + 1; i < args.length; i++) code.add(new VarInsnNode(args[i].getOpcode(ILOAD), slots[i]));
            method.instructions.insertBefore(insn, code);
            woven = true;
        }
        return woven;
    }

    private static MethodInsnNode invoke(ClassNode target, MethodNode handler) {
        int opcode = (handler.access & ACC_STATIC) != 0 ? INVOKESTATIC : (handler.access & ACC_PRIVATE) != 0 ? INVOKESPECIAL : INVOKEVIRTUAL;
        return new MethodInsnNode(opcode, target.name, handler.name, handler.desc, (target.access & ACC_INTERFACE) != 0);
    }

    private static MethodNode method(ClassNode node, String name, String desc) {
        for (MethodNode m : node.methods) if (m.name.equals(name) && m.desc.equals(desc)) return m;
        return null;
    }

    private static FieldNode field(ClassNode node, String name) {
        for (FieldNode f : node.fields) if (f.name.equals(name)) return f;
        return null;
    }

    private static AnnotationNode annotation(List<AnnotationNode> visible, List<AnnotationNode> invisible, String desc) {
        for (List<AnnotationNode> annotations : Arrays.asList(visible, invisible))
            if (annotations != null) for (AnnotationNode a : annotations) if (a.desc.equals(desc)) return a;
        return null;
    }

    private static Object value(AnnotationNode annotation, String key) {
        if (annotation.values != null)
            for (int i = 0; i < annotation.values.size(); i += 2) if (annotation.values.get(i).equals(key)) return annotation.values.get(i + 1);
        return null;
    }

    private static List<?> list(Object value) {
        return value == null ? List.of() : value instanceof List<?> l ? l : List.of(value);
    }

    private static String superName(ClassLoader loader, String type) {
        try {
            byte[] bytes = read(loader, type + ".class");
            if (bytes == null) return null;
            ClassReader reader = new ClassReader(bytes);
            return (reader.getAccess() & ACC_INTERFACE) != 0 ? "java/lang/Object" : reader.getSuperName();
        } catch (IOException e) {
            return null;
        }
    }

    private static byte[] read(ClassLoader loader, String name) throws IOException {
        try (InputStream in = loader == null ? ClassLoader.getSystemResourceAsStream(name) : loader.getResourceAsStream(name)) {
            return in == null ? null : in.readAllBytes();
        }
    }

    private static final class Remap {
        private final ClassNode mixin;
        private final String from;
        private final String to;
        private final Map<String, String> names = new HashMap<>();

        Remap(ClassNode mixin, ClassNode target) {
            this.mixin = mixin;
            this.from = mixin.name;
            this.to = target.name;
            String suffix = "$" + from.substring(from.lastIndexOf('/') + 1);
            for (MethodNode m : mixin.methods)
                if ((m.access & ACC_PRIVATE) != 0 && !m.name.startsWith("<") && method(target, m.name, m.desc) != null) names.put(m.name + m.desc, m.name + suffix);
            for (FieldNode f : mixin.fields)
                if ((f.access & ACC_PRIVATE) != 0 && field(target, f.name) != null) names.put(f.name, f.name + suffix);
        }

        void run() {
            for (FieldNode f : mixin.fields) {
                f.name = names.getOrDefault(f.name, f.name);
                f.desc = desc(f.desc);
                f.signature = desc(f.signature);
            }
            for (MethodNode m : mixin.methods) {
                m.name = names.getOrDefault(m.name + m.desc, m.name);
                m.desc = desc(m.desc);
                m.signature = desc(m.signature);
                if (m.localVariables != null) for (LocalVariableNode v : m.localVariables) {
                    v.desc = desc(v.desc);
                    v.signature = desc(v.signature);
                }
                for (TryCatchBlockNode block : m.tryCatchBlocks) block.type = type(block.type);
                for (AbstractInsnNode insn : m.instructions) {
                    if (insn instanceof FieldInsnNode f) {
                        if (f.owner.equals(from)) f.name = names.getOrDefault(f.name, f.name);
                        f.owner = type(f.owner);
                        f.desc = desc(f.desc);
                    } else if (insn instanceof MethodInsnNode call) {
                        if (call.owner.equals(from)) call.name = names.getOrDefault(call.name + call.desc, call.name);
                        call.owner = type(call.owner);
                        call.desc = desc(call.desc);
                    } else if (insn instanceof TypeInsnNode t) {
                        t.desc = type(t.desc);
                    } else if (insn instanceof InvokeDynamicInsnNode indy) {
                        indy.desc = desc(indy.desc);
                        indy.bsm = (Handle) value(indy.bsm);
                        for (int i = 0; i < indy.bsmArgs.length; i++) indy.bsmArgs[i] = value(indy.bsmArgs[i]);
                    } else if (insn instanceof LdcInsnNode ldc) {
                        ldc.cst = value(ldc.cst);
                    } else if (insn instanceof MultiANewArrayInsnNode array) {
                        array.desc = desc(array.desc);
                    }
                }
            }
        }

        private String type(String name) {
            return name == null ? null : name.equals(from) ? to : name.startsWith("[") ? desc(name) : name;
        }

        private String desc(String desc) {
            return desc == null ? null : desc.replace("L" + from + ";", "L" + to + ";");
        }

        private Object value(Object value) {
            if (value instanceof Type t) return Type.getType(desc(t.getDescriptor()));
            if (value instanceof Handle h) {
                String name = h.getOwner().equals(from) ? names.getOrDefault(h.getName() + h.getDesc(), h.getName()) : h.getName();
                return new Handle(h.getTag(), type(h.getOwner()), name, desc(h.getDesc()), h.isInterface());
            }
            return value;
        }
    }
}
