/** Stand-in for Minecraft's Shapes: the full and empty shapes, boxes, face shapes and the face-occlusion test (stubs/, not the real class). */
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import net.minecraft.core.Direction;
import net.minecraft.world.phys.AABB;

public final class Shapes {
    private static final VoxelShape BLOCK = new VoxelShape(List.of(new AABB(0, 0, 0, 1, 1, 1)));
    private static final VoxelShape EMPTY = new VoxelShape(List.of());

    private Shapes() {
    }

    /** empty: no box at all */
    public static VoxelShape m_83040_() {
        return EMPTY;
    }

    /** The full cube. */
    public static VoxelShape block() {
        return BLOCK;
    }

    /**
     * This stub sorts reversed corners into order through AABB, whereas Minecraft's Shapes.box
     * throws IllegalArgumentException when a min value exceeds its max.
     */
    public static VoxelShape box(double x1, double y1, double z1, double x2, double y2, double z2) {
        return new VoxelShape(List.of(new AABB(x1, y1, z1, x2, y2, z2)));
    }

    /** Both shapes' boxes together. */
    public static VoxelShape or(VoxelShape first, VoxelShape second) {
        // The boxes are only appended, so overlapping or repeated boxes stay separate in the
        // result and in m_83299_, whereas Minecraft's Shapes.or joins the two shapes and optimizes
        // them into merged boxes.
        List<AABB> boxes = new ArrayList<>(first.boxes);
        boxes.addAll(second.boxes);
        return new VoxelShape(boxes);
    }

    /** The part of the shape lying on the given face, stretched through the whole block along that face's axis. */
    public static VoxelShape getFaceShape(VoxelShape shape, Direction direction) {
        List<AABB> face = new ArrayList<>();
        for (AABB b : shape.boxes) {
            double[] lo = {b.f_82288_, b.f_82289_, b.f_82290_};
            double[] hi = {b.f_82291_, b.f_82292_, b.f_82293_};
            int axis = direction.stepX != 0 ? 0 : direction.stepY != 0 ? 1 : 2;
            int step = direction.stepX + direction.stepY + direction.stepZ;
            if (step > 0 ? hi[axis] < 1 - 1.0E-7 : lo[axis] > 1.0E-7) {
                continue;
            }
            lo[axis] = 0;
            hi[axis] = 1;
            face.add(new AABB(lo[0], lo[1], lo[2], hi[0], hi[1], hi[2]));
        }
        return new VoxelShape(face);
    }

    /** faceShapeOccludes: whether the two shapes together cover the whole block */
    public static boolean m_83145_(VoxelShape first, VoxelShape second) {
        List<AABB> boxes = new ArrayList<>(first.boxes);
        boxes.addAll(second.boxes);
        if (boxes.isEmpty()) {
            return false;
        }
        List<double[]> cuts = new ArrayList<>();
        for (int axis = 0; axis < 3; axis++) {
            TreeSet<Double> set = new TreeSet<>(List.of(0.0, 1.0));
            for (AABB b : boxes) {
                set.add(clamp(lo(b, axis)));
                set.add(clamp(hi(b, axis)));
            }
            cuts.add(set.stream().mapToDouble(Double::doubleValue).toArray());
        }
        for (int i = 0; i + 1 < cuts.get(0).length; i++) {
            for (int j = 0; j + 1 < cuts.get(1).length; j++) {
                for (int k = 0; k + 1 < cuts.get(2).length; k++) {
                    double[] mid = {(cuts.get(0)[i] + cuts.get(0)[i + 1]) / 2, (cuts.get(1)[j] + cuts.get(1)[j + 1]) / 2,
                            (cuts.get(2)[k] + cuts.get(2)[k + 1]) / 2};
                    if (boxes.stream().noneMatch(b -> contains(b, mid))) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    private static boolean contains(AABB b, double[] p) {
        for (int axis = 0; axis < 3; axis++) {
            if (p[axis] < lo(b, axis) || p[axis] > hi(b, axis)) {
                return false;
            }
        }
        return true;
    }

    private static double clamp(double v) {
        return Math.max(0, Math.min(1, v));
    }

    private static double lo(AABB b, int axis) {
        return axis == 0 ? b.f_82288_ : axis == 1 ? b.f_82289_ : b.f_82290_;
    }

    private static double hi(AABB b, int axis) {
        return axis == 0 ? b.f_82291_ : axis == 1 ? b.f_82292_ : b.f_82293_;
    }
}
