package com.naef.jnlua;

import java.util.ArrayList;
import java.util.List;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaTable;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.VarArgFunction;
import org.luaj.vm2.lib.jse.JsePlatform;

/**
 * Stand-in for JNLua's LuaState, handing on to LuaJ. While Lua calls a Java function, the stack
 * holds that call's arguments at 1..n, and what the function pushes goes on top of them.
 */
public class LuaState {
    public final Globals globals = JsePlatform.standardGlobals();
    private final LuaTable registry = new LuaTable();
    private List<LuaValue> stack = new ArrayList<>();

    public void run(String chunk, String chunkName) {
        globals.load(chunk, chunkName).call();
    }

    /** A Lua function that calls f and hands the top n values back to Lua, n being what f returns. */
    public LuaValue function(final JavaFunction f) {
        return new VarArgFunction() {
            @Override
            public Varargs invoke(Varargs args) {
                List<LuaValue> caller = stack;
                stack = new ArrayList<>();
                for (int i = 1; i <= args.narg(); i++) {
                    stack.add(args.arg(i));
                }
                try {
                    int n = f.invoke(LuaState.this);
                    return LuaValue.varargsOf(stack.subList(stack.size() - n, stack.size()).toArray(new LuaValue[n]));
                } finally {
                    stack = caller;
                }
            }
        };
    }

    private LuaValue get(int index) {
        return index >= 1 && index <= stack.size() ? stack.get(index - 1) : LuaValue.NIL;
    }

    public boolean isString(int index) {
        return get(index).isstring();
    }

    public boolean isNumber(int index) {
        return get(index).isnumber();
    }

    public String toString(int index) {
        return isString(index) ? get(index).tojstring() : null;
    }

    public int toInteger(int index) {
        return get(index).toint();
    }

    public int checkInteger(int index) {
        return get(index).checkint();
    }

    public void register(String moduleName, NamedJavaFunction[] functions) {
        LuaTable module = new LuaTable();
        for (NamedJavaFunction f : functions) {
            module.set(f.getName(), function(f));
        }
        globals.get("package").get("loaded").set(moduleName, module);
        stack.add(module);
    }

    public void unref(int reference) {
        registry.set(reference, LuaValue.NIL);
    }
}
