package action;

/**
 * An action that may throw; callers such as DialogHelper catch and log what it throws.
 */
public interface ThrowingAction {
    void run() throws Exception;
}
