package resolve.lazy

import D6.G_2
import M6.y_2
import P6.b_2
import P6.k_2
import R6.d_2
import t7.n_2

class ResolverContext(
	val components: b_2,
	val typeParameterResolver: k_2,
	delegateForDefaultTypeQualifiers: Lazy<y_2>
) {
	val defaultTypeQualifiers: y_2 by delegateForDefaultTypeQualifiers
	val module: G_2 get() = components.m()
	/**
	 * Same Lazy as defaultTypeQualifiers; reading this does not evaluate it.
	 */
	val delegate: Lazy<y_2> = delegateForDefaultTypeQualifiers
	val storageManager: n_2 get() = components.u()
	/**
	 * Declared last, so it receives this after the other properties are set.
	 */
	val typeParameterScope: d_2 = d_2(this, typeParameterResolver)
}
