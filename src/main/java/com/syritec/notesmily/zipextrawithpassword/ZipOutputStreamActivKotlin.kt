package com.syritec.notesmily.zipextrawithpassword

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.OutputStream
import net.lingala.zip4j.io.outputstream.ZipOutputStream
import net.lingala.zip4j.model.ZipParameters
import net.lingala.zip4j.model.enums.AesKeyStrength
import net.lingala.zip4j.model.enums.CompressionMethod
import net.lingala.zip4j.model.enums.EncryptionMethod

/**
 * Writes files as the entries of one zip into a stream with zip4j, encrypted only when asked.
 * Closing the zip closes the stream too.
 */
class ZipOutputStreamActivKotlin {

    /**
     * Each file goes in under its own name, without folders; null entries are skipped.
     */
    @Throws(IOException::class)
    fun zipOutputStreamExample(
        outputStream: OutputStream, filesToAdd: List<File?>, password: CharArray,
        compressionMethod: CompressionMethod, encrypt: Boolean,
        encryptionMethod: EncryptionMethod, aesKeyStrength: AesKeyStrength
    ) {
        val zipParameters = ZipParameters()
        zipParameters.setCompressionMethod(compressionMethod)
        if (encrypt) {
            zipParameters.setEncryptFiles(true)
            zipParameters.setEncryptionMethod(encryptionMethod)
            zipParameters.setAesKeyStrength(aesKeyStrength)
        }
        val buffer = ByteArray(8192)
        ZipOutputStream(outputStream, if (encrypt) password else null).use { zos ->
            for (file in filesToAdd) {
                if (file == null) continue
                // zip4j writes to a plain stream, so a STORE entry needs its size before the data;
                // the CRC follows the data in the entry's data descriptor.
                if (compressionMethod == CompressionMethod.STORE) {
                    zipParameters.setEntrySize(file.length())
                }
                zipParameters.setFileNameInZip(file.name)
                zos.putNextEntry(zipParameters)
                FileInputStream(file).use { input ->
                    var read: Int
                    while (input.read(buffer).also { read = it } != -1) {
                        zos.write(buffer, 0, read)
                    }
                }
                zos.closeEntry()
            }
        }
    }
}
