/*
 * Holds the OnSubscribe for an observable, passing it through RxJava's onObservableCreate hook
 * first.
 */
package unnamed;

import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;

public final class HookedObservable<T> {
	public final OnSubscribe<T> onSubscribe;

	public HookedObservable(qj0 onLift) {
		Func1 hook = RxJavaHooks.onObservableCreate;
		// Without an installed hook, onLift is stored unchanged.
		onSubscribe = hook != null ? (OnSubscribe) hook.call(onLift) : onLift;
	}

	public interface OnSubscribe<T> extends Action1<Subscriber<? super T>> { }
}
