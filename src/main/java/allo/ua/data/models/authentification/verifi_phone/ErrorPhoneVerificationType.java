package allo.ua.data.models.authentification.verifi_phone;

/**
 * The kind of a phone-verification error, sent as text in "error_type". Text the app does not
 * know reads as OTHER.
 */
public enum ErrorPhoneVerificationType {
    AUTH("auth"),
    PHONE("phone"),
    PASSWORD("password"),
    GLOBAL("global"),
    CODE("code"),
    CURRENT_PASSWORD("current_password"),
    OTHER("");

    private final String typeText;

    ErrorPhoneVerificationType(String typeText) {
        this.typeText = typeText;
    }

    public String getTypeText() {
        return typeText;
    }

    public static ErrorPhoneVerificationType fromString(String text) {
        for (ErrorPhoneVerificationType type : values()) {
            if (type.typeText.equals(text)) {
                return type;
            }
        }
        return OTHER;
    }
}
