package unnamed;

public final class jx0<T> {
	public final a<T> a;

	public jx0(qj0 onLift) {
		ys0 hook = dt0.c;
		// When a hook is set, its result replaces onLift; otherwise onLift is stored unchanged.
		a = hook != null ? (a) hook.call(onLift) : onLift;
	}

	public interface a<T> extends s0<mx0<? super T>> { }
}
