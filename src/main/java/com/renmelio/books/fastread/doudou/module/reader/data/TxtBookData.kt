package com.renmelio.books.fastread.doudou.module.reader.data

import com.jaltevan.orangecat.ui.readercore.utils.CharsetDetector
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref
import java.io.File
import java.io.FileInputStream

/**
 * 电子书解析工具类
 */
class TxtBookData {

    /** Opens the given file as an input stream. */
    class OpenFileStream(private val file: File) : suspend CoroutineScope.() -> FileInputStream {
        /**
         * This throws if the file cannot be opened, and the caller must close the returned stream.
         */
        override suspend fun invoke(scope: CoroutineScope): FileInputStream {
            return FileInputStream(file)
        }
    }

    /** Reads the next block of the stream into the buffer and returns the count read. */
    class ReadBuffer(private val mInputStream: Ref.ObjectRef<FileInputStream>, private val byteArray: ByteArray) : suspend CoroutineScope.() -> Int {
        override suspend fun invoke(scope: CoroutineScope): Int {
            // read returns -1 at end of stream and may fill less than the buffer, so only that
            // many leading bytes are valid. The shared reference must already hold a stream.
            return mInputStream.element.read(byteArray)
        }
    }

    /** Closes the stream if one was opened. */
    class CloseStream(private val mInputStream: Ref.ObjectRef<FileInputStream>) : suspend CoroutineScope.() -> Unit? {
        override suspend fun invoke(scope: CoroutineScope): Unit? {
            // The safe call makes this a no-op that returns null when no stream was stored.
            return mInputStream.element?.close()
        }
    }

    /** Reads into the buffer and returns the length read, used as the loop's length value. */
    class ReadBufferLength(private val mInputStream: Ref.ObjectRef<FileInputStream>, private val byteArray: ByteArray) : suspend CoroutineScope.() -> Int {
        override suspend fun invoke(scope: CoroutineScope): Int {
            // A count of -1 ends the loop, and a positive count marks how much of the buffer is
            // filled.
            return mInputStream.element.read(byteArray)
        }
    }

    /** Detects the charset of the given file. */
    class DetectCharset(
        private val file: File
    ) : suspend CoroutineScope.() -> Any? {
        override suspend fun invoke(scope: CoroutineScope): Any? {
            return CharsetDetector.detectCharset(file)
        }
    }
}
