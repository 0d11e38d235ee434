package repository;

/**
 * State shared by the checkout screens.
 */
public class Resource {

    /** Set when the check of the customer's phone or e-mail has answered without a conflict. */
    public static boolean isExistUser;
}
