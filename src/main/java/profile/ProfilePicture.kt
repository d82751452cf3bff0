package profile

import app.io.files.PathProvider

/**
 * The user's profile picture, kept in the profile folder.
 */
object ProfilePicture : PathProvider {
    override val path: String = "profile"

    const val FILE_NAME = "avatar.jpg"
}
