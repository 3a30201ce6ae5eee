package com.galtetor.core.endpoints.playvision

object PlayVisionModels {

  /**
   * maxResults defaults to 256 when not given.
   */
  data class Feature(
      val type: PlayVisionFeatureType,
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
      val joyLikelihood: PlayVisionLikelihood,
      val sorrowLikelihood: PlayVisionLikelihood,
      val angerLikelihood: PlayVisionLikelihood,
      val surpriseLikelihood: PlayVisionLikelihood,
      val underExposedLikelihood: PlayVisionLikelihood,
      val blurredLikelihood: PlayVisionLikelihood,
      val headwearLikelihood: PlayVisionLikelihood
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
}
