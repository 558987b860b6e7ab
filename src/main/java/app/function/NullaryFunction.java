/*
 * Zero-argument callable returning an untyped object, typed as a Kotlin function.
 */
package app.function;

import kotlin.Function;

public interface NullaryFunction extends Function{
	Object invoke();
}
