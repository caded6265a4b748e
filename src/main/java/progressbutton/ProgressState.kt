package progressbutton

/**
 * The stages of a morphing progress button, as ProgressButtonController moves through them.
 */
enum class ProgressState {
    BEFORE_DRAW,
    IDLE,
    WAITING_PROGRESS,
    PROGRESS,
    MORPHING,
    DONE,
    STOPPED
}
