/*
 * Identifies a kind of media manifest and derives its files: the current mpack file under external
 * storage, a backup copy under the app's files directory, and optional legacy JSON locations. The
 * companion registers two built-in types, PRIMARY and FAKE, by id. fromId reads that fixed map,
 * while fromIdOrCreate adds unknown ids to a separate mutable copy, so repeat calls return one
 * instance per id.
 */
package unnamed

import android.os.Environment
import com.galtetor.app.App
import java.io.File

/** Type identifier for a [MediaManifest] */
data class MediaManifestType private constructor(val id: String,
                                                 private val legacyAppDirectory: String?,
                                                 private val legacyBackupDirectory: String?) {

    /**
     * With id fake, the manifest file is .vault_docs/manifests/fake/manifest.mpack under external
     * storage.
     */
    fun getManifestDirectory() = File(getExternalStorageDir(), ".vault_docs/manifests/$id")
    fun getManifestFile() = File(getManifestDirectory(), getMpackFileNameValue())

    fun getBackupManifestFile() = File(getFilesDir2(), "/manifests/$id/${getMpackFileNameValue()}")

    fun getLegacyAppDirectory() = legacyAppDirectory?.let { File(getExternalStorageDir(), it) }

    fun getLegacyBackupDirectory() = legacyBackupDirectory?.let { File(getFilesDir2(), it) }

    /**
     * Null for types made by fromIdOrCreate, since both of their legacy directories are null.
     */
    fun getLegacyManifestFile() = getLegacyAppDirectory()?.let { File(it, getJsonFileNameValue()) }

    fun getLegacyManifestJsonFile() = getLegacyBackupDirectory()?.let { File(it, "manifest.json") }

    /**
     * This is an identity check; it still holds for fromIdOrCreate("fake") because the mutable map
     * starts as a copy holding these instances.
     */
    fun isBuiltIn() = this === PRIMARY || this === FAKE

    companion object {
        @JvmField
        val PRIMARY = MediaManifestType(
            id = AlbumKindResolver.getKind().primaryManifestName(),
            legacyAppDirectory = ".vault_docs",
            legacyBackupDirectory = "PRIMARY")

        @JvmField
        val FAKE = MediaManifestType("fake", ".vault_docs2", "FAKE")

        private val mpackFileName = "manifest.mpack"

        private val jsonFileName = "manifest.json"

        private val typesById: Map<String, MediaManifestType>

        private val typesByIdMutable: HashMap<String, MediaManifestType>

        /**
         * Only finds PRIMARY and FAKE; ids added through fromIdOrCreate are never in this map.
         */
        @JvmStatic
        fun fromId(id: String): MediaManifestType? = getTypesById()[id]

        @JvmStatic
        fun fromIdOrCreate(id: String): MediaManifestType {
            // Blank ids throw IllegalArgumentException.
            require(id.isNotBlank())
            return getTypesByIdMutable().getOrPut(id, { MediaManifestType(id, null, null) })
        }

        @JvmStatic
        val defaultType: MediaManifestType
            get() = fromIdOrCreate(AlbumKindResolver.getKind().defaultManifestId())

        private fun getMpackFileNameValue(): String = mpackFileName
        private fun getJsonFileNameValue(): String = jsonFileName
        private fun getExternalStorageDir(): File = Environment.getExternalStorageDirectory()
        private fun getFilesDir2(): File = App.getInstance().filesDir
        private fun getTypesById(): Map<String, MediaManifestType> = typesById
        private fun getTypesByIdMutable(): HashMap<String, MediaManifestType> = typesByIdMutable

        /**
         * Companion initialisers run in declaration order, so PRIMARY and FAKE already exist here;
         * placed above them, the map would receive nulls.
         */
        init {
            typesById = mapOf(
                PRIMARY.id to PRIMARY,
                FAKE.id to FAKE
            )

            typesByIdMutable = HashMap(typesById)
        }
    }
}
