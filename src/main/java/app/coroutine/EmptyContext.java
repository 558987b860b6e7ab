/*
 * The context with no elements: plus returns the other context unchanged, get finds nothing,
 * minusKey removes nothing, and fold hands back the initial value without calling the operation.
 */
package app.coroutine;

import app.function.BinaryFunction;

import java.io.Serializable;

/** The empty coroutine context. */
public final class EmptyContext implements CoroutineContext, Serializable
{
    /**
     * Shared single instance; AbstractCoroutineElement.plus and ContextFolder compare against it
     * by identity.
     */
    public static final EmptyContext instance = new EmptyContext();

    @Override
    public final CoroutineContext plus(CoroutineContext context)
    {
        return context;
    }

    @Override
    public final ContextElement get(ContextKey key)
    {
        return null;
    }

    @Override
    public final Object fold(Object initial, BinaryFunction operation)
    {
        return initial;
    }

    @Override
    public final CoroutineContext minusKey(ContextKey key)
    {
        return this;
    }

    @Override
    public final int hashCode()
    {
        return 0;
    }

    @Override
    public final String toString()
    {
        return "EmptyCoroutineContext";
    }
}
