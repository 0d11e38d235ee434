package app.reflect

/**
 * 수신 객체 두 개로 값을 읽는 속성을 나타냅니다.
 */
interface Property2<in D, in E, out V> : ReflectProperty<V>, (D, E) -> V {

    /**
     * 주어진 두 수신 객체에 대한 속성 값을 반환합니다.
     */
    fun get(d: D, e: E): V

    /**
     * 이 속성의 getter
     */
    val getter: Getter<D, E, V>

    /**
     * 두 수신 객체를 받는 getter
     */
    interface Getter<in D, in E, out V> : ReflectProperty.Getter<V>, (D, E) -> V
}
