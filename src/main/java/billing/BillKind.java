package billing;

import com.google.gson.annotations.SerializedName;

/**
 * Who a cashless bill is made out to: a company or a private person. The text is the value the
 * server uses for the choice.
 */
public enum BillKind {
    @SerializedName("corporate")
    CORPORATE("corporate"),
    @SerializedName("individual")
    INDIVIDUAL("individual");

    private final String text;

    BillKind(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
