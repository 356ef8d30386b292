package net.minecraft;

import com.mojang.datafixers.Products;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;

/** Stand-in for Minecraft's TrunkPlacer: the trunk height fields, the log setters and the type-dispatched codec. */
public abstract class class_5141 {
    public static final Codec<class_5141> field_24972 = class_7923.field_41151.method_39673()
            .dispatch(class_5141::method_28903, class_5142::method_28908);

    protected final int field_23760;
    protected final int field_23761;
    protected final int field_23762;

    public class_5141(int baseHeight, int firstRandomHeight, int secondRandomHeight) {
        this.field_23760 = baseHeight;
        this.field_23761 = firstRandomHeight;
        this.field_23762 = secondRandomHeight;
    }

    protected static <P extends class_5141> Products.P3<P, Integer, Integer, Integer> method_28904(RecordCodecBuilder.Instance<P> instance) {
        return instance.group(
                Codec.intRange(0, 32).fieldOf("base_height").forGetter(placer -> placer.field_23760),
                Codec.intRange(0, 24).fieldOf("height_rand_a").forGetter(placer -> placer.field_23761),
                Codec.intRange(0, 24).fieldOf("height_rand_b").forGetter(placer -> placer.field_23762));
    }

    protected abstract class_5142<?> method_28903();

    public abstract List<class_4647.class_5208> method_26991(class_3746 world, BiConsumer<class_2338, class_2680> replacer,
                                                             class_5819 random, int height, class_2338 startPos, class_4643 config);

    /** base_height plus a draw of 0..height_rand_a and one of 0..height_rand_b. */
    public int method_26993(class_5819 random) {
        return field_23760 + random.method_43048(field_23761 + 1) + random.method_43048(field_23762 + 1);
    }

    /** Turns the ground under the trunk into dirt unless it already is dirt other than grass. */
    protected static void method_27400(class_3746 world, BiConsumer<class_2338, class_2680> replacer, class_5819 random,
                                       class_2338 pos, class_4643 config) {
        // Minecraft's version also leaves mycelium alone like grass, always replaces when
        // force_dirt is set, and takes the new state from the config's dirt provider; this stub
        // does none of these.
        if (!world.method_16358(pos, state -> state.method_26164(class_3481.field_29822) && !state.method_27852(class_2246.field_10219))) {
            replacer.accept(pos, class_2246.field_10566.method_9564());
        }
    }

    protected boolean method_35375(class_3746 world, BiConsumer<class_2338, class_2680> replacer, class_5819 random,
                                   class_2338 pos, class_4643 config) {
        return method_27402(world, replacer, random, pos, config, Function.identity());
    }

    /** Places a trunk state, changed by the function, where the tree may grow; tells whether it did. */
    protected boolean method_27402(class_3746 world, BiConsumer<class_2338, class_2680> replacer, class_5819 random,
                                   class_2338 pos, class_4643 config, Function<class_2680, class_2680> function) {
        // Minecraft routes this check through an overridable canReplace method, so a subclass can
        // widen it; here the shared test is fixed.
        if (!class_2944.method_16420(world, pos)) {
            return false;
        }
        replacer.accept(pos, function.apply(config.field_21288.method_23455(random, pos)));
        return true;
    }
}
