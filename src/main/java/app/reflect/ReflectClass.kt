package app.reflect

/**
 * 클래스를 나타내는 인터페이스
 */
interface ReflectClass<T : Any> : DeclarationContainer, ReflectElement {
    /**
     * 클래스의 간단한 이름
     */
    val simpleName: String?

    /**
     * 클래스의 정규화된 이름
     */
    val qualifiedName: String?
}
