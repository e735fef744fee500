// Stand-in for Google Analytics' HitBuilders: Google Play services cannot be had here; builds hits as plain maps.
package com.google.android.gms.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

public class HitBuilders {
	public static class EventBuilder {
		private final Map<String, String> fields = new LinkedHashMap<String, String>();

		public EventBuilder() {
			// Readable keys here; the library's builders use protocol keys such as &t instead.
			fields.put("type", "event");
		}

		public EventBuilder setCategory(String category) {
			fields.put("category", category);
			return this;
		}

		public EventBuilder setAction(String action) {
			fields.put("action", action);
			return this;
		}

		public Map<String, String> build() {
			return new LinkedHashMap<String, String>(fields);
		}
	}

	public static class ScreenViewBuilder {
		public Map<String, String> build() {
			Map<String, String> fields = new LinkedHashMap<String, String>();
			fields.put("type", "screenview");
			return fields;
		}
	}
}
