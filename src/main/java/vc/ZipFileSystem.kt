package vc

import okio.FileSystem
import okio.Path
import wc.ZipEntry

/** Zip file system of the archive at [zipPath], its entries by path. */
class ZipFileSystem(
    @JvmField val zipPath: Path,
    @JvmField val fileSystem: FileSystem,
    @JvmField val entries: Map<Path, ZipEntry>
)
