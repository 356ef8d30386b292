package net.minecraft;

/**
 * Stand-in for Minecraft's PerlinNoiseSampler: 3D gradient noise over the integer lattice, with a
 * lattice shuffle and an origin offset drawn from the random it is made with. Values lie in about
 * [-1, 1].
 */
public final class class_3756 {
    private final int[] perm = new int[512];
    private final double originX;
    private final double originY;
    private final double originZ;

    public class_3756(class_5819 random) {
        originX = unit(random) * 256;
        originY = unit(random) * 256;
        originZ = unit(random) * 256;
        for (int i = 0; i < 256; i++) {
            perm[i] = i;
        }
        // This shuffle walks the lattice in another order than Minecraft's PerlinNoiseSampler, so
        // the same random gives another lattice.
        for (int i = 255; i > 0; i--) {
            int j = random.method_43048(i + 1);
            int t = perm[i];
            perm[i] = perm[j];
            perm[j] = t;
        }
        System.arraycopy(perm, 0, perm, 256, 256);
    }

    public double method_33658(double x, double y, double z) {
        x += originX;
        y += originY;
        z += originZ;
        int xi = (int) Math.floor(x);
        int yi = (int) Math.floor(y);
        int zi = (int) Math.floor(z);
        double fx = x - xi;
        double fy = y - yi;
        double fz = z - zi;
        double u = fade(fx);
        double v = fade(fy);
        double w = fade(fz);
        double sum = 0;
        // trilinear blend of the eight corners' gradient ramps
        for (int corner = 0; corner < 8; corner++) {
            int cx = corner & 1;
            int cy = corner >> 1 & 1;
            int cz = corner >> 2;
            int hash = perm[perm[perm[(xi + cx) & 255] + ((yi + cy) & 255)] + ((zi + cz) & 255)];
            double weight = (cx == 1 ? u : 1 - u) * (cy == 1 ? v : 1 - v) * (cz == 1 ? w : 1 - w);
            sum += weight * gradient(hash, fx - cx, fy - cy, fz - cz);
        }
        return sum;
    }

    // one of twelve directions towards the edges of a cube, picked by the hash
    private static double gradient(int hash, double dx, double dy, double dz) {
        // Picks from twelve gradients by hash % 12, while Minecraft uses hash & 15 over sixteen,
        // so values differ from the game's.
        return switch (hash % 12) {
            case 0 -> dx + dy;
            case 1 -> -dx + dy;
            case 2 -> dx - dy;
            case 3 -> -dx - dy;
            case 4 -> dx + dz;
            case 5 -> -dx + dz;
            case 6 -> dx - dz;
            case 7 -> -dx - dz;
            case 8 -> dy + dz;
            case 9 -> -dy + dz;
            case 10 -> dy - dz;
            default -> -dy - dz;
        };
    }

    private static double fade(double t) {
        return t * t * t * (t * (t * 6 - 15) + 10);
    }

    private static double unit(class_5819 random) {
        return (random.method_43055() >>> 11) * 0x1.0p-53;
    }
}
