package com.telnevio.smartv3.model

/** A points pack the user can buy. */
class PointsPack
