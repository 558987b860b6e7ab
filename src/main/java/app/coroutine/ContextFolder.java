package app.coroutine;

import app.function.BinaryFunction;

import kotlinx.coroutines.ThreadContextElement;

/** Fold operations over coroutine context elements, picked by {@code kind}. */
public final class ContextFolder implements BinaryFunction
{
    public final int kind;

    public ContextFolder(int kind)
    {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value, Object item)
    {
        switch (this.kind) {
            // Once a ThreadContextElement is found, later elements are ignored, so the first one wins.
            case 7: {
                // Keeps the first ThreadContextElement found
                ThreadContextElement found = (ThreadContextElement) value;
                ContextElement element = (ContextElement) item;
                if (found == null) {
                    if (element instanceof ThreadContextElement) {
                        found = (ThreadContextElement) element;
                    } else {
                        found = null;
                    }
                }
                return found;
            }
            case 6: {
                ContextElement element = (ContextElement) item;
                if (element instanceof ThreadContextElement) {
                    Integer count = value instanceof Integer ? (Integer) value : null;
                    int inCount;
                    if (count != null) {
                        inCount = count;
                    } else {
                        inCount = 1;
                    }
                    value = inCount == 0 ? element : Integer.valueOf(inCount + 1);
                }
                return value;
            }
            case 5: {
                // Counts elements; the initial value must be an Integer.
                return (Integer) value + 1;
            }
            case 4: {
                // Rebuilds a context by adding each element in turn.
                return ((CoroutineContext) value).plus((ContextElement) item);
            }
            case 3: {
                return ((CoroutineContext) value).plus((ContextElement) item);
            }
            case 2: {
                // Passes the Boolean accumulator through unchanged.
                return (Boolean) value;
            }
            case 1: {
                // Adds the element, keeping any interceptor last in the combined context
                CoroutineContext acc = (CoroutineContext) value;
                ContextElement element = (ContextElement) item;
                CoroutineContext result = element;
                // Dropping the element's key first makes the new element replace an older one. For
                // example, [A, I] plus B gives [[A, B], I]. If the accumulator held only that key,
                // the result is the element alone.
                CoroutineContext cleaned = acc.minusKey(element.getKey());
                EmptyContext empty = EmptyContext.instance;
                if (cleaned != empty) {
                    InterceptorKey key = InterceptorKey.instance;
                    Interceptor interceptor = (Interceptor) cleaned.get(key);
                    if (interceptor == null) {
                        result = new CombinedContext(cleaned, element);
                    } else {
                        CoroutineContext rest = cleaned.minusKey(key);
                        if (rest == empty) {
                            result = new CombinedContext(element, interceptor);
                        } else {
                            result = new CombinedContext(new CombinedContext(rest, element), interceptor);
                        }
                    }
                }
                return result;
            }
            case 0: {
                String acc = (String) value;
                ContextElement element = (ContextElement) item;
                // An empty accumulator marks the first element, so no separator precedes it: "A",
                // then "A, B".
                if (acc.length() == 0) {
                    return element.toString();
                }
                StringBuilder sb = new StringBuilder();
                sb.append(acc);
                sb.append(", ");
                sb.append(element);
                return sb.toString();
            }
        }
        // Any other level returns the accumulator (kotlinx's thread state) unchanged.
        return value;
    }
}
