/** Stand-in for Minecraft's RandomSource (stubs/, not the real class); a test may implement it to fix the rolls. */
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    /** nextDouble */
    double m_188500_();

    /** nextFloat */
    float m_188501_();

    /** triangle: mode plus deviation times the difference of two doubles */
    default double triangle(double mode, double deviation) {
        return mode + deviation * (m_188500_() - m_188500_());
    }

    static RandomSource create(long seed) {
        Random random = new Random(seed);
        return new RandomSource() {
            @Override
            public double m_188500_() {
                return random.nextDouble();
            }

            @Override
            public float m_188501_() {
                return random.nextFloat();
            }
        };
    }
}
