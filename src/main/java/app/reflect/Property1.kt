package app.reflect

/**
 * 수신 객체 하나로 값을 읽는 속성을 나타냅니다.
 */
interface Property1<in T, out V> : ReflectProperty<V>, (T) -> V {
    /**
     * 주어진 수신 객체에 대한 속성 값을 반환합니다.
     */
    operator fun get(receiver: T): V

    /**
     * 주어진 수신 객체에 대한 속성의 위임 객체를 반환합니다.
     */
    fun getDelegate(receiver: T): Any?

    /**
     * 이 속성의 getter
     */
    val getter: Getter<T, V>

    /**
     * 수신 객체를 받는 getter
     */
    interface Getter<in T, out V> : ReflectProperty.Getter<V>, (T) -> V
}
