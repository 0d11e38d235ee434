package app.errors;

import allo.ua.data.models.teldaTro.ErrorServiceModel;

import java.util.List;

/** Joins the errors a service (repair) request returns into one message, one error a line. */
public final class ErrorFormatter {
    private ErrorFormatter() {
    }

    public static String format(List<ErrorServiceModel> errors) {
        StringBuilder text = new StringBuilder();
        for (ErrorServiceModel error : errors) {
            if (text.length() > 0) text.append('\n');
            text.append(error.description != null ? error.description : error.title);
        }
        return text.toString();
    }
}
