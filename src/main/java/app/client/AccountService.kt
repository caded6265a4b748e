/*
 * Declares the two form-encoded POST endpoints that open accounts on the signup host. Each
 * parameter becomes one named form field, so the server sees only field names and values. Both
 * endpoints share the same field set, the demo one adding InitialDeposit, and both decode the
 * reply into AccountNet through the client's Gson converter.
 */
package app.client

import com.prinorix.useful.model.AccountNet

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface AccountService {
    @POST("openaccount/anonymous")
    @FormUrlEncoded
    suspend fun openAnonymousAccount(
        @Field(value = "AffiliateCode") affiliateCode: String?,
        @Field(value = "Country") country: String,
        @Field(value = "Email") email: String,
        @Field(value = "Name") name: String,
        @Field(value = "NotificationLanguage") lang: String,
        @Field(value = "City") city: String,
        @Field(value = "Phone") phone: String,
        @Field(value = "Birthday") birthday: String,
        @Field(value = "Domain") domain: String,
        @Field(value = "Address") address: String,
        @Field(value = "State") state: String,
        @Field(value = "ZipCode") zipcode: String,
        @Field(value = "MethodComment") methodComment: String,
        @Field(value = "SendEmail") sendEmail: Boolean,
        @Field(value = "SendSms") sendSms: Boolean,
        @Field(value = "Ip") ip: String,
        @Field(value = "UniqueSourceId") uniqueSourceId: Int,
        @Field(value = "IsForNdb") isForNdb: Boolean,
        @Field(value = "SendEducationalLetter") sendEducationalLetter: Boolean,
        @Field(value = "AccountType") accountType: String,
        @Field(value = "Leverage") leverage: Int,
        @Field(value = "Currency") currency: String,
        @Field(value = "IsSwapFree") isSwapFree: Boolean,
    ): AccountNet

    /**
     * Matches openAnonymousAccount except for the leading InitialDeposit Int, so keep the two
     * field lists in step when adding a field.
     */
    @POST("openaccount/demo")
    @FormUrlEncoded
    suspend fun openDemoAccount(
        @Field(value = "InitialDeposit") deposit: Int,
        @Field(value = "AffiliateCode") affiliateCode: String?,
        @Field(value = "Country") country: String,
        @Field(value = "Email") email: String,
        @Field(value = "Name") name: String,
        @Field(value = "NotificationLanguage") lang: String,
        @Field(value = "City") city: String,
        @Field(value = "Phone") phone: String,
        @Field(value = "Birthday") birthday: String,
        @Field(value = "Domain") domain: String,
        @Field(value = "Address") address: String,
        @Field(value = "State") state: String,
        @Field(value = "ZipCode") zipcode: String,
        @Field(value = "MethodComment") methodComment: String,
        @Field(value = "SendEmail") sendEmail: Boolean,
        @Field(value = "SendSms") sendSms: Boolean,
        @Field(value = "Ip") ip: String,
        @Field(value = "UniqueSourceId") uniqueSourceId: Int,
        @Field(value = "IsForNdb") isForNdb: Boolean,
        @Field(value = "SendEducationalLetter") sendEducationalLetter: Boolean,
        @Field(value = "AccountType") accountType: String,
        @Field(value = "Leverage") leverage: Int,
        @Field(value = "Currency") currency: String,
        @Field(value = "IsSwapFree") isSwapFree: Boolean,
    ): AccountNet
}
