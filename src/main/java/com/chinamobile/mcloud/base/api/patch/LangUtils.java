/*
 * Static helpers for writing hashCode and equals: hashes are built step by step as seed*37 plus a
 * value, and the equality checks treat two nulls as equal.
 */
package com.chinamobile.mcloud.base.api.patch;

public final class LangUtils {

    public static final int HASH_SEED = 17;
    public static final int HASH_OFFSET = 37;

    private LangUtils() {
    }

    public static int hashCode(final int seed, final int hashcode) {
        // Starting from HASH_SEED, hashCode(17, 5) gives 17*37+5 = 634; the result feeds in as the
        // seed for the next field.
        return seed * HASH_OFFSET + hashcode;
    }

    public static int hashCode(final int seed, final boolean b) {
        return hashCode(seed, b ? 1 : 0);
    }

    public static int hashCode(final int seed, final Object obj) {
        return hashCode(seed, obj != null ? obj.hashCode() : 0);
    }

    public static boolean equals(final Object obj1, final Object obj2) {
        // A null is equal only to another null; otherwise obj1.equals decides.
        return obj1 == null ? obj2 == null : obj1.equals(obj2);
    }

    /**
     * Arrays match only if both are null, or both have the same length and equal elements at every
     * index.
     */
    public static boolean equals(final Object p1[], final Object p2[]) {
        if (p1 == null) {
            return p2 == null;
        }
        if (p2 == null || p1.length != p2.length) {
            return false;
        }
        for (int i = 0; i < p1.length; i++) {
            if (!equals(p1[i], p2[i])) {
                return false;
            }
        }
        return true;
    }

}
