/*
 * Declares one Retrofit endpoint that posts a registration form and returns the parsed server
 * response.
 */
package com.prinorix.forextest.service

import com.prinorix.forextest.model.RegisterForm
import com.prinorix.forextest.model.RegisterResponse

import retrofit2.http.Body
import retrofit2.http.POST

interface RegistrationApi {
    @POST("registerations")
    suspend fun registerUser(@Body registerForm: RegisterForm): RegisterResponse
}
