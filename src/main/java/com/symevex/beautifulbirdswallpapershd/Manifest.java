/*
 * Holds the package-qualified C2D_MESSAGE permission name as a string constant for code that
 * refers to it.
 */
package com.symevex.beautifulbirdswallpapershd;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.symevex.beautifulbirdswallpapershd.permission.C2D_MESSAGE";
    }
}
