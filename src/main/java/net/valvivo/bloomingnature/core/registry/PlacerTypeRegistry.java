/*
 * Registers the mod's custom world-generation types, six trunk placers, six foliage placers, one
 * tree decorator and one placement modifier, each built around its class's CODEC. All registration
 * runs in the static initialisers, in field order, when init first loads the class. The single
 * generic register helper takes the target registry, a name that BloomingNature.identifier puts in
 * the mod namespace, and the type, and returns a supplier that always yields what the registration
 * call returned.
 */
package net.valvivo.bloomingnature.core.registry;

import java.util.function.Supplier;

import net.minecraft.class_2378;
import net.minecraft.class_4648;
import net.minecraft.class_4663;
import net.minecraft.class_5142;
import net.minecraft.class_6798;
import net.minecraft.class_7923;
import net.valvivo.bloomingnature.BloomingNature;
import net.valvivo.bloomingnature.core.world.feature.configured.tree.decorator.CoverLogsDecorator;
import net.valvivo.bloomingnature.core.world.feature.configured.tree.foliage.CypressFoliagePlacer;
import net.valvivo.bloomingnature.core.world.feature.configured.tree.foliage.DarkOakFoliagePlacer;
import net.valvivo.bloomingnature.core.world.feature.configured.tree.foliage.FirFoliagePlacer;
import net.valvivo.bloomingnature.core.world.feature.configured.tree.foliage.LarchFoliagePlacer;
import net.valvivo.bloomingnature.core.world.feature.configured.tree.foliage.OakFoliagePlacer;
import net.valvivo.bloomingnature.core.world.feature.configured.tree.foliage.PineFoliagePlacer;
import net.valvivo.bloomingnature.core.world.feature.configured.tree.trunk.DarkOakTrunkPlacer;
import net.valvivo.bloomingnature.core.world.feature.configured.tree.trunk.FirTrunkPlacer;
import net.valvivo.bloomingnature.core.world.feature.configured.tree.trunk.LarchTrunkPlacer;
import net.valvivo.bloomingnature.core.world.feature.configured.tree.trunk.OakTrunkPlacer;
import net.valvivo.bloomingnature.core.world.feature.configured.tree.trunk.PineTrunkPlacer;
import net.valvivo.bloomingnature.core.world.feature.configured.tree.trunk.WillowTrunkPlacer;
import net.valvivo.bloomingnature.core.world.feature.placement.SlopeFilter;

/** The mod's trunk placer, foliage placer, tree decorator and placement modifier types, registered when this class is first loaded. */
public final class PlacerTypeRegistry {
    /**
     * Tree names repeat across registries, as oak has both a trunk and a foliage placer, so each
     * id carries a _trunk_placer or _foliage_placer suffix and the ids stay distinct.
     */
    public static final Supplier<class_5142<OakTrunkPlacer>> OAK_TRUNK_PLACER = register(class_7923.field_41151, "oak_trunk_placer", new class_5142<>(OakTrunkPlacer.CODEC));
    public static final Supplier<class_5142<FirTrunkPlacer>> FIR_TRUNK_PLACER = register(class_7923.field_41151, "fir_trunk_placer", new class_5142<>(FirTrunkPlacer.CODEC));
    public static final Supplier<class_5142<PineTrunkPlacer>> PINE_TRUNK_PLACER = register(class_7923.field_41151, "pine_trunk_placer", new class_5142<>(PineTrunkPlacer.CODEC));
    public static final Supplier<class_5142<LarchTrunkPlacer>> LARCH_TRUNK_PLACER = register(class_7923.field_41151, "larch_trunk_placer", new class_5142<>(LarchTrunkPlacer.CODEC));
    public static final Supplier<class_5142<WillowTrunkPlacer>> WILLOW_TRUNK_PLACER = register(class_7923.field_41151, "willow_trunk_placer", new class_5142<>(WillowTrunkPlacer.CODEC));
    public static final Supplier<class_5142<DarkOakTrunkPlacer>> DARK_OAK_TRUNK_PLACER = register(class_7923.field_41151, "dark_oak_trunk_placer", new class_5142<>(DarkOakTrunkPlacer.CODEC));

    /**
     * The foliage list has cypress, which has no trunk placer here, and the trunk list has willow,
     * which has no foliage placer; nothing in this class pairs a trunk with a foliage placer.
     */
    public static final Supplier<class_4648<OakFoliagePlacer>> OAK_FOLIAGE_PLACER = register(class_7923.field_41150, "oak_foliage_placer", new class_4648<>(OakFoliagePlacer.CODEC));
    public static final Supplier<class_4648<FirFoliagePlacer>> FIR_FOLIAGE_PLACER = register(class_7923.field_41150, "fir_foliage_placer", new class_4648<>(FirFoliagePlacer.CODEC));
    public static final Supplier<class_4648<PineFoliagePlacer>> PINE_FOLIAGE_PLACER = register(class_7923.field_41150, "pine_foliage_placer", new class_4648<>(PineFoliagePlacer.CODEC));
    public static final Supplier<class_4648<LarchFoliagePlacer>> LARCH_FOLIAGE_PLACER = register(class_7923.field_41150, "larch_foliage_placer", new class_4648<>(LarchFoliagePlacer.CODEC));
    public static final Supplier<class_4648<DarkOakFoliagePlacer>> DARK_OAK_FOLIAGE_PLACER = register(class_7923.field_41150, "dark_oak_foliage_placer", new class_4648<>(DarkOakFoliagePlacer.CODEC));
    public static final Supplier<class_4648<CypressFoliagePlacer>> CYPRESS_FOLIAGE_PLACER = register(class_7923.field_41150, "cypress_foliage_placer", new class_4648<>(CypressFoliagePlacer.CODEC));

    /**
     * The only decorator type, built from CoverLogsDecorator.CODEC like the placer types above.
     */
    public static final Supplier<class_4663<CoverLogsDecorator>> COVER_LOGS_DECORATOR = register(class_7923.field_41153, "cover_logs_decorator", new class_4663<>(CoverLogsDecorator.CODEC));

    /**
     * Unlike the others this type is given as a lambda returning SlopeFilter.CODEC instead of a
     * constructed wrapper, so the registered value is that lambda.
     */
    public static final Supplier<class_6798<SlopeFilter>> SLOPE_FILTER = register(class_7923.field_41148, "slope_filter", () -> SlopeFilter.CODEC);

    private PlacerTypeRegistry() {
    }

    /** Loading the class runs the registrations above. */
    public static void init() {
    }

    /**
     * V is inferred from the argument, so each field keeps its exact type, such as
     * class_5142<OakTrunkPlacer>, while the registry only needs V to be a T; the value captured is
     * the one the registration call gives back.
     */
    private static <T, V extends T> Supplier<V> register(class_2378<T> registry, String name, V type) {
        var registered = class_2378.method_10230(registry, BloomingNature.identifier(name), type);
        return () -> registered;
    }
}
