package idling;

/**
 * Something that is idle or busy, as test tooling asks it.
 */
public interface IdleCheck {
    boolean isIdle();
}
