/*
 * Holds the app's message permission name as a string constant in a nested class.
 */
package com.solsarex.shippuden.world;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = 
            "com.disney.characters.world.permission.C2D_MESSAGE";
    }
}
