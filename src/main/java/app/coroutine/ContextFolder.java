/*
 * One BinaryFunction serves several folds over context elements, chosen by the kind fixed at
 * construction. Each invoke takes the accumulator so far and the next element and returns the new
 * accumulator. Kind 1 is the merge step that AbstractCoroutineElement.plus folds with, and kind 0
 * joins element strings. Kinds 3 and 4 add elements to a context, and kinds 5 to 7 count or search
 * for ThreadContextElement entries.
 */
package app.coroutine;

import app.function.BinaryFunction;

import kotlinx.coroutines.ThreadContextElement;

/** Fold operations over coroutine context elements, picked by {@code kind}. */
public final class ContextFolder implements BinaryFunction
{
    public final int kind;

    public ContextFolder(int n)
    {
        this.kind = n;
    }

    @Override
    public final Object invoke(Object object, Object object2)
    {
        switch (this.kind) {
            // Once a ThreadContextElement is found, later elements are ignored, so the first one wins.
            case 7: {
                // Keeps the first ThreadContextElement found
                ThreadContextElement found = (ThreadContextElement) object;
                ContextElement element = (ContextElement) object2;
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
                ContextElement element = (ContextElement) object2;
                if (element instanceof ThreadContextElement) {
                    // Any accumulator that is not an Integer counts as 1, so a null start followed
                    // by one thread element gives 2.
                    Integer count = object instanceof Integer ? (Integer) object : null;
                    int n;
                    if (count != null) {
                        n = count;
                    } else {
                        n = 1;
                    }
                    // A count of 0 becomes the element itself, and any other count grows by one,
                    // e.g. 2 becomes 3; elements of other types leave the accumulator as it was.
                    object = n == 0 ? element : Integer.valueOf(n + 1);
                }
                return object;
            }
            case 5: {
                // Adds one for each element whatever its type, so folding from 0 gives the number
                // of elements.
                return (Integer) object + 1;
            }
            case 4: {
                return ((CoroutineContext) object).plus((ContextElement) object2);
            }
            case 3: {
                return ((CoroutineContext) object).plus((ContextElement) object2);
            }
            case 2: {
                // Returns the Boolean accumulator unchanged, whatever the element.
                return (Boolean) object;
            }
            case 1: {
                // Adds the element, keeping any interceptor last in the combined context
                CoroutineContext acc = (CoroutineContext) object;
                ContextElement element = (ContextElement) object2;
                CoroutineContext result = element;
                // Removing the element's key first makes a new element replace an existing one
                // with the same key instead of sitting beside it.
                CoroutineContext cleaned = acc.minusKey(element.getKey());
                EmptyContext empty = EmptyContext.instance;
                // If nothing else remains, the result is just the element.
                if (cleaned != empty) {
                    InterceptorKey key = InterceptorKey.instance;
                    Interceptor fc = (Interceptor) cleaned.get(key);
                    if (fc == null) {
                        result = new CombinedContext(cleaned, element);
                    } else {
                        CoroutineContext rest = cleaned.minusKey(key);
                        if (rest == empty) {
                            result = new CombinedContext(element, fc);
                        } else {
                            result = new CombinedContext(new CombinedContext(rest, element), fc);
                        }
                    }
                }
                return result;
            }
            case 0: {
                String acc = (String) object;
                ContextElement element = (ContextElement) object2;
                // An empty accumulator starts the list without a separator, so folding A then B
                // from "" gives "A, B".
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
        return object;
    }
}
