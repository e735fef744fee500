// Stand-in for an outside image loader's secondary cache parameters, whose origin the project hides.
package unnamed;

public class SecondaryCacheParams {
	public SecondaryCacheParams() {
	}
}
