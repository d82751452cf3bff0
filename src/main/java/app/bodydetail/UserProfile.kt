package app.bodydetail

/** The user a body report belongs to. */
class UserProfile
