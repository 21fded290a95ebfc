/*
 * Maps arbitrary string keys onto a journal-backed cache by hashing each one, then wraps the
 * journal's snapshots and editors so callers work with file paths. Each entry uses two files:
 * index 0 for metadata and index 1 for data. Snapshots can open editors and editors can open
 * snapshots, both through the journal.
 */
package app.diskcache

import okio.ByteString.Companion.encodeUtf8
import okio.FileSystem
import okio.Path
import kotlinx.coroutines.CoroutineDispatcher

class DiskCache(
    val maxSize: Long,
    val directory: Path,
    override val fileSystem: FileSystem,
    cleanupDispatcher: CoroutineDispatcher
) : Cache {

    private val journal = JournalCache(
        fileSystem,
        directory,
        cleanupDispatcher,
        maxSize,
        1,
        2
    )

    override fun get(key: String): Cache.CacheSnapshot? {
        // A null result from the journal passes straight through to the caller.
        return journal.get(hashKey(key))?.let(::DiskSnapshot)
    }

    override fun edit(key: String): Cache.CacheEditor? {
        return journal.edit(hashKey(key))?.let(::DiskEditor)
    }

    private fun hashKey(key: String): String {
        // Any key, whatever its length or characters, becomes a fixed 64-character hex name.
        return key.encodeUtf8().sha256().hex()
    }

    private class DiskSnapshot(private val snapshot: JournalCache.JournalSnapshot) : Cache.CacheSnapshot {
        override val metadata: Path
            get() = snapshot.file(0)

        override val data: Path
            get() = snapshot.file(1)


        override fun openEditor(): DiskEditor? =
            snapshot.openEditor()?.let(::DiskEditor)

        override fun close(): Unit = snapshot.close()
    }

    private class DiskEditor(private val editor: JournalCache.JournalEditor) : Cache.CacheEditor {
        override val data: Path
            get() = editor.file(1)

        override fun newSink(): Path = editor.file(0)

        override fun openSnapshot(): DiskSnapshot? =
            editor.openSnapshot()?.let(::DiskSnapshot)

        override fun abort(): Unit = editor.abort()
    }

    companion object
}
