/*
 * Shared helpers for the tree tests: build a tree feature config from JSON text, grow one tree
 * into a fresh world and read back what was placed. trunk and foliage produce placer JSON with
 * fixed height and radius fields plus per-placer extras, config wraps them with log and leaf state
 * providers and decorators, and grow runs the feature at the origin and copies every non-air block
 * in a box around it. select, the block predicates and connected then let tests pick logs,
 * branches or leaves and check how they join.
 */
package net.valvivo.bloomingnature.core.world.feature.configured.tree;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.minecraft.class_1936;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2944;
import net.minecraft.class_4643;
import net.minecraft.class_6677;
import net.valvivo.bloomingnature.ModStart;

/** Tree JSON for each placer (single quotes, as Gson reads them), and a grower into an empty world. */
public final class Trees {
    /**
     * Every tree is grown here, so tests compare positions against this point directly.
     */
    public static final class_2338 ORIGIN = new class_2338(0, 0, 0);
    /**
     * Each constant is complete placer JSON; for example, OAK_TRUNK is the oak trunk placer type
     * with base_height 8, height_rand_a 2, height_rand_b 1, then its branch fields. Tests edit
     * these with string replace, so the exact text of each field is relied on.
     */
    public static final String OAK_TRUNK = trunk("oak", 8, "'branch_count':{'type':'minecraft:uniform','min_inclusive':1,'max_inclusive':3},'branch_length':3");
    public static final String FIR_TRUNK = trunk("fir", 14, "'bare_height':4,'max_radius':6");
    public static final String PINE_TRUNK = trunk("pine", 12, "'crown_start':0.5,'max_branch_length':3");
    public static final String LARCH_TRUNK = trunk("larch", 12, "'branch_start':0.3");
    public static final String WILLOW_TRUNK = trunk("willow", 8, "'crown_start':3,'crown_radius':5");
    public static final String DARK_OAK_TRUNK = trunk("dark_oak", 8, "'branch_count':3,'branch_length':4");
    /**
     * Foliage extras begin with a comma because foliage appends them right after 'offset':1; an
     * empty string leaves just radius and offset.
     */
    public static final String OAK_FOLIAGE = foliage("oak", "");
    public static final String FIR_FOLIAGE = foliage("fir", ",'bare_height':4,'max_radius':6");
    public static final String PINE_FOLIAGE = foliage("pine", ",'crown_start':0.5");
    public static final String LARCH_FOLIAGE = foliage("larch", ",'drip_chance':0");
    public static final String DARK_OAK_FOLIAGE = foliage("dark_oak", "");
    public static final String CYPRESS_FOLIAGE = foliage("cypress", ",'trunk_height':3");

    private Trees() {
    }

    private static String trunk(String name, int baseHeight, String fields) {
        // fields follows a comma, so it must not be empty or the JSON would end in ",}".
        return "{'type':'bloomingnature:" + name + "_trunk_placer','base_height':" + baseHeight + ",'height_rand_a':2,'height_rand_b':1," + fields + "}";
    }

    private static String foliage(String name, String fields) {
        return "{'type':'bloomingnature:" + name + "_foliage_placer','radius':2,'offset':1" + fields + "}";
    }

    public static String state(String block) {
        return "{'type':'minecraft:simple_state_provider','state':{'Name':'minecraft:" + block + "'}}";
    }

    public static class_4643 config(String trunk, String foliage, String decorators) {
        // Runs start so the mod's placer types are known before the codec looks them up by name;
        // getOrThrow turns a parse error into an exception, so a bad test string fails at once.
        ModStart.start();
        // decorators goes inside the brackets as is: an empty string gives no decorators, and
        // several must be comma-separated.
        return class_4643.field_24921.parse(JsonParser.parseString("{'trunk_provider':" + state("oak_log") + ",'trunk_placer':" + trunk
                + ",'foliage_provider':" + state("oak_leaves") + ",'foliage_placer':" + foliage + ",'decorators':[" + decorators + "]}")).getOrThrow();
    }

