/*
 * One-argument callable taking and returning an untyped object, typed as a Kotlin function.
 */
package app.function;

import kotlin.Function;

public interface UnaryFunction extends Function{
	Object invoke(Object p1);
}
