/*
 * Feature kinds for requests; Gson sends each one as its constant name, so renaming a constant
 * changes the request.
 */
package com.galtetor.core.endpoints.playvision

/**
 * Constant names must match the Cloud Vision feature type strings.
 */
enum class CloudVisionFeatureType {
  TYPE_UNSPECIFIED,
  FACE_DETECTION,
  LANDMARK_DETECTION,
  LOGO_DETECTION,
  LABEL_DETECTION,
  TEXT_DETECTION,
  SAFE_SEARCH_DETECTION,
  IMAGE_PROPERTIES;
}
