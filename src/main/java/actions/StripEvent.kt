package actions

/**
 * What a user does on a CMS component, handed to the screen's UIActionHandler.
 */
sealed interface StripEvent {
    /** The component's link was tapped. */
    data class LinkClicked(val url: String) : StripEvent
}
