/*
 * A FormField that also reads a disabled key; the boxed flag stays null when the key is absent.
 */
package allo.ua.ui.checkout.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DisabledFormField extends FormField implements Serializable {

    @SerializedName("disabled")
    private Boolean disabled;
}
