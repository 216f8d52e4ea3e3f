/*
 * onPostCreate builds a runtime and runs the assets' main.lua, wrapping IOException as
 * IllegalStateException; onDestroy tells each listener, then clears them all.
 */
package com.ansca.corona;

import java.io.IOException;
import java.io.InputStream;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the Corona engine's activity: runs the assets' main.lua once the subclass's
 * onCreate has returned, and tells the runtime listeners when it exits.
 */
public class CoronaActivity extends Activity {
    private CoronaRuntime runtime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CoronaEnvironment.activity = this;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        runtime = new CoronaRuntime();
        try (InputStream in = getAssets().open("main.lua")) {
            runtime.getLuaState().run(new String(in.readAllBytes(), "UTF-8"), "main.lua");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected void onDestroy() {
        for (CoronaRuntimeListener listener : CoronaEnvironment.listeners) {
            listener.onExiting(runtime);
        }
        CoronaEnvironment.listeners.clear();
        CoronaEnvironment.activity = null;
        super.onDestroy();
    }

    public CoronaRuntime getRuntime() {
        return runtime;
    }
}
