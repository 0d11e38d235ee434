package options;

/**
 * The contact fields of the first checkout step; ALL stands for all of them at once.
 * statusExisting marks a phone or e-mail that already belongs to an account.
 */
public enum ContactField {
    NAME,
    EMAIL,
    PHONE,
    CITY,
    ALL;

    private boolean statusExisting;

    public boolean isStatusExisting() {
        return statusExisting;
    }

    public void setStatusExisting(boolean statusExisting) {
        this.statusExisting = statusExisting;
    }
}
