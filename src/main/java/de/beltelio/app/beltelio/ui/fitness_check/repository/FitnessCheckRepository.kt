/*
 * Loads the fitness check program from the web service asynchronously and reports the outcome
 * through exactly one of two callbacks: the body on a successful HTTP response, or an ErrorDto
 * built from either the failed response or the thrown transport error.
 */
package de.beltelio.app.beltelio.ui.fitness_check.repository

import de.beltelio.app.beltelio.service.ServiceLocator
import de.beltelio.app.beltelio.util.network.toErrorDto
import beltelio.rest.dto.error.ErrorDto
import beltelio.rest.dto.v1.fitnesscheck.configuration.FitnessCheckProgramV1Dto
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FitnessCheckRepository {

    fun getFitnessCheckProgram(onLoaded: (FitnessCheckProgramV1Dto?) -> Unit, onError: (ErrorDto) -> Unit) {
        ServiceLocator.webService.getFitnessCheckProgram().enqueue(object : Callback<FitnessCheckProgramV1Dto> {

            override fun onFailure(call: Call<FitnessCheckProgramV1Dto>, t: Throwable) {
                onError(t.toErrorDto())
            }

            override fun onResponse(call: Call<FitnessCheckProgramV1Dto>, response: Response<FitnessCheckProgramV1Dto>) {
                // A successful status passes the body straight through, and Retrofit can deliver
                // that body as null, hence the nullable onLoaded parameter.
                if (response.isSuccessful) {
                    onLoaded(response.body())
                } else {
                    onError(response.toErrorDto())
                }
            }
        })
    }
}
