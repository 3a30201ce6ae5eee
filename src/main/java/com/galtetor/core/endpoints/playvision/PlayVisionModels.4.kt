package com.galtetor.core.endpoints.playvision

class PlayVisionModels {

    /**
     * imageContext defaults to null, so callers may leave it out.
     */
    data class AnnotateImageRequest(
            val image: Image,
            val features: List<Feature>,
            val imageContext: ImageContext? = null
    )

    /**
     * Every field is nullable and has no default, so each annotation list and the error must be
     * null-checked before use.
     */
    data class AnnotateImageResponse(
            val faceAnnotations: List<FaceAnnotation>?,
            val landmarkAnnotations: List<EntityAnnotation>?,
            val logoAnnotations: List<EntityAnnotation>?,
            val labelAnnotations: List<EntityAnnotation>?,
            val textAnnotations: List<EntityAnnotation>?,
            val safeSearchAnnotation: SafeSearchAnnotation?,
            val imagePropertiesAnnotation: ImageProperties?,
            val error: Status?
    )

    data class DominantColorsAnnotation(val colors: List<ColorInfo>)

    data class ColorInfo(val color: List<Color>, val score: Double, val pixelFraction: Double)

    data class Color(val red: Double, val green: Double, val blue: Double, val alpha: Double)

    data class BoundingPoly(val vertices: List<Vertex>)
}
