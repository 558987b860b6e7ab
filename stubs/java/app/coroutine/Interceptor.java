package app.coroutine;

/** Stand-in for kotlin's ContinuationInterceptor: the element stored under InterceptorKey. */
public interface Interceptor extends ContextElement {
}
