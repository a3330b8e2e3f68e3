/*
 * How a session is delivered: in person, live stream or on demand.
 */
package schedule

enum class ContentFormat {
    IN_PERSON,
    LIVE_STREAM,
    ON_DEMAND,
}
