package com.ansca.corona;

import com.naef.jnlua.LuaState;

/**
 * Stand-in for the Corona engine's Lua helpers.
 */
public final class CoronaLua {
    public static final int REFNIL = -1;

    public static void deleteRef(LuaState L, int ref) {
        if (ref != REFNIL) {
            L.unref(ref);
        }
    }
}
