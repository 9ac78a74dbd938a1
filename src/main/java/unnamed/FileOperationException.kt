/*
 * Abstract IOException whose message is the file, then " -> target" and ": reason" when each is
 * non-null; for example file a.txt, target b.txt and reason exists give "a.txt -> b.txt: exists".
 */
package unnamed

import java.io.File
import java.io.IOException

abstract class FileOperationException(
    val file: File,
    val target: File?,
    val reason: String?
) : IOException(
    buildString {
        append(file)
        target?.let { append(" -> ").append(it) }
        reason?.let { append(": ").append(it) }
    }
)
