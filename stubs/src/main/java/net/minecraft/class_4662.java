package net.minecraft;

import com.mojang.serialization.Codec;

import java.util.List;
import java.util.function.BiConsumer;

/** Stand-in for Minecraft's TreeDecorator: runs over a grown tree, with its type-dispatched codec. */
public abstract class class_4662 {
    public static final Codec<class_4662> field_24962 = class_7923.field_41153.method_39673()
            .dispatch(class_4662::method_28893, class_4663::method_28894);

    protected abstract class_4663<?> method_28893();

    public abstract void method_23469(class_7402 generator);

    /** Stand-in for TreeDecorator.Generator: the world, the tree's log positions and a setter. */
    public static final class class_7402 {
        private final class_3746 world;
        private final BiConsumer<class_2338, class_2680> replacer;
        private final class_5819 random;
        /**
         * Only log positions are kept; Minecraft's generator also gives leaves and root positions
         * to decorators.
         */
        private final List<class_2338> logs;

        public class_7402(class_3746 world, BiConsumer<class_2338, class_2680> replacer, class_5819 random,
                          List<class_2338> logs) {
            this.world = world;
            this.replacer = replacer;
            this.random = random;
            this.logs = logs;
        }

        public class_3746 method_43316() {
            return world;
        }

        public boolean method_43317(class_2338 pos) {
            return world.method_16358(pos, class_2680::method_26215);
        }

        public void method_43318(class_2338 pos, class_2680 state) {
            replacer.accept(pos, state);
        }

        public class_5819 method_43320() {
            return random;
        }

        public List<class_2338> method_43321() {
            return logs;
        }
    }
}
