/*
 * Empty subtype of the Kotlin function type that adds no invoke method.
 */
package app.function;

import kotlin.Function;

public interface FunctionMarker extends Function{
}
