package com.galtetor.core.endpoints.playvision

object PlayVisionModels {

    /**
     * Each content category carries its own separate likelihood rating.
     */
    data class SafeSearchAnnotation(val adult: PlayVisionLikelihood,
                                    val spoof: PlayVisionLikelihood,
                                    val medical: PlayVisionLikelihood,
                                    val violence: PlayVisionLikelihood)

    data class Status(val message: String)

    data class Vertex(val x: Int, val y: Int)
}
