package datastore;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/** Stand-in for the collector kotlinx's map operator puts between a flow and its collector: hands each value on. */
public final class CollectorAdapter implements FlowCollector {
    public final int kind;
    public final FlowCollector downstream;

    public CollectorAdapter(int kind, FlowCollector downstream) {
        this.kind = kind;
        this.downstream = downstream;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        return downstream.emit(value, continuation);
    }
}
