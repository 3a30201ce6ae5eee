/*
 * Declares the Cloud Vision host and an API key value for this package.
 */
package com.galtetor.core.endpoints.playvision

internal val CLOUD_VISION_URL = "https://vision.googleapis.com"
internal val API_KEY: String = TODO("Put API keys in gradle")
