/*
 * Generic JSON-RPC response holding the protocol version and a result of type T.
 */
package com.prinorix.useful.model

data class RpcResponse<T>(
    var jsonrpc: String,
    var result: T
)
