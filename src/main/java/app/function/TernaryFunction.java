/*
 * Three-argument callable taking and returning untyped objects, typed as a Kotlin function.
 */
package app.function;

import kotlin.Function;

public interface TernaryFunction extends Function{
	Object invoke(Object p1, Object p2, Object p3);
}
