package com.naef.jnlua;

/**
 * Stand-in for JNLua's JavaFunction: returns how many values on top of the stack go back to Lua.
 */
public interface JavaFunction {
    int invoke(LuaState L);
}
