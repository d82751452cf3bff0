package com.telnevio.smartv3.model

/** The app configuration the server returns; the app keeps it in the developer prefs as JSON. */
class AppConfigInfo
