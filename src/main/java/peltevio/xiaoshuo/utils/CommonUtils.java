/*
 * Random-number helper backed by one shared Random.
 */
package peltevio.xiaoshuo.utils;

import java.util.Random;

public class CommonUtils {
    private static final Random RANDOM = new Random();

    /**
     * min到max之间的随机整数，两端都包含
     */
    public static int getRandomNum(int min, int max) {
        // With min 3 and max 5, nextInt(3) yields 0 to 2, giving 3, 4 or 5.
        return min + RANDOM.nextInt(max - min + 1);
    }
}
