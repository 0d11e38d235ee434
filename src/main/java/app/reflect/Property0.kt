package app.reflect

/**
 * 수신 객체 없이 값을 읽는 속성을 나타냅니다.
 */
interface Property0<out V> : ReflectProperty<V>, () -> V {
    /** 속성 값을 반환합니다. */
    fun get(): V
}
