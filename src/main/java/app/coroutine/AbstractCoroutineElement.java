/*
 * A context element that is also a one-entry context: fold applies the operation to this element
 * once, and plus merges another context by folding that context's elements into this one with
 * ContextFolder mode 1.
 */
package app.coroutine;

import app.function.BinaryFunction;

/**
 * Base key-based element for a coroutine context.
 */
public abstract class AbstractCoroutineElement implements ContextElement
{
    public final ContextKey key;

    public AbstractCoroutineElement(ContextKey key)
    {
        this.key = key;
    }

    @Override
    public final ContextKey getKey()
    {
        return key;
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context)
    {
        if (context == EmptyContext.instance) {
            return this;
        }
        // Starting from this element, each of context's elements is added in turn, so an entry of
        // context replaces this one when they share a key.
        return (CoroutineContext) context.fold(this, new ContextFolder(1));
    }

    @Override
    public ContextElement get(ContextKey key)
    {
        return ContextElement.DefaultImpls.get(this, key);
    }

    @Override
    public final Object fold(Object initial, BinaryFunction operation)
    {
        return operation.invoke(initial, this);
    }

    @Override
    public CoroutineContext minusKey(ContextKey key)
    {
        return ContextElement.DefaultImpls.minusKey(this, key);
    }
}
