package dialog;

/**
 * A message for the screen to show. A hidden one is never shown; a silent one is shown only by
 * screens that do not report errors in their own way.
 */
public class DialogInfo {
    private final String message;
    private final boolean hidden;
    private final boolean silent;

    public DialogInfo(String message, boolean hidden, boolean silent) {
        this.message = message;
        this.hidden = hidden;
        this.silent = silent;
    }

    public String getMessage() {
        return message;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isSilent() {
        return silent;
    }
}
