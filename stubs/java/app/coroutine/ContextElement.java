package app.coroutine;

/**
 * Stand-in for kotlin's CoroutineContext.Element: a context that holds one element, stored under
 * its own key. DefaultImpls holds the element's lookup and removal by key.
 */
public interface ContextElement extends CoroutineContext {
    ContextKey getKey();

    final class DefaultImpls {
        private DefaultImpls() {
        }

        /** The element itself when it is stored under key, else null. */
        public static ContextElement get(ContextElement element, ContextKey key) {
            return element.getKey().equals(key) ? element : null;
        }

        /** The empty context when the element is stored under key, else the element. */
        public static CoroutineContext minusKey(ContextElement element, ContextKey key) {
            return element.getKey().equals(key) ? EmptyContext.instance : element;
        }
    }
}
