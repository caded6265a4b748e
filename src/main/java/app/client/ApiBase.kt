package app.client

import com.prinorix.useful.model.mt5.Mt5Result
import java.io.IOException

abstract class ApiBase {
    // The result of a successful call; any other status throws with the server's description
    protected suspend fun <T> unwrap(block: suspend () -> Mt5Result<T>): T {
        val response = block()
        if (!response.success) throw IOException(response.description)
        return response.result
    }
}
