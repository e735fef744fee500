// Stand-in for an outside library's activity start-up hook, whose origin the project hides; the menu needs nothing from it.
package unnamed;

import android.app.Activity;

public final class ActivityStartup {
	private ActivityStartup() {
	}

	public static void run(Activity activity) {
	}
}
