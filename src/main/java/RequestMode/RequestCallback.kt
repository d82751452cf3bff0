package RequestMode

/**
 * A download's callback: progress in percent, then the saved file's path or an error.
 */
interface RequestCallback<T> : ResponseCallback<T> {
    fun onProgress(progress: Int)
}
