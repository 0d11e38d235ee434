/*
 * Declares a dialog type that adds nothing to BaseDialog's behavior.
 */
package allo.ua.ui.dialogs;

import dialog.BaseDialog;

public class FormDialog extends BaseDialog {
}
