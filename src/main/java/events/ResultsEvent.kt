package events

/**
 * Posted on the app bus for the results: [itemId] is the navigation item it concerns; the bare
 * companion (item 0) is posted when the session ends.
 */
open class ResultsEvent(val itemId: Int) {
    companion object : ResultsEvent(0)
}
