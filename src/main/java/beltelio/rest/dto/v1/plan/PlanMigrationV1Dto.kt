/*
 * Pairs a user with a list of programs in one payload.
 */
package beltelio.rest.dto.v1.plan

import beltelio.rest.dto.v1.program.ProgramV1Dto
import beltelio.rest.dto.v1.user.UserV1Dto

data class PlanMigrationV1Dto (val user: UserV1Dto, val programs: List<ProgramV1Dto>)
