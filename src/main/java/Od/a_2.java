/*
 * Builds five static w_2 values in one static initializer. Four come from Nd.a_2 factory methods,
 * each given a Callable that returns a w_2 from its own nested holder class. The fifth comes from
 * n_2.e(). Because of the holders, an Id object is made only when its Callable's call method first
 * runs. The static methods a() and b() pass the stored b and c through further Nd.a_2 methods.
 */
package Od;

import Id.m_2;
import Id.n_2;

import java.util.concurrent.Callable;

import pd.w_2;

public final class a_2 {
    static final w_2 c;
    static final w_2 d;
    static final w_2 e;
    static final w_2 b;
    static final w_2 a;

    public static w_2 a() {
        return Nd.a_2.r(b);
    }

    public static w_2 b() {
        return Nd.a_2.t(c);
    }

    /**
     * Holder class: the JVM initializes it, and so constructs the m_2, on the first read of g_2.a,
     * which happens only inside h_2.call.
     */
    static final class g_2 {
        static final w_2 a = new m_2();
    }

    static final class a_3 {
        static final w_2 a = new Id.b_2();
    }

    static final class d_2 {
        static final w_2 a = new Id.d_2();
    }

    static final class e_2 {
        static final w_2 a = new Id.e_2();
    }

    /**
     * Each Callable returns the instance from one holder, so repeated calls return the same
     * object.
     */
    static final class h_2 implements Callable<w_2> {
        public w_2 call() throws Exception {
            return g_2.a;
        }
    }

    static final class b_2 implements Callable<w_2> {
        public w_2 call() throws Exception {
            return a_3.a;
        }
    }

    static final class c_2 implements Callable<w_2> {
        public w_2 call() throws Exception {
            return d_2.a;
        }
    }

    static final class f_2 implements Callable<w_2> {
        public w_2 call() throws Exception {
            return e_2.a;
        }
    }

    static {
        // The fields are assigned in this order when a_2 is first initialized, so a() and b()
        // always see b and c already set.
        a = Nd.a_2.h(new h_2());
        b = Nd.a_2.e(new b_2());
        c = Nd.a_2.f(new c_2());
        d = n_2.e();
        e = Nd.a_2.g(new f_2());
    }
}
