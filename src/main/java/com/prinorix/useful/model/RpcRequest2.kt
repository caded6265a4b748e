/*
 * JSON-RPC request variant whose params are a positional array of values of any type.
 */
package com.prinorix.useful.model

data class RpcRequest2  (
    val jsonrpc: String = "2.0",
    val id: Int = 1,
    val method: String,
    val params: Array<Any> = arrayOf()
)
