/*
 * Hands out one shared AndroidBus, creating it on the first getInstance call and reusing it
 * afterwards.
 */
package com.jalvito.shoper.ui.event;

/**
 * Bus provider
 */
public class BusProvider {

    private static AndroidBus instance;

    private BusProvider() {
        instance = new AndroidBus();
    }

    public static AndroidBus getInstance() {
        if (instance == null) {
            instance = new AndroidBus();
        }
        return instance;
    }
}
