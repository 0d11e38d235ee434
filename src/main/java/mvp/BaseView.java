package mvp;

/**
 * Base of the presenter contracts: the screen calls onDestroy when it goes away.
 */
public interface BaseView {
    default void onDestroy() {
    }
}
