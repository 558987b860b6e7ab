package app.coroutine;

/** Key for the continuation interceptor element. */
public final class InterceptorKey implements ContextKey
{
    /**
     * This single shared instance is the exact key that ContextFolder uses to look up the
     * interceptor.
     */
    public static final InterceptorKey instance = new InterceptorKey();
}
