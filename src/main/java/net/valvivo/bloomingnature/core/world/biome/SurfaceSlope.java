package net.valvivo.bloomingnature.core.world.biome;

import java.lang.ref.WeakReference;

import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2791;
import net.minecraft.class_2902;
import net.minecraft.class_6557;

/**
 * Reads how steeply the terrain rises around a surface cell and clads the
 * tilted ground.
 *
 * <p>The rise is the steepest surface-height step across a few columns,
 * averaged over the neighbourhood and shifted by a small dither. A gentle
 * flank gets the gentle cover over a noise-chosen share, a steep flank always
 * gets the steep cover.
 */
public final class SurfaceSlope {

	/** The surface flank being clad. */
	public record Cover(float coverage, class_2248 under, class_2248[] gentle, class_2248[] steep) {
		/** A cover laid over dirt. */
		public static Cover of(float coverage, class_2248[] gentle, class_2248[] steep) {
			return new Cover(coverage, class_2246.field_10566, gentle, steep);
		}
	}

	private SurfaceSlope() {
	}

	/**
	 * The surface step at a column, in quarter-blocks: the rise per block of run
	 * at the steeper axis, dithered so its edges drift.
	 */
	public static int rise(class_2791 chunk, int localX, int localZ) {
		// The raw rises are computed once a chunk and averaged over the 3x3
		// neighbourhood, clamped to the chunk's own columns.
		int[] raw = CACHE.get().get(chunk);
		int sum = 0;
		for (int dx = -1; dx <= 1; dx++) {
			for (int dz = -1; dz <= 1; dz++) {
				// Columns are packed as localX << 4 | localZ, as the cache fills them. Neighbours
				// past the chunk edge clamp back inside, so border columns count their own rise
				// more than once.
				sum += raw[Math.clamp(localX + dx, 0, 15) << 4 | Math.clamp(localZ + dz, 0, 15)];
			}
		}

		int x = chunk.method_12004().method_8326() + localX;
		int z = chunk.method_12004().method_8328() + localZ;
		// Uses world coordinates so the dither runs on across chunk borders. Each noise call here
		// has its own offsets, so the three fields vary independently.
		float dither = (SurfaceNoise.smooth(x - 101, z + 59, 0.05f) - 0.5f) * DITHER;
		// With no dither, a sum of 27 averages 3, which just reaches GENTLE.
		return Math.round(sum / 9f + dither);
	}

	/**
	 * Clads a rising column: below the gentle threshold nothing is laid, a
	 * gentle flank gets its cover only where the noise exceeds the coverage,
	 * and a steep flank always gets the steep cover. The top block is laid over
	 * one block of {@code under} unless the block below is air.
	 *
	 * @return whether the flank was clad
	 */
	public static boolean paint(class_6557 column, int x, int y, int z, int rise, Cover cover) {
		if (rise < GENTLE) {
			return false;
		}
		boolean steep = rise >= STEEP;
		// The gentle cover goes only where the noise is above coverage, so a larger coverage clads
		// fewer columns.
		if (!steep && SurfaceNoise.smooth(x + 29, z - 71, 0.06f) <= cover.coverage()) {
			return false;
		}

		class_2248 top = pick(steep ? cover.steep() : cover.gentle(), SurfaceNoise.smooth(x - 53, z + 17, 0.04f));
		column.method_38092(y, top.method_9564());
		if (y - 1 >= 0 && !column.method_32892(y - 1).method_26215()) {
			column.method_38092(y - 1, cover.under().method_9564());
		}
		return true;
	}

	private static int rawRise(class_2791 chunk, int localX, int localZ) {
		int west = Math.max(0, localX - REACH);
		int east = Math.min(15, localX + REACH);
		int north = Math.max(0, localZ - REACH);
		int south = Math.min(15, localZ + REACH);

		// At the west edge the span is 3 and a 3-block rise reads 4. In the interior the span is 6
		// and the same rise reads 2.
		int alongX = scaled(height(chunk, east, localZ) - height(chunk, west, localZ), east - west);
		int alongZ = scaled(height(chunk, localX, south) - height(chunk, localX, north), south - north);
		return Math.max(alongX, alongZ);
	}

	private static class_2248 pick(class_2248[] candidates, float noise) {
		// The clamp keeps a noise value at or above one inside the array. An empty array makes the
		// bounds cross and throws.
		return candidates[Math.clamp((int) (noise * candidates.length), 0, candidates.length - 1)];
	}

	/**
	 * Quarter-blocks of rise per block of run, so a 45-degree climb reads four
	 * and half a step reads two -- integer steps only.
	 */
	private static int scaled(int difference, int span) {
		// Not reached while REACH is positive, since every span is then at least REACH.
		if (span == 0) {
			return 0;
		}
		return Math.round(Math.abs(difference) * 4f / span);
	}

	private static int height(class_2791 chunk, int localX, int localZ) {
		return chunk.method_12005(class_2902.class_2903.field_13194, localX, localZ);
	}

	/** One chunk's rise across its own columns, remembered. */
	private static final class RiseCache {
		private final int[] raw = new int[16 * 16];

		private int[] get(class_2791 target) {
			// Compares by identity. The weak reference lets a finished chunk be collected, and a
			// cleared reference forces a recompute. The returned array is overwritten when the
			// next chunk arrives.
			if (chunk.get() != target) {
				for (int localX = 0; localX < 16; localX++) {
					for (int localZ = 0; localZ < 16; localZ++) {
						raw[localX << 4 | localZ] = rawRise(target, localX, localZ);
					}
				}
				chunk = new WeakReference<>(target);
			}
			return raw;
		}

		private WeakReference<class_2791> chunk = new WeakReference<>(null);
	}

	/** Worldgen runs on several threads; the scratch must not be shared. */
	private static final ThreadLocal<RiseCache> CACHE = ThreadLocal.withInitial(RiseCache::new);

	/** Lookahead in columns to each side. */
	private static final int REACH = 3;
	/** Spread of the dither, in quarter-blocks of rise. */
	private static final float DITHER = 2f;
	/** Quarter-blocks of rise at which a flank gets clad. */
	private static final int GENTLE = 3;
	/** Quarter-blocks of rise at which the steep cover is used. */
	private static final int STEEP = 6;
}
