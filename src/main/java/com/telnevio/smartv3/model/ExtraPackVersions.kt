package com.telnevio.smartv3.model

/** The latest versions of the watch's extra packs. */
class ExtraPackVersions
