package disposables;

public final class Disposables {
    /**
     * Returns the same xd.c_2.INSTANCE on every call.
     */
    public static Disposable empty() {
        return xd.c_2.INSTANCE;
    }

    public static Disposable emptyAction() {
        return fromRunnable(yd.a_2.b);
    }

    /**
     * Each call creates a new RunnableDisposable.
     */
    public static Disposable fromRunnable(Runnable run) {
        yd.b_2.e(run, "run is null");
        return new RunnableDisposable(run);
    }
}
