/*
 * An abstract property reference whose getter and two-argument invoke go through other members:
 * getGetter casts getReflected() to Property2, and invoke passes both arguments to invoke3, which
 * subclasses supply.
 */
package kotlin.jvm.internal;

import reflect.Callable2;
import app.reflect.Property2;

public abstract class w_2 extends y_2 implements Property2 {
    public w_2(Class cls, String name, String signature, int flags) {
        super(c_2.NO_RECEIVER, cls, name, signature, flags);
    }

    @Override // app.reflect.Property2
    public Property2.Getter2 getGetter() {
        return ((Property2) getReflected()).getGetter();
    }

    @Override // kotlin.jvm.internal.y_2
    protected Callable2 computeReflected() {
        return D_2.f(this);
    }

    @Override // app.reflect.Property2
    public Object invoke(Object first, Object second) {
        return invoke3(first, second);
    }
}
