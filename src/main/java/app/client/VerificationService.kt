/*
 * Declares the single RPC POST endpoint, whose reply is read as an RpcResponse with a String
 * result.
 */
package app.client

import com.prinorix.useful.model.RpcRequest
import com.prinorix.useful.model.RpcResponse

import retrofit2.http.Body
import retrofit2.http.POST

interface VerificationService {
    @POST("verification_service.php")
    suspend fun postRpc(
        @Body request: RpcRequest,
    ): RpcResponse<String>
}
