/*
 * Maps service types to string codes, and those codes to list positions: position 0 is Exchange, 1
 * is Act and 2 is Warranty.
 */
package app.ui.fragment;

public enum ServiceType {
    Warranty("1"),
    Exchange("2"),
    Act("3");

    private final String value;

    ServiceType(String value) {
        this.value = value;
    }

    public static int getServicePosition(String serviceType) {
        // Unmatched codes, "3" included, fall through to position 1; a null argument throws
        // NullPointerException from the string switch.
        switch (serviceType) {
            case "1":
                return 2;
            case "2":
                return 0;
        }
        return 1;
    }

    public static ServiceType getServiceType(int servicePosition) {
        switch (servicePosition) {
            case 0:
                return Exchange;
            case 1:
                return Act;
        }
        // Any position other than 0 or 1, including negative ones, gives Warranty.
        return Warranty;
    }

    public boolean equalsName(String otherName) {
        return value.equals(otherName);
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return value;
    }
}
