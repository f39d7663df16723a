/*
 * Adapts DiskLruCache to the Cache interface, with each entry holding two values: metadata at
 * index 0 and data at index 1. Every key passes through hashKey before it reaches the underlying
 * cache. openEditor and openSnapshot return null when the underlying edit or get gives null.
 * Otherwise they wrap the result in the private Editor or Snapshot adapters, which map the
 * metadata and data accessors onto the two value indexes.
 */
package app.cache

import gh.G_2
import okio.ByteString
import okio.FileSystem
import okio.Path

class DiskCache
internal constructor(
    private val maxSize: Long,
    val directory: Path,
    override val fileSystem: FileSystem,
    cleanupDispatcher: G_2
) : Cache {

    // A valueCount of 2 matches the two indexes declared in the companion object.
    private val cache = DiskLruCache(
        fileSystem = fileSystem,
        directory = directory,
        cleanupDispatcher = cleanupDispatcher,
        maxSize = maxSize,
        appVersion = 1,
        valueCount = 2
    )

    // openEditor and openSnapshot both call this, so a raw key is looked up and written under the
    // same transformed name.
    private fun hashKey(key: String): String {
        return ByteString.d.d(key).O().y()
    }

    override fun openEditor(key: String): Cache.Editor? {
        return cache.edit(hashKey(key))?.let(::Editor)
    }

    override fun openSnapshot(key: String): Cache.Snapshot? {
        return cache.get(hashKey(key))?.let(::Snapshot)
    }

    fun getMaxSize() = maxSize

    private class Snapshot(private val snapshot: DiskLruCache.Snapshot) : Cache.Snapshot {

        /**
         * Crosses back from a read snapshot to an editor, returning null when the underlying
         * snapshot yields no editor.
         */
        override fun edit(): Cache.Editor? {
            return snapshot.edit()?.let(::Editor)
        }

        override fun close() {
            snapshot.close()
        }

        override fun getMetadata(): Path {
            return snapshot.getSource(ENTRY_METADATA)
        }

        override fun getData(): Path {
            return snapshot.getSource(ENTRY_DATA)
        }
    }

    private class Editor(private val editor: DiskLruCache.Editor) : Cache.Editor {

        override fun abort() {
            editor.abort()
        }

        override fun getMetadataSink(): Path {
            return editor.newSink(ENTRY_METADATA)
        }

        /**
         * Wraps the editor's metadata view in a Snapshot, or returns null when the underlying
         * editor has none.
         */
        override fun getMetadata(): Cache.Snapshot? {
            return editor.getMetadata()?.let(::Snapshot)
        }

        override fun getData(): Path {
            return editor.newSink(ENTRY_DATA)
        }
    }

    companion object {
        // Value indexes inside a DiskLruCache entry
        private const val ENTRY_METADATA = 0
        private const val ENTRY_DATA = 1
    }
}
