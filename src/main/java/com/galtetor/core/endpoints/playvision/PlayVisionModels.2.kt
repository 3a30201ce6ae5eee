package com.galtetor.core.endpoints.playvision

object PlayVisionModels {
    data class Request(val requests: List<AnnotateImageRequest>)

    data class AnnotateImageRequest(
        val image: Image,
        val imageContext: ImageContext,
        val features: List<Feature>
    )

    /**
     * source defaults to null, so an image can be built from content alone.
     */
    data class Image(val content: String, val source: ImageSource? = null)

    data class ImageSource(val gcsImageUri: String)

    data class ImageContext(val latLongRect: LatLongRect, val languageHints: List<String>)

    data class LatLongRect(val minLatLng: LatLng, val maxLatLng: LatLng)

    data class LatLng(val latitude: Double, val longitude: Double)

    data class Feature(val type: FeatureType, val maxResults: Int)

    enum class FeatureType { FACE_DETECTION, IMAGE_PROPERTIES, LANDMARK_DETECTION }

    data class Response(val responses: List<AnnotateImageResponse>)

    /**
     * Every annotation defaults to null, so a response holding only some annotation kinds still
     * constructs; callers must null-check each field.
     */
    data class AnnotateImageResponse(
        val faceAnnotations: List<Any>? = null,
        val landmarkAnnotations: List<Landmark>? = null,
        val imagePropertiesAnnotation: ImageProperties? = null
    )

    data class Landmark(val type: PlayVisionLandmarkType, val position: Position)

    /**
     * Only z is nullable; x and y are always required.
     */
    data class Position(val x: Int, val y: Int, val z: Int?)

    data class ImageProperties(val dominantColors: DominantColorsAnnotation?)

    data class LocationInfo(val latLng: LatLng)

    data class Property(val name: String, val value: String)
}
