/*
 * Wraps the single token string tokenPigeon as a registration response.
 */
package com.prinorix.forextest.model

data class RegisterResponse(val tokenPigeon: String)
