package com.ansca.corona;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Corona engine's environment: the running activity and the runtime listeners.
 */
public final class CoronaEnvironment {
    static CoronaActivity activity;
    static final List<CoronaRuntimeListener> listeners = new ArrayList<>();

    public static CoronaActivity getCoronaActivity() {
        return activity;
    }

    public static void addRuntimeListener(CoronaRuntimeListener listener) {
        listeners.add(listener);
    }
}
