package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

/** Stand-in for Minecraft's BlockStateProvider: here only the simple provider, which always gives one state. */
public final class class_4651 {
    /** Decodes {"type": "minecraft:simple_state_provider", "state": a block state}. */
    public static final Codec<class_4651> field_24937 = json -> Codec.STRING.fieldOf("type").codec().parse(json)
            .flatMap(type -> type.equals("minecraft:simple_state_provider")
                    ? class_2680.field_24734.fieldOf("state").decode(json.getAsJsonObject()).map(class_4651::new)
                    : DataResult.error("Unknown block state provider type " + type));

    private final class_2680 state;

    private class_4651(class_2680 state) {
        this.state = state;
    }

    /**
     * Ignores random and position, like Minecraft's simple provider; Minecraft's other provider
     * types fail to decode here.
     */
    public class_2680 method_23455(class_5819 random, class_2338 pos) {
        return state;
    }
}
