package unnamed

/**
 * Definition of a popover textbox.
 */
data class Popover(val title: Int, val body: Int)
