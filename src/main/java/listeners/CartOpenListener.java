package listeners;

/**
 * A host that opens the cart when a screen asks for it.
 */
public interface CartOpenListener {
    void onCartOpen();
}
