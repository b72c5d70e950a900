/*
 * Outcome of a log save, paired with a user-facing message that is null while loading.
 */
package app.logs

enum class SaveResult(val message: String?) {
    Loading(null),
    Success("Log file saved in Download folder"),
    Error("Error during saving logs")
}
