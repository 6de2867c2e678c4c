/*
 * Declares the package's C2D_MESSAGE permission name as a compile-time string constant.
 */
package com.melrodor.melrodor;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.melrodor.melrodor.permission.C2D_MESSAGE";
    }
}
