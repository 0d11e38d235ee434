package app.reflect

/**
 * 반환 값이 없는 함수를 나타냅니다.
 */
interface ReflectFunctionVariant<out R> : ReflectFunction<Unit>
