package com.telnevio.smartv3.model

/** The latest app version the server knows of. */
class AppVersion
