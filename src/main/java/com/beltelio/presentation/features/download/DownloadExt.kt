/*
 * Computes the free bytes on the filesystem holding a File as available blocks times block size.
 * For example, 1000 blocks of 4096 bytes gives 4,096,000.
 */
package com.beltelio.presentation.features.download

import android.os.StatFs
import java.io.File

val StatFs.availableBlocksCompat: Long
    get() = availableBlocksLong

val StatFs.blockSizeCompat: Long
    get() = blockSizeLong

val File.availableInternalMemorySize: Long
    get() {
        val stat = StatFs(path)
        val blockSize = stat.blockSizeCompat
        val availableBlocks = stat.availableBlocksCompat
        return availableBlocks * blockSize // in bytes
    }
