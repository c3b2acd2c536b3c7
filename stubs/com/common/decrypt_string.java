/*
 * Stand-in for the string-hiding runtime. It decodes nothing: each hidden string comes out as one
 * '*' per value, so strings built from arrays of the same length are equal.
 */
package com.common;

public class decrypt_string {

    public static String decrypt(int[] values) {
        return "*".repeat(values.length);
    }
}
