// Stand-in for an outside library's context installer, whose origin the project hides.
package unnamed;

import android.content.Context;

public final class ContextInstaller {
	private ContextInstaller() {
	}

	/** On Android 5 and up, and the Robolectric host, the runtime loads all of the app's code itself: nothing to install. */
	public static void install(Context context) {
	}
}
