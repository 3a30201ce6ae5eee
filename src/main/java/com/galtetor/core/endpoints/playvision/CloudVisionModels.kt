/*
 * Mirrors the JSON of the Cloud Vision annotate call for Gson, which maps each property by its
 * name, so names must match the API's keys. A Request holds one AnnotateImageRequest per image,
 * each an Image with the Features to run. The Response holds AnnotateImageResponses whose fields
 * are set only for what the service returned.
 */
package com.galtetor.core.endpoints.playvision

object CloudVisionModels {

  /**
   * maxResults defaults to 256 when not given.
   */
  data class Feature(
      val type: CloudVisionFeatureType,
      val maxResults: Int = 256
  )

  /**
   * All fields are non-null, so each must be supplied on construction.
   */
  data class FaceAnnotation(
      val boundingPoly: BoundingPoly,
      val fdBoundingPoly: BoundingPoly,
      val landmarks: List<Landmark>,
      val rollAngle: Double,
      val panAngle: Double,
      val tiltAngle: Double,
      val detectionConfidence: Double,
      val landmarkingConfidence: Double,
      val joyLikelihood: CloudVisionLikelihood,
      val sorrowLikelihood: CloudVisionLikelihood,
      val angerLikelihood: CloudVisionLikelihood,
      val surpriseLikelihood: CloudVisionLikelihood,
      val underExposedLikelihood: CloudVisionLikelihood,
      val blurredLikelihood: CloudVisionLikelihood,
      val headwearLikelihood: CloudVisionLikelihood
  )

  /**
   * Every field except boundingPoly is nullable, so readers must handle absent values;
   * boundingPoly is always required.
   */
  data class EntityAnnotation(
      val mid: String?,
      val locale: String?,
      val description: String?,
      val score: Double?,
      val confidence: Double?,
      val topicality: Double?,
      val boundingPoly: BoundingPoly,
      val locations: List<LocationInfo>?,
      val properties: List<Property>?
  )

    /**
     * CloudVisionApi.annotateImage always sends a list of exactly one.
     */
    data class Request(val requests: List<AnnotateImageRequest>)

  /**
   * imageContext defaults to null, so callers may leave it out.
   */
  data class AnnotateImageRequest(
      val image: Image,
      val features: List<Feature>,
      val imageContext: ImageContext? = null
  )

    /**
     * source defaults to null, so an image can be built from content alone.
     */
    data class Image(val content: String, val source: ImageSource? = null)

    /**
     * Image leaves this null, and Gson omits null fields by default, so only inline content is
     * sent unless a source is given.
     */
    data class ImageSource(val gcsImageUri: String)

    /**
     * Both fields are required here; languageHints may still be an empty list.
     */
    data class ImageContext(val latLongRect: LatLongRect, val languageHints: List<String>)

    data class LatLongRect(val minLatLng: LatLng, val maxLatLng: LatLng)

    data class LatLng(val latitude: Double, val longitude: Double)

    /**
     * Holds only three kinds and is not the type Feature takes; requests use
     * CloudVisionFeatureType.
     */
    enum class FeatureType { FACE_DETECTION, IMAGE_PROPERTIES, LANDMARK_DETECTION }

    /**
     * Each entry answers one AnnotateImageRequest of the Request.
     */
    data class Response(val responses: List<AnnotateImageResponse>)

  /**
   * Every field is nullable and defaults to null, so a response holding only some annotation
   * kinds still constructs; each annotation list and the error must be null-checked before use.
   */
  data class AnnotateImageResponse(
      val faceAnnotations: List<FaceAnnotation>? = null,
      val landmarkAnnotations: List<EntityAnnotation>? = null,
      val logoAnnotations: List<EntityAnnotation>? = null,
      val labelAnnotations: List<EntityAnnotation>? = null,
      val textAnnotations: List<EntityAnnotation>? = null,
      val safeSearchAnnotation: SafeSearchAnnotation? = null,
      val imagePropertiesAnnotation: ImageProperties? = null,
      val error: Status? = null
  )

    /**
     * type is parsed by name into CloudVisionLandmarkType, like the other enums here.
     */
    data class Landmark(val type: CloudVisionLandmarkType, val position: Position)

    /**
     * Only z is nullable; x and y are always required.
     */
    data class Position(val x: Int, val y: Int, val z: Int?)

    /**
     * dominantColors may be absent, so it is nullable.
     */
    data class ImageProperties(val dominantColors: DominantColorsAnnotation?)

    data class LocationInfo(val latLng: LatLng)

    data class Property(val name: String, val value: String)

    /**
     * Each content category carries its own separate likelihood rating.
     */
    data class SafeSearchAnnotation(val adult: CloudVisionLikelihood,
                                    val spoof: CloudVisionLikelihood,
                                    val medical: CloudVisionLikelihood,
                                    val violence: CloudVisionLikelihood)

    /**
     * A failed image reports here; only the message is modelled.
     */
    data class Status(val message: String)

    /**
     * Gson leaves a coordinate that is missing from the JSON at 0, since these are plain Int
     * fields.
     */
    data class Vertex(val x: Int, val y: Int)

    data class DominantColorsAnnotation(val colors: List<ColorInfo>)

    data class ColorInfo(val color: List<Color>, val score: Double, val pixelFraction: Double)

    data class Color(val red: Double, val green: Double, val blue: Double, val alpha: Double)

    /**
     * One Vertex per corner of the polygon.
     */
    data class BoundingPoly(val vertices: List<Vertex>)
}
