/*
 * Exposes one permission name as a string constant in a nested class.
 */
package com.mt.dsenglish;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE         = "com.mt.dspaint.permission.C2D_MESSAGE";
    }
}
