package com.garrorel.Diary.model.extensions

import java.io.File
import java.io.IOException
import java.io.InputStream

/**
 * Copies this file into the given file, overwriting any existing file.
 *
 * @param toFile File to copy this file into.
 * @return File the given file after copy.
 */
@Throws(IOException::class)
fun File.copyTo(toFile: File): File {
    // Both channels are closed even if the transfer throws. Opening the output stream empties
    // toFile before copying.
    this.inputStream().channel.use { input ->
        toFile.outputStream().channel.use { output ->
            input.size().let { size -> output.transferFrom(input, 0, size) }
        }
    }

    // The target is returned so calls can be chained.
    return toFile
}

/**
 * Writes the contents of the {@link InputStream} as a File
 *
 * @param inputStream stream to read from; closed afterwards.
 */
fun File.writeFromInputStream(inputStream: InputStream) {
    // The input stream is closed even when opening this file for writing fails.
    inputStream.use { input ->
        this.outputStream().use { fileOut ->
            input.copyTo(fileOut)
        }
    }
}
