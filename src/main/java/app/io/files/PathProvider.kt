package app.io.files

/**
 * A folder below one of the [com.brinomex.androidbase.io.Location] roots.
 */
interface PathProvider {
    val path: String
}

/**
 * The folders the app's own files go in.
 */
enum class AppPath(override val path: String) : PathProvider {
    CROP("crop"),
    RRI("rri"),
    DOWNLOAD("download"),
    PROFILE("profile")
}
