/*
 * Emits a Kotlin sequence by handing its iterator to emitIterator. If that call suspends, the
 * suspension marker is passed back so the caller can resume later; otherwise Unit is returned.
 */
package unnamed;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.sequences.Sequence;

public abstract class SequenceCollector {
    public abstract Object emitElement(Object element, ResumeCallback continuation);

    public abstract Object emitIterator(Iterator it, ResumeCallback continuation);

    public final Object emitSequence(Sequence sequence, ResumeCallback continuation) {
        Object result = emitIterator(sequence.iterator(), continuation);
        if (result == CoroutineIntrinsics.suspendedMarker()) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
