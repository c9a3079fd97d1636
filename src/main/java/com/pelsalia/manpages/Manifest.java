/*
 * Exposes one permission name string as a constant in a nested class.
 */
package com.pelsalia.manpages;

public  final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.pelsalia.manpages.permission.C2D_MESSAGE";
    }
}
