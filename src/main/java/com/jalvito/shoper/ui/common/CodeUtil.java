/*
 * Builds a short random code such as "ab-123cd". It takes two hex characters from an MD5 hash of
 * the clock plus a random int, then a three-digit number, then two more hex characters from a
 * second, separately seeded hash.
 */
package com.jalvito.shoper.ui.common;

import java.util.Random;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;

public class CodeUtil {

    public static String generateRandomCode() {
        Random random = new Random();
        String text = String.valueOf(System.currentTimeMillis() + random.nextInt());
        String prefix = new String(Hex.encodeHex(DigestUtils.md5(text.getBytes()))).substring(2, 4);
        int number = randomInt(100, 999);
        text = String.valueOf(System.currentTimeMillis() + random.nextInt());
        String suffix = new String(Hex.encodeHex(DigestUtils.md5(text.getBytes()))).substring(2, 4);
        return String.format("%s-%d%s", prefix, number, suffix);
    }

    private static int randomInt(int from, int to) {
        double x = Math.random();
        // Math.random() is below 1, so the result runs from `from` to `to - 1`. The call
        // randomInt(100, 999) yields 100 to 998 and never 999.
        return (int) (x * (to - from)) + from;
    }
}