    /** Grows the tree from the seed at the origin; gives every block around it. */
    public static Map<class_2338, class_2680> grow(String trunk, String foliage, String decorators, long seed) {
        // A new world per call keeps trees from different calls apart.
        class_1936 world = new class_1936();
        // The random is seeded, so the same seed and config give the same tree; tests rely on this
        // to grow a tree twice and compare.
        class_2944.grow(world, new class_6677(seed), ORIGIN, config(trunk, foliage, decorators));
        Map<class_2338, class_2680> blocks = new HashMap<>();
        // The box spans x and z from -16 to 16 and y from -1 to 40; y -1 takes in the block under
        // the origin, which tests check after growth. Nothing outside the box is returned.
        for (int x = -16; x <= 16; x++) {
            for (int y = -1; y <= 40; y++) {
                for (int z = -16; z <= 16; z++) {
                    var pos = new class_2338(x, y, z);
                    // Air is skipped, so the map's keys are exactly the non-air positions in the
                    // box.
                    if (!world.method_8320(pos).method_26215()) {
                        blocks.put(pos, world.method_8320(pos));
                    }
                }
            }
        }
        return blocks;
    }

    public static Set<class_2338> select(Map<class_2338, class_2680> blocks, Predicate<class_2680> kind) {
        return blocks.keySet().stream().filter(pos -> kind.test(blocks.get(pos))).collect(Collectors.toSet());
    }

    public static boolean log(class_2680 state) {
        return state.method_27852(class_2246.field_10431);
    }

    public static boolean vertical(class_2680 state) {
        // A log counts as vertical only when its axis property is field_11052; every other axis
        // makes it a branch.
        return log(state) && state.method_11654(class_2741.field_12496) == class_2350.class_2351.field_11052;
    }

    public static boolean branch(class_2680 state) {
        return log(state) && !vertical(state);
    }

    public static boolean leaf(class_2680 state) {
        return state.method_27852(class_2246.field_10503);
    }

    /** The positions of the set reached from start in steps across a face (or a block edge when asked). */
    public static Set<class_2338> connected(Set<class_2338> set, class_2338 start, boolean edges) {
        // Breadth-first search: reached also serves as the visited set, and add returning false
        // stops a position from being queued twice.
        Set<class_2338> reached = new HashSet<>(Set.of(start));
        var queue = new ArrayDeque<>(reached);
        while (!queue.isEmpty()) {
            class_2338 pos = queue.poll();
            // i from 0 to 26 walks the 3 by 3 by 3 cube with offsets i % 3 - 1, i / 3 % 3 - 1 and
            // i / 9 - 1; i = 13 is the centre (0, 0, 0) and i = 4 is (0, 0, -1).
            for (int i = 0; i < 27; i++) {
                class_2338 next = pos.method_10069(i % 3 - 1, i / 3 % 3 - 1, i / 9 - 1);
                // steps is the Manhattan length of the offset: 0 for the centre, 1 for a face, 2
                // for an edge and 3 for a corner, so corners are never followed.
                int steps = Math.abs(i % 3 - 1) + Math.abs(i / 3 % 3 - 1) + Math.abs(i / 9 - 1);
                if ((steps == 1 || edges && steps == 2) && set.contains(next) && reached.add(next)) {
                    queue.add(next);
                }
            }
        }
        return reached;
    }

    /** Decoding fails with a message that starts with the field's name. */
    public static void assertFails(Codec<?> codec, String json, String field) {
        ModStart.start();
        // The message must begin with the field name and a colon, e.g. "radius:" for an
        // out-of-range radius.
        var error = assertThrows(IllegalStateException.class, () -> codec.parse(JsonParser.parseString(json)).getOrThrow());
        assertTrue(error.getMessage().startsWith(field + ":"), error.getMessage());
    }

    /** Every leaf lies within six steps of a log: the grower left none at distance 7. */
    public static void assertAttached(Map<class_2338, class_2680> blocks) {
        Set<class_2338> leaves = select(blocks, Trees::leaf);
        // Requiring more than ten leaves keeps the distance check from passing on an almost empty
        // crown.
        assertTrue(leaves.size() > 10);
        leaves.forEach(pos -> assertTrue(blocks.get(pos).method_11654(class_2741.field_12541) < 7, "detached leaf at " + pos));
    }
}
