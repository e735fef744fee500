// Stand-in for an outside image loader's primary cache parameters, whose origin the project hides.
package unnamed;

public class PrimaryCacheParams {
	public PrimaryCacheParams() {
	}
}
