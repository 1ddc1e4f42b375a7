// Stand-in for the game's util: random numbers from one generator.
package quametix.util;

import java.util.Random;

public class Util {
    static final Random random = new Random();

    public static int rnd(int n) {
        return random.nextInt(n);
    }

    public static float frnd() {
        return random.nextFloat();
    }
}
