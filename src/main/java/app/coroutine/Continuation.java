package app.coroutine;

/** A continuation that is resumed with a result. */
public interface Continuation<T>
{
    CoroutineContext getContext();

    /**
     * The result is an untyped Object, so T is not checked here.
     */
    void resumeWith(Object result);
}
