package gr.norveto.totalschooldevelopment.utilities

import android.content.ContentResolver
import android.net.Uri
import gr.norveto.totalschooldevelopment.TotalSchoolDevelopment
import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

/**
 * Utility methods.
 */
@Suppress("unused", "BlockingMethodInNonBlockingContext")
object Util {

    /**
     * @param resolver  the content resolver to open file descriptor with
     * @param imageUri  the image uri pointing to selected image file
     * @param fileName the new file name to use
     * @return null if file and file read fail, else the file object
     */
    fun fileFromMedia(
        resolver: ContentResolver,
        imageUri: Uri,
        fileName: String
    ): File? {

        try {

            // A null descriptor throws here and is caught below, so the method returns null
            // instead of crashing.
            val fileDescriptor = resolver.openFile(imageUri, "r", null)!!
            val fileInputStream = FileInputStream(fileDescriptor.fileDescriptor)
            // statSize is -1 when the size is unknown; readBinaryStream then falls back to a 4096
            // byte buffer. Sizes above Int range overflow on toInt.
            val size = fileDescriptor.statSize.toInt()
            val imageBytes = readBinaryStream(fileInputStream, size)

            val externalFilesDir = TotalSchoolDevelopment.masterContext.getExternalFilesDir(null)

            val outputFile = File(externalFilesDir, fileName)

            // The write result is ignored, so a failed write still returns the file, which may be
            // missing or partial.
            writeFile(outputFile, imageBytes)

            return outputFile

        } catch (ex: Exception) {

            return null
        }

    }

    private fun writeFile(cachedFile: File, data: ByteArray): Boolean {
        try {
            BufferedOutputStream(FileOutputStream(cachedFile)).use { fos ->
                fos.write(data)
                fos.flush()
            }
            return true
        } catch (e: Exception) {
            // strip error and continue
        }
        return false
    }

    /**
     * Read errors are swallowed, so the returned array may hold only the bytes read before the
     * failure; the stream is always closed.
     */
    private fun readBinaryStream(inputStream: InputStream, contentLength: Int): ByteArray {

        val swapStream = ByteArrayOutputStream()
        try {
            val respBuffer: ByteArray
            val capacity = contentLength

            // The buffer is sized to the whole content when known, so a typical file reads in one
            // pass; the loop still handles short reads.
            respBuffer = ByteArray(if (capacity > 0) capacity else 4096)

            while (true) {
                val nBytes = inputStream.read(respBuffer)
                if (nBytes < 0) break
                swapStream.write(respBuffer, 0, nBytes)
            }

        } catch (ex: IOException) {
            ex.printStackTrace()
        } finally {
            try {
                inputStream.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }

        return swapStream.toByteArray()
    }

}
