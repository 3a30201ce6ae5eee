/*
 * Resolves the app kind once; the fixed string lowercases to "docs", so getKind always returns
 * AppType.DOCS.
 */
package unnamed

import java.util.Locale

object AlbumKindResolver {

    private val kind = when ("docs".lowercase(Locale.US)) {
        "docs" -> AppType.DOCS
        "familyvault" -> AppType.FAMILY_VAULT
        else -> AppType.PHOTOS
    }

    @JvmStatic
    fun getKind(): AppType {
        return kind
    }

}
