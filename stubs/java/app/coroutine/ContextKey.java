package app.coroutine;

/** Stand-in for kotlin's CoroutineContext.Key: the key an element is stored under in a context. */
public interface ContextKey {
}
