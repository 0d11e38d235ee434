/*
 * A concrete w_2 that passes its class, name, signature and flags unchanged to w_2.
 */
package kotlin.jvm.internal;

public class x extends w_2 {
    public x(Class cls, String name, String signature, int flags) {
        super(cls, name, signature, flags);
    }

    @Override // app.reflect.Property2
    public Object invoke3(Object first, Object second) {
        getGetter();
        throw null;
    }
}
