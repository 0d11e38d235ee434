package ui.dialog

/**
 * Variant of [ConfirmDialog], selects its texts.
 */
enum class DialogType {
    /**
     * OK pairs the ok label with yes_i_am_sure.
     */
    OK,
    CANCEL
}
