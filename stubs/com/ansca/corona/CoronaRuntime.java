/*
 * Hooks the lookup on package.preload so that require(name) reflectively builds name.LuaLoader; a
 * class that can't be found or built yields nil.
 */
package com.ansca.corona;

import org.luaj.vm2.LuaTable;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.TwoArgFunction;

import com.naef.jnlua.JavaFunction;
import com.naef.jnlua.LuaState;

/**
 * Stand-in for the Corona engine's runtime: its require loads the plugin X from the class X.LuaLoader.
 */
public class CoronaRuntime {
    private final LuaState L = new LuaState();

    CoronaRuntime() {
        LuaTable plugins = new LuaTable();
        plugins.set(LuaValue.INDEX, new TwoArgFunction() {
            @Override
            public LuaValue call(LuaValue preload, LuaValue name) {
                try {
                    return L.function((JavaFunction) Class.forName(name + ".LuaLoader").getConstructor().newInstance());
                } catch (ReflectiveOperationException e) {
                    return NIL;
                }
            }
        });
        L.globals.get("package").get("preload").setmetatable(plugins);
    }

    public LuaState getLuaState() {
        return L;
    }
}
