package com.telnevio.smartv3.model

/** One page of a paged list of the server: its rows. */
data class ContentPage<T>(val content: List<T> = listOf())
