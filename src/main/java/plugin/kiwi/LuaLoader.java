/*
 * Corona plugin loader that registers three Lua functions, showAd, showXpromoAd and hideXpromoAd,
 * under the library name passed in. Each function reads its Lua arguments and forwards them to the
 * ad methods of the app's running activity. The loader also listens for runtime lifecycle events
 * and releases its listener reference when the runtime exits.
 */
package plugin.kiwi;

import android.util.Log;

import com.ansca.corona.CoronaActivity;
import com.ansca.corona.CoronaEnvironment;
import com.ansca.corona.CoronaLua;
import com.ansca.corona.CoronaRuntime;
import com.ansca.corona.CoronaRuntimeListener;
import com.naef.jnlua.JavaFunction;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

public class LuaLoader implements JavaFunction, CoronaRuntimeListener {

// This corresponds to the event name, e.g. [Lua] event.name
private static final String EVENT_NAME = "pluginkiwievent";

// Tag used for log output
private static final String TAG = "KiwiPlugin";

/**
 * Lua registry reference, where REFNIL means none is held; onExiting releases it and resets it.
 */
private int fListener = CoronaLua.REFNIL;

public LuaLoader() {
    // Registering here is what makes the runtime call onExiting and the other lifecycle hooks.
    CoronaEnvironment.addRuntimeListener(this);
}

@Override
public int invoke(LuaState L) {
    NamedJavaFunction[] luaFunctions = new NamedJavaFunction[] {
        new ShowAdWrapper(),
        new ShowXpromoAdWrapper(),
        new HideXpromoAdWrapper()
    };
   
    // Stack index 1 holds the library name; register builds a table of the wrapped functions under
    // it, and returning 1 hands that table back to Lua.
    String libName = L.toString( 1 );
    L.register(libName, luaFunctions);

    return 1;
}

@Override
public void onLoaded(CoronaRuntime runtime) {
}

@Override
public void onStarted(CoronaRuntime runtime) {
}

@Override
public void onSuspended(CoronaRuntime runtime) {
}

@Override
public void onResumed(CoronaRuntime runtime) {
}

@Override
public void onExiting(CoronaRuntime runtime) {
    CoronaLua.deleteRef( runtime.getLuaState(), fListener );
    // Resetting to REFNIL keeps the field from naming a registry slot that was already released.
    fListener = CoronaLua.REFNIL;
}

public int showAd(LuaState L) {

    CoronaActivity activity = CoronaEnvironment.getCoronaActivity();
    if (activity == null) {
        Log.i(TAG, "Failed to get corona.CoronaActivity");
    }
    else {
        // The cast requires the running activity to be this app's subclass, which provides the ad
        // methods.
        com.fenralio.kunundrum.CoronaActivity kiwiActivity = (com.fenralio.kunundrum.CoronaActivity)activity;
        if (kiwiActivity == null) {
            Log.i(TAG, "Failed to get fenralio.CoronaActivity");
        }
        else {
            
        	String locationName;
        	String locationId = null;
        	// Defaults used when argument 2 or 3 is absent or of the wrong type; showAd("menu")
        	// calls showAd("menu", null, 0).
        	Integer levelNum = 0;
        	
        	if( L.isString( 1 ) ) {
        		locationName = L.toString(1);
        		
        		if (L.isString(2)) {
        			locationId = L.toString(2);
        		}
        		if (L.isNumber(3)) {
        			levelNum = L.toInteger(3);
        		}
        		kiwiActivity.showAd(locationName, locationId, levelNum);
        	} else {
        		kiwiActivity.showAd();
        	}
        }
    }

    // No values are returned to Lua, even when the activity is missing; failures are only logged.
    return 0;
}

public int showXpromoAd(LuaState L) {

    CoronaActivity activity = CoronaEnvironment.getCoronaActivity();
    if (activity == null) {
        Log.i(TAG, "Failed to get corona.CoronaActivity");
    }
    else {
        com.fenralio.kunundrum.CoronaActivity kiwiActivity = (com.fenralio.kunundrum.CoronaActivity)activity;
        if (kiwiActivity == null) {
            Log.i(TAG, "Failed to get fenralio.CoronaActivity");
        }
        else {
        	// checkInteger raises a Lua error if argument 1 is not a number, so the ad call is
        	// skipped.
        	Integer levelNum = L.checkInteger(1);
        	
        	kiwiActivity.showXpromoAd(levelNum);
        }
    }

    return 0;
}

public int hideXpromoAd(LuaState L) {

    CoronaActivity activity = CoronaEnvironment.getCoronaActivity();
    if (activity == null) {
        Log.i(TAG, "Failed to get corona.CoronaActivity");
    }
    else {
        com.fenralio.kunundrum.CoronaActivity kiwiActivity = (com.fenralio.kunundrum.CoronaActivity)activity;
        if (kiwiActivity == null) {
            Log.i(TAG, "Failed to get fenralio.CoronaActivity");
        }
        else {
        	kiwiActivity.hideXpromoAd();
        }
    }

    return 0;
}

/**
 * An inner class, so invoke can call the enclosing loader's method; getName supplies the key used
 * in the library table.
 */
private class ShowAdWrapper implements NamedJavaFunction {
    @Override
    public String getName() {
        return "showAd";
    }

    @Override
    public int invoke( LuaState L ) {
        return showAd( L );
    }
}

private class ShowXpromoAdWrapper implements NamedJavaFunction {
    @Override
    public String getName() {
        return "showXpromoAd";
    }

    @Override
    public int invoke( LuaState L ) {
        return showXpromoAd( L );
    }
}

private class HideXpromoAdWrapper implements NamedJavaFunction {
    @Override
    public String getName() {
        return "hideXpromoAd";
    }

    @Override
    public int invoke( LuaState L ) {
        return hideXpromoAd( L );
    }
}
}
