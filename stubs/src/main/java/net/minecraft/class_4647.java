package net.minecraft;

import com.mojang.datafixers.Products;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

/** Stand-in for Minecraft's FoliagePlacer: radius and offset samplers, the leaf setter and the type-dispatched codec. */
public abstract class class_4647 {
    public static final Codec<class_4647> field_24931 = class_7923.field_41150.method_39673()
            .dispatch(class_4647::method_28843, class_4648::method_28849);

    protected final class_6017 field_21296;
    protected final class_6017 field_23753;

    public class_4647(class_6017 radius, class_6017 offset) {
        this.field_21296 = radius;
        this.field_23753 = offset;
    }

    protected static <P extends class_4647> Products.P2<P, class_6017, class_6017> method_30411(RecordCodecBuilder.Instance<P> instance) {
        return instance.group(
                class_6017.method_35004(0, 16).fieldOf("radius").forGetter(placer -> placer.field_21296),
                class_6017.method_35004(0, 16).fieldOf("offset").forGetter(placer -> placer.field_23753));
    }

    protected abstract class_4648<?> method_28843();

    /** Places the foliage of one node, with a freshly drawn offset. */
    public void method_27385(class_3746 world, class_8179 placer, class_5819 random, class_4643 config, int trunkHeight,
                             class_5208 node, int foliageHeight, int radius) {
        method_23448(world, placer, random, config, trunkHeight, node, foliageHeight, radius, method_27386(random));
    }

    protected abstract void method_23448(class_3746 world, class_8179 placer, class_5819 random, class_4643 config,
                                         int trunkHeight, class_5208 node, int foliageHeight, int radius, int offset);

    public abstract int method_26989(class_5819 random, int trunkHeight, class_4643 config);

    public int method_23452(class_5819 random, int baseHeight) {
        return field_21296.method_35008(random);
    }

    public int method_27386(class_5819 random) {
        return field_23753.method_35008(random);
    }

    protected abstract boolean method_23451(class_5819 random, int dx, int y, int dz, int radius, boolean giantTrunk);

    /** Places a foliage state where the tree may grow; tells whether it did. */
    protected static boolean method_34359(class_3746 world, class_8179 placer, class_5819 random, class_4643 config, class_2338 pos) {
        if (!class_2944.method_16420(world, pos)) {
            return false;
        }
        // Minecraft first sets the state's waterlogged property from still water at pos, where the
        // state has one; this stub places the provider's state as given.
        placer.method_49240(pos, config.field_29280.method_23455(random, pos));
        return true;
    }

    /** Stand-in for TreeNode: where foliage goes, a per-node number and whether the trunk is two wide. */
    public static final class class_5208 {
        private final class_2338 center;
        private final int foliageRadius;
        private final boolean giantTrunk;

        public class_5208(class_2338 center, int foliageRadius, boolean giantTrunk) {
            this.center = center;
            this.foliageRadius = foliageRadius;
            this.giantTrunk = giantTrunk;
        }

        public class_2338 method_27388() {
            return center;
        }

        public int method_27389() {
            return foliageRadius;
        }

        public boolean method_27390() {
            return giantTrunk;
        }
    }

    /** Stand-in for BlockPlacer: receives the foliage blocks. */
    public interface class_8179 {
        void method_49240(class_2338 pos, class_2680 state);
    }
}
