/*
 * Sends the user's consent flags and new height or weight readings to the web service, and reports
 * back through an onLoaded and an onError callback. Each method builds a DTO, enqueues a Retrofit
 * call on ServiceLocator.webService, and maps network failures and non-success responses to
 * ErrorDto with the toErrorDto extensions. The calls are asynchronous, so each method returns
 * before either callback runs. A successful height upload is also added to the account's vital
 * data provider, while a weight upload is not.
 */
package de.beltelio.app.beltelio.util.repository

import de.beltelio.app.beltelio.components.provider.vitals.ProfileDataType
import de.beltelio.app.beltelio.service.ServiceLocator
import de.beltelio.app.beltelio.util.rectifierFactor
import de.beltelio.app.beltelio.util.network.toErrorDto
import beltelio.rest.dto.error.ErrorDto
import beltelio.rest.dto.v1.user.UserV1Dto
import beltelio.rest.dto.v1.vital.AbstractVitalV1Dto
import beltelio.rest.dto.v1.vital.HeightVitalV1Dto
import beltelio.rest.dto.v1.vital.WeightVitalV1Dto
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Has no fields; each call reads ServiceLocator.webService at the time it runs.
 */
class UserRepository {
    /**
     * The passed user supplies only its id; the request body comes from a new builder, not from
     * user.
     */
    fun updateVitalConsent(user: UserV1Dto, storeVitalData: Boolean, onLoaded: () -> Unit, onError: (error: ErrorDto) -> Unit) {
        // Only storeVitalData is set here, so no other field of user is copied into the update.
        val userDto = UserV1Dto.builder()
                .withStoreVitalData(storeVitalData)
                .build()
        // enqueue returns at once, and Retrofit later calls exactly one of onFailure or onResponse
        // for this call.
        ServiceLocator.webService.updateUser(user.id, userDto)
                .enqueue(object : Callback<UserV1Dto> {
                    override fun onFailure(call: Call<UserV1Dto>, t: Throwable) {
                        // The stack trace is printed first, because the ErrorDto keeps only the
                        // exception's class name and message.
                        t.printStackTrace()
                        onError(t.toErrorDto())
                    }

                    override fun onResponse(call: Call<UserV1Dto>, response: Response<UserV1Dto>) {
                        // Any status outside 200 to 299 goes to onError with the parsed error
                        // body; the returned user is never read.
                        if (response.isSuccessful) onLoaded()
                        else onError(response.toErrorDto())
                    }
                })
    }

    /**
     * Sets both consent flags in one request rather than two separate updates.
     */
    fun updateConsents(user: UserV1Dto, storeVitalData: Boolean, storePictures: Boolean, onLoaded: () -> Unit, onError: (error: ErrorDto) -> Unit) {
        val userDto = UserV1Dto.builder()
                .withStoreVitalData(storeVitalData)
                .withStorePictures(storePictures)
                .build()
        ServiceLocator.webService.updateUser(user.id, userDto)
                .enqueue(object : Callback<UserV1Dto> {
                    override fun onFailure(call: Call<UserV1Dto>, t: Throwable) {
                        t.printStackTrace()
                        onError(t.toErrorDto())
                    }

                    override fun onResponse(call: Call<UserV1Dto>, response: Response<UserV1Dto>) {
                        if (response.isSuccessful) onLoaded()
                        else onError(response.toErrorDto())
                    }
                })
    }

    /**
     * Does the same as updateVitalConsent, but for the storePictures flag only.
     */
    fun updatePicturesConsent(user: UserV1Dto, storePictures: Boolean, onLoaded: () -> Unit, onError: (error: ErrorDto) -> Unit) {
        val userDto = UserV1Dto.builder()
                .withStorePictures(storePictures)
                .build()
        ServiceLocator.webService.updateUser(user.id, userDto)
                .enqueue(object : Callback<UserV1Dto> {
                    override fun onFailure(call: Call<UserV1Dto>, t: Throwable) {
                        t.printStackTrace()
                        onError(t.toErrorDto())
                    }

                    override fun onResponse(call: Call<UserV1Dto>, response: Response<UserV1Dto>) {
                        if (response.isSuccessful) onLoaded()
                        else onError(response.toErrorDto())
                    }
                })
    }

    /**
     * Stamps the reading with the current time in milliseconds and scales the height by the Height
     * rectifierFactor before sending.
     */
    fun addHeight(height: Long, onLoaded: () -> Unit, onError: (error: ErrorDto) -> Unit) {
        val heightDto = HeightVitalV1Dto.builder()
                .withRecordedTime(System.currentTimeMillis())
                .withValue(height * ProfileDataType.Height.rectifierFactor)
                .build()
        ServiceLocator.webService.postVital(heightDto)
                .enqueue(object : Callback<AbstractVitalV1Dto> {
                    override fun onFailure(call: Call<AbstractVitalV1Dto>, t: Throwable) {
                        t.printStackTrace()
                        onError(t.toErrorDto())
                    }

                    override fun onResponse(call: Call<AbstractVitalV1Dto>, response: Response<AbstractVitalV1Dto>) {
                        if (response.isSuccessful) {
                            // onLoaded runs before the provider is updated, and the update is
                            // skipped when vitalDataProvider is null; the same heightDto that was
                            // sent is added, so its recorded time matches the server's.
                            onLoaded()
                            ServiceLocator.accountManager.vitalDataProvider?.addHeights(listOf(heightDto))
                        } else {
                            onError(response.toErrorDto())
                        }
                    }
                })
    }

    fun addWeight(weight: Double, onLoaded: () -> Unit, onError: (error: ErrorDto) -> Unit) {
        // After scaling, toLong truncates toward zero, so a scaled value of 72345.9 is sent as
        // 72345.
        val weightDto = WeightVitalV1Dto.builder()
                .withRecordedTime(System.currentTimeMillis())
                .withValue((weight * ProfileDataType.Weight.rectifierFactor).toLong())
                .build()

        ServiceLocator.webService.postVital(weightDto)
                .enqueue(object : Callback<AbstractVitalV1Dto> {
                    override fun onFailure(call: Call<AbstractVitalV1Dto>, t: Throwable) {
                        t.printStackTrace()
                        onError(t.toErrorDto())
                    }

                    override fun onResponse(call: Call<AbstractVitalV1Dto>, response: Response<AbstractVitalV1Dto>) {
                        // Unlike addHeight, a successful weight upload adds nothing to
                        // vitalDataProvider.
                        if (response.isSuccessful) {
                            onLoaded()
                        } else {
                            onError(response.toErrorDto())
                        }
                    }
                })
    }
}
