package com.naef.jnlua;

/**
 * Stand-in for JNLua's NamedJavaFunction: a JavaFunction with the name that Lua sees.
 */
public interface NamedJavaFunction extends JavaFunction {
    String getName();
}
