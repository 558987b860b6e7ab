package app.coroutine;

import app.function.BinaryFunction;

/**
 * A keyed set of coroutine context elements.
 */
public interface CoroutineContext
{
    /** Returns this context combined with {@code context}. */
    CoroutineContext plus(CoroutineContext context);

    /** Returns the element stored under {@code key}, or null. */
    ContextElement get(ContextKey key);

    /** Folds the elements of this context into {@code initial} with {@code operation}. */
    Object fold(Object initial, BinaryFunction operation);

    /** Returns this context without the element stored under {@code key}. */
    CoroutineContext minusKey(ContextKey key);
}
