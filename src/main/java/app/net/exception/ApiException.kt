/*
 * Attaches a numeric code to an exception; message "timeout" with code 5 reads "timeout code:5"
 * when localized.
 */
package app.net.exception

/**
 * 带错误码的异常
 */
class ApiException @JvmOverloads constructor(
    val code: Int,
    message: String?,
    throwable: Throwable? = null
) : Exception(message, throwable) {
    override fun getLocalizedMessage(): String =
        super.getLocalizedMessage() + " code:" + code
}
