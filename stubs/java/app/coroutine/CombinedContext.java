/*
 * Two such contexts are equal only when they are the same object in this stub, unlike kotlin's
 * CombinedContext, which compares their elements.
 */
package app.coroutine;

import app.function.BinaryFunction;

/**
 * Stand-in for kotlin's CombinedContext: a context made of a left context and one more element,
 * the element standing after (and over) the left part.
 */
public final class CombinedContext implements CoroutineContext {
    public final CoroutineContext left;
    public final ContextElement element;

    public CombinedContext(CoroutineContext left, ContextElement element) {
        this.left = left;
        this.element = element;
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        if (context == EmptyContext.instance) {
            return this;
        }
        return (CoroutineContext) context.fold(this, new ContextFolder(1));
    }

    @Override
    public ContextElement get(ContextKey key) {
        ContextElement found = element.get(key);
        return found != null ? found : left.get(key);
    }

    @Override
    public Object fold(Object initial, BinaryFunction operation) {
        return operation.invoke(left.fold(initial, operation), element);
    }

    @Override
    public CoroutineContext minusKey(ContextKey key) {
        if (element.get(key) != null) {
            return left;
        }
        CoroutineContext rest = left.minusKey(key);
        if (rest == left) {
            return this;
        }
        return rest == EmptyContext.instance ? element : new CombinedContext(rest, element);
    }
}
