package app.reflect

/**
 * 호출 가능한 선언을 나타내는 인터페이스
 */
interface Callable2<out R> : ReflectElement {
    /**
     * 주어진 인수로 이 호출 가능을 호출합니다.
     */
    fun call(vararg args: Any?): R

    /**
     * 매개변수와 인수의 매핑으로 이 호출 가능을 호출합니다.
     */
    fun callBy(args: Map<Any, Any?>): R

    /**
     * 이 호출 가능의 매개변수 목록
     */
    val parameters: List<Any>

    /**
     * 이 호출 가능의 반환 형식
     */
    val returnType: ReflectType

    /**
     * 형식 매개변수 목록
     */
    val typeParameters: List<Any>

    /**
     * 이 호출 가능의 가시성
     */
    val visibility: Visibility?

    val isFinal: Boolean

    /**
     * isFinal, isOpen and isAbstract are separate flags; nothing here enforces that exactly one is
     * true.
     */
    val isOpen: Boolean

    val isAbstract: Boolean

    val isSuspend: Boolean
}
