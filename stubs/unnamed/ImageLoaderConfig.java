// Stand-in for an outside image loader's configuration, whose origin the project hides; it only holds what was set.
package unnamed;

import android.content.Context;

public class ImageLoaderConfig {
	private final PrimaryCacheParams primaryCacheParams;
	private final SecondaryCacheParams secondaryCacheParams;

	private ImageLoaderConfig(PrimaryCacheParams primary, SecondaryCacheParams secondary) {
		this.primaryCacheParams = primary;
		this.secondaryCacheParams = secondary;
	}

	public static Builder newBuilder(Context context) {
		return new Builder();
	}

	public static class Builder {
		private PrimaryCacheParams primary;
		private SecondaryCacheParams secondary;

		public Builder setPrimaryCacheParams(PrimaryCacheParams params) {
			this.primary = params;
			return this;
		}

		public Builder setSecondaryCacheParams(SecondaryCacheParams params) {
			this.secondary = params;
			return this;
		}

		public ImageLoaderConfig build() {
			return new ImageLoaderConfig(primary, secondary);
		}
	}
}
