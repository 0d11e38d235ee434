/*
 * Status values for a form, each tied to a label. getForm finds the constant whose label equals
 * the given text, ignoring case, and returns null when none does or when the text is null.
 */
package app.forms;

public enum FormStatus {
    FORM_NOT_FOUND("Заявка не найдена"),
    FORM_PROCESSED("Заявка обработана"),
    FORM_ALREADY_EXIST("Заявка в работе");
    private final String value;

    FormStatus(String value) {
        this.value = value;
    }

    public static FormStatus getForm(String state) {
        for (FormStatus status : FormStatus.values()) {
            if (status.value.equalsIgnoreCase(state)) {
                return status;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return value;
    }

}
