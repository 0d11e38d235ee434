package app.reflect

/**
 * 값을 변경할 수 있는 [Property1]
 */
interface MutableProperty<T, V> : Property1<T, V>, ReflectProperty<V> {
    /**이 속성의 Setter */
    val setter: Setter<T, V>

    /**
     * 수신 객체와 새 값을 받는 setter
     */
    interface Setter<T, V> : ReflectFunctionVariant<V>, (T, V) -> Unit
}
