package config

/**
 * Build-time switches of the app.
 */
object AppConfig {
    /**
     * When true the height picker starts at 108 cm whatever the product's own minimum is.
     */
    const val fixedMinHeight = false
}
