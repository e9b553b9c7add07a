package testsupport;

import android.app.ActivityThread;
import android.app.ApplicationPackageManager;
import android.content.Context;
import android.content.pm.IPackageManager;
import android.content.res.Configuration;

import java.lang.reflect.Proxy;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** Host setting for the ActivityGroup tab screens. */
public final class Tabs {
	private Tabs() {
	}

	/**
	 * Lets a TabMain's LocalActivityManager start its tabs: Robolectric's system context has no
	 * package manager for sdk 35's SDK-sandbox check.
	 */
	public static void embed() {
		// A fresh context from the application's, so the field set below leaves the application's
		// own context untouched.
		Context sys = RuntimeEnvironment.getApplication().getBaseContext().createConfigurationContext(new Configuration());
		// Every call answers "", so only methods returning a String-compatible type succeed;
		// others throw ClassCastException.
		Object pm = Proxy.newProxyInstance(Tabs.class.getClassLoader(), new Class<?>[] { IPackageManager.class }, (p, m, a) -> "");
		ReflectionHelpers.setField(sys, "mPackageManager", ReflectionHelpers.callConstructor(ApplicationPackageManager.class,
				ClassParameter.from(sys.getClass(), sys), ClassParameter.from(IPackageManager.class, pm)));
		// Installs the patched context as the activity thread's system context.
		ReflectionHelpers.setField(ActivityThread.currentActivityThread(), "mSystemContext", sys);
	}
}
