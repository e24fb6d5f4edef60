package com.lanlatix.frame.image

private val imageService: ImageService by lazy { ImageService() }

/** The process's image service (Fresco behind it); App hands it its config at start. */
fun getImageService(): ImageFetcher = imageService

fun imageFetcher(): ImageFetcher = imageService
