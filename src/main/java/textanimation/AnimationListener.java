package textanimation;

/**
 * Listener handed to HTextView.setAnimationListener; the animators keep no calls on it.
 */
public interface AnimationListener {
}
