/*
 * Adapts an rx Subscriber to a CompletableSubscriber. Completion and errors are passed to the
 * downstream subscriber, and each emitted value is ignored.
 */
package unnamed;

import rx.CompletableSubscriber;
import rx.Subscriber;

public final class ForwardingSubscriber extends Subscriber<Object> {
    public final CompletableSubscriber downstream;

    public ForwardingSubscriber(CompletableSubscriber downstream) {
        super();
        this.downstream = downstream;
    }


    @Override
    public final void onCompleted() {
        this.downstream.onCompleted();
    }


    @Override
    public final void onError(Throwable e) {
        downstream.onError(e);
    }

    @Override
    public final void onNext(Object value) {
    }


}
