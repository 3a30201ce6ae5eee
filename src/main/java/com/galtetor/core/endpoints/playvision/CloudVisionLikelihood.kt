/*
 * Rating in face and safe-search annotations, parsed by Gson from the constant name.
 */
package com.galtetor.core.endpoints.playvision

/**
 * Apart from UNKNOWN, listed in rising likelihood; keep this order.
 */
enum class CloudVisionLikelihood {
  UNKNOWN,
  VERY_UNLIKELY,
  UNLIKELY,
  POSSIBLE,
  LIKELY,
  VERY_LIKELY
}
